/*
 * Holds one punch's fields as plain strings, including hours, earning, pay rate and tips, so
 * callers must parse any value they compute with. Screens fill it through the setters and show it
 * through the getters.
 */
package com.obtezo.model;

/**
 * One punch of an employee as the boss's punch screens show it: times, time zones, hours, earning, pay rate, tips and notes.
 */
public class ViewPuncingEmployee {
    /**
     * Identifies the punch; screens that edit or delete a punch need it.
     */
    String track_id;
    String punch_in_date;
    String punch_in_time;
    /**
     * Has a setter but no getter here, so it is written but cannot be read back through this
     * class.
     */
    String punch_in_times_value;
    /**
     * Has a setter only; readers see just punch_out_timezone.
     */
    String punch_in_timezone;
    /**
     * Has a setter only; the out side is read back through getPunch_out_time and
     * getPunch_out_timezone.
     */
    String punch_out_date;
    String punch_out_time;
    /**
     * Has a setter only, the same as punch_in_times_value.
     */
    String punch_out_times_value;
    String punch_out_timezone;
    /**
     * Text, so a value such as "7.50" must be parsed before it is summed with others.
     */
    String hours;
    /**
     * Text, like hours; any total has to parse each row's value.
     */
    String earning;
    String pay_rate;
    /**
     * Text, like earning, and needs parsing before it is used in arithmetic.
     */
    String tips;
    String notes;

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public String getPunch_in_date() {
        return punch_in_date;
    }

    public void setPunch_in_date(String punch_in_date) {
        this.punch_in_date = punch_in_date;
    }

    public String getPunch_in_time() {
        return punch_in_time;
    }

    public void setPunch_in_time(String punch_in_time) {
        this.punch_in_time = punch_in_time;
    }

    public void setPunch_in_times_value(String punch_in_times_value) {
        this.punch_in_times_value = punch_in_times_value;
    }

    public void setPunch_in_timezone(String punch_in_timezone) {
        this.punch_in_timezone = punch_in_timezone;
    }

    public void setPunch_out_date(String punch_out_date) {
        this.punch_out_date = punch_out_date;
    }

    public String getPunch_out_time() {
        return punch_out_time;
    }

    public void setPunch_out_time(String punch_out_time) {
        this.punch_out_time = punch_out_time;
    }

    public void setPunch_out_times_value(String punch_out_times_value) {
        this.punch_out_times_value = punch_out_times_value;
    }

    public String getPunch_out_timezone() {
        return punch_out_timezone;
    }

    public void setPunch_out_timezone(String punch_out_timezone) {
        this.punch_out_timezone = punch_out_timezone;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getPay_rate() {
        return pay_rate;
    }

    public void setPay_rate(String pay_rate) {
        this.pay_rate = pay_rate;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
