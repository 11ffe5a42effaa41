/*
 * Holds a key and a value as two Strings, each null until it is set.
 */
package com.obtezo.model;

public class Auto_lunch_punch {
    /**
     * Package-private, so same-package classes can write these directly.
     */
    String auto_lunch_key, auto_lunch_value;

    public String getAuto_lunch_key() {
        return auto_lunch_key;
    }

    public void setAuto_lunch_key(String auto_lunch_key) {
        this.auto_lunch_key = auto_lunch_key;
    }

    public String getAuto_lunch_value() {
        return auto_lunch_value;
    }

    public void setAuto_lunch_value(String auto_lunch_value) {
        this.auto_lunch_value = auto_lunch_value;
    }
}
