/*
 * Holds three String values with getters and setters; each reads null until it is set.
 */
package com.obtezo.model;

public class AutoLunch {

    /**
     * Package-private, so same-package classes can bypass the setters.
     */
    String punch_in_time, lunch_hour, date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLunch_hour() {
        return lunch_hour;
    }

    public void setLunch_hour(String lunch_hour) {
        this.lunch_hour = lunch_hour;
    }

    public String getPunch_in_time() {
        return punch_in_time;
    }

    public void setPunch_in_time(String punch_in_time) {
        this.punch_in_time = punch_in_time;
    }
}
