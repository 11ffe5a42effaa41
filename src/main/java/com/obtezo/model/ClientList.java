package com.obtezo.model;

/**
 * A client of the boss's company (getclientlist), whom invoices are made out to.
 */
public class ClientList {
    String client_id;
    String company_name;

    public String getClient_id() {
        return client_id;
    }

    public String getCompany_name() {
        return company_name;
    }
}
