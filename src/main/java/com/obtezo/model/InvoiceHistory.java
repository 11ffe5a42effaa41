/*
 * Holds one invoice record as plain strings, with a getter and setter for each field and no
 * conversion or validation. Amounts, ids and the creation time are stored exactly as given, so any
 * parsing or formatting falls to the code that reads them.
 */
package com.obtezo.model;

public class InvoiceHistory {

    String invoice_id;
    String boss_id;
    String client_id;
    /**
     * Several sub-job ids are held in one String, so callers must split or join it themselves.
     */
    String subjob_ids;
    String company_name;
    /**
     * Stored as text, not a number, so sums or comparisons need the caller to parse it first.
     */
    String total_amount;
    /**
     * Kept as given; nothing here checks that it is a well-formed address.
     */
    String invoice_url;
    String created_at;

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getBoss_id() {
        return boss_id;
    }

    public void setBoss_id(String boss_id) {
        this.boss_id = boss_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getSubjob_ids() {
        return subjob_ids;
    }

    public void setSubjob_ids(String subjob_ids) {
        this.subjob_ids = subjob_ids;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public void setInvoice_url(String invoice_url) {
        this.invoice_url = invoice_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
