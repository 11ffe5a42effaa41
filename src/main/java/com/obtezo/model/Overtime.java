/*
 * Holds one overtime entry: its date, hours, rate, earning, punch-in time and type, all as strings
 * set and read through accessors. Nothing here computes earning from hours and rate, so code that
 * sets them must keep the three consistent itself.
 */
package com.obtezo.model;

public class Overtime {
    /**
     * All fields start null until their setters are called.
     */
    String overtime_date;
    String overtime_hours;
    String overtime_rate;
    /**
     * Stored as given, not derived from overtime_hours and overtime_rate.
     */
    String earning;
    String punch_in_time;
    String overtime_type;

    public String getPunch_in_time() {
        return punch_in_time;
    }

    public void setPunch_in_time(String punch_in_time) {
        this.punch_in_time = punch_in_time;
    }

    public String getOvertime_date() {
        return overtime_date;
    }

    public void setOvertime_date(String overtime_date) {
        this.overtime_date = overtime_date;
    }

    public String getOvertime_hours() {
        return overtime_hours;
    }

    public void setOvertime_hours(String overtime_hours) {
        this.overtime_hours = overtime_hours;
    }

    public String getOvertime_rate() {
        return overtime_rate;
    }

    public void setOvertime_rate(String overtime_rate) {
        this.overtime_rate = overtime_rate;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getOvertime_type() {
        return overtime_type;
    }

    public void setOvertime_type(String overtime_type) {
        this.overtime_type = overtime_type;
    }
}
