/*
 * Holds one record as fifteen String fields, each with a getter and setter that store and return
 * the reference unchanged, so null passes straight through. The field note is reached through
 * getNotes and setNotes, so JavaBeans introspection sees a property named notes. Amounts, hours
 * and timestamps are all kept as text, and nothing here parses or checks them.
 */
package com.obtezo.model;

public class CompTimeTrack {
    String advance_id, emp_id, employee_name, amount, adv_date, hours, note, extra_hours, job_id, type, createdtimestamp, updatedtimestamp, deletedtimestamp, header, guid;

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    /**
     * Returns null until the id is set; no identifier is generated here.
     */
    public String getAdvance_id() {
        return advance_id;
    }

    public void setAdvance_id(String advance_id) {
        this.advance_id = advance_id;
    }
    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    /**
     * amount and hours are independent fields; neither is worked out from the other.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAdv_date() {
        return adv_date;
    }

    public void setAdv_date(String adv_date) {
        this.adv_date = adv_date;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    /**
     * Reads the field note even though the accessor is named Notes.
     */
    public String getNotes() {
        return note;
    }

    public void setNotes(String note) {
        this.note = note;
    }

    /**
     * extra_hours is stored on its own and is not added to hours.
     */
    public String getExtra_hours() {
        return extra_hours;
    }

    public void setExtra_hours(String extra_hours) {
        this.extra_hours = extra_hours;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * All three timestamps are raw strings; nothing orders, parses or compares them.
     */
    public String getCreatedtimestamp() {
        return createdtimestamp;
    }

    public void setCreatedtimestamp(String createdtimestamp) {
        this.createdtimestamp = createdtimestamp;
    }

    public String getUpdatedtimestamp() {
        return updatedtimestamp;
    }

    public void setUpdatedtimestamp(String updatedtimestamp) {
        this.updatedtimestamp = updatedtimestamp;
    }

    public String getDeletedtimestamp() {
        return deletedtimestamp;
    }

    public void setDeletedtimestamp(String deletedtimestamp) {
        this.deletedtimestamp = deletedtimestamp;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * guid is stored as given; no identifier is generated when it is unset.
     */
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
