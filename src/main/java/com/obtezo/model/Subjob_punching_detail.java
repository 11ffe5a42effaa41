/*
 * Holds the details of one sub-job punch: a formatted date-time, a timestamp and a timezone for
 * both punch-in and punch-out, plus hours, earnings, job title and notes. All are strings set and
 * read through accessors, with no conversion between the formatted and timestamp forms and no
 * calculation of hours or earnings. The fields are package-private, so code in the same package
 * can set them without the setters.
 */
package com.obtezo.model;

public class Subjob_punching_detail {
    String track_id;
    /**
     * The formatted time and the timestamp below are separate fields; setting one never updates
     * the other.
     */
    String punch_in_date_time;
    String punch_in_date_timestamp;

    /**
     * Each punch keeps its own timezone, so a punch-in and punch-out recorded in different zones
     * both keep their own.
     */
    String punch_in_timezone;
    String punch_out_date_time;
    /**
     * Like the punch-in pair, this is stored independently of the formatted punch-out time.
     */
    String punch_out_date_timestamp;

    String punch_out_timezone;
    /**
     * Stored as given, not computed from the punch-in and punch-out values.
     */
    String hours;
    String earning;
    String job_title;
    String notes;

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    /**
     * Returns the formatted text; getPunch_in_date_timestamp returns the separate timestamp form.
     */
    public String getPunch_in_date_time() {
        return punch_in_date_time;
    }

    public void setPunch_in_date_time(String punch_in_date_time) {
        this.punch_in_date_time = punch_in_date_time;
    }

    public String getPunch_in_timezone() {
        return punch_in_timezone;
    }

    public void setPunch_in_timezone(String punch_in_timezone) {
        this.punch_in_timezone = punch_in_timezone;
    }

    public String getPunch_out_date_time() {
        return punch_out_date_time;
    }

    public void setPunch_out_date_time(String punch_out_date_time) {
        this.punch_out_date_time = punch_out_date_time;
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

    /**
     * Earnings are text and are not derived from hours.
     */
    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    /**
     * Returns the stored timestamp string unchanged; callers that need a number parse it
     * themselves.
     */
    public String getPunch_in_date_timestamp() {
        return punch_in_date_timestamp;
    }

    public void setPunch_in_date_timestamp(String punch_in_date_timestamp) {
        this.punch_in_date_timestamp = punch_in_date_timestamp;
    }

    public String getPunch_out_date_timestamp() {
        return punch_out_date_timestamp;
    }

    public void setPunch_out_date_timestamp(String punch_out_date_timestamp) {
        this.punch_out_date_timestamp = punch_out_date_timestamp;
    }

    /**
     * Notes are free text; null until set.
     */
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
