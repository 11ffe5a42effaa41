/*
 * Pairs a currency key with its value as two strings behind plain accessors; both start null
 * because neither field is initialized.
 */
package com.obtezo.model;

public class Currency {

    String currency_key;
    String currency_value;

    public String getCurrency_key() {
        return currency_key;
    }

    public void setCurrency_key(String currency_key) {
        this.currency_key = currency_key;
    }

    public String getCurrency_value() {
        return currency_value;
    }

    public void setCurrency_value(String currency_value) {
        this.currency_value = currency_value;
    }
}
