/*
 * Holds one punch as the map receives it, every field a string with getters only, so it is filled
 * by reflection rather than by callers.
 */
package com.obtezo.model;

/**
 * A punch as getemployeemap sends it: in and out dates, times, time zones, GPS points and labels. The out fields are null while the employee is punched in.
 */
public class ViewPuncingEmployeeMap {
    /**
     * Text, so ordering punches by this value requires parsing it first.
     */
    String punch_in_timestamp;
    String punch_in_date;
    String punch_in_time;
    String punch_in_timezone;
    String label_punch_in;
    /**
     * Latitude and longitude arrive as text and must be parsed to doubles before a map position
     * can be built; a null value cannot be parsed.
     */
    String gpsLat_punch_in;
    String gpsLong_punch_in;
    String punch_out_date;
    String punch_out_time;
    String punch_out_timezone;
    String label_punch_out;
    /**
     * Null while the employee is still punched in, so the out marker has to be skipped in that
     * case.
     */
    String gpsLat_punch_out;
    String gpsLong_punch_out;

    public String getPunch_in_timestamp() {
        return punch_in_timestamp;
    }

    public String getPunch_in_date() {
        return punch_in_date;
    }

    public String getPunch_in_time() {
        return punch_in_time;
    }

    public String getPunch_in_timezone() {
        return punch_in_timezone;
    }

    public String getLabel_punch_in() {
        return label_punch_in;
    }

    public String getGpsLat_punch_in() {
        return gpsLat_punch_in;
    }

    public String getGpsLong_punch_in() {
        return gpsLong_punch_in;
    }

    public String getPunch_out_date() {
        return punch_out_date;
    }

    public String getPunch_out_time() {
        return punch_out_time;
    }

    public String getPunch_out_timezone() {
        return punch_out_timezone;
    }

    public String getLabel_punch_out() {
        return label_punch_out;
    }

    public String getGpsLat_punch_out() {
        return gpsLat_punch_out;
    }

    public String getGpsLong_punch_out() {
        return gpsLong_punch_out;
    }
}
