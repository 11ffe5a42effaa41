/*
 * Simple key and value pair for overtime settings, both held as strings with a getter and setter
 * each and no other logic.
 */
package com.obtezo.model;

public class Overtime_after {
    String overtime_key;
    String overtime_value;

    public String getOvertime_key() {
        return overtime_key;
    }

    public void setOvertime_key(String overtime_key) {
        this.overtime_key = overtime_key;
    }

    public String getOvertime_value() {
        return overtime_value;
    }

    public void setOvertime_value(String overtime_value) {
        this.overtime_value = overtime_value;
    }
}
