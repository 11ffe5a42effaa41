package com.obtezo.model;

/**
 * A push message shown to an employee; date is a Unix timestamp in seconds, as text.
 */
public class PushMessages {
    String date;
    String message;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
