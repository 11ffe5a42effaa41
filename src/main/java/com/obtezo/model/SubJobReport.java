/*
 * Holds one sub-job punch record as a report row: ids, in and out times with their GPS values,
 * hours, rate, earnings, notes, employee names and job title, period fields, timestamps and
 * display state. Every field is a package-private String with one getter and one setter that store
 * or return the value unchanged, so no value is parsed, computed or checked here. Code in the same
 * package can read or write the fields directly, bypassing the accessors.
 */
package com.obtezo.model;

public class SubJobReport {

    /**
     * Several fields share each declaration line; all start null until set.
     */
    String track_id, emp_id, emp_inTime, emp_outTime, hours, pay_rate, earning, emp_notes, job_id, firstname, lastname, job_title;
    /**
     * Week, month and year are separate strings, so grouping by period compares text, and nothing
     * keeps them in step with emp_inTime.
     */
    String emp_inTimeGPS, emp_outTimeGPS, timezone, week, month, year, createdtimestamp, updatedtimestamp, deletedtimestamp;
    /**
     * Stored separately from job_guid below, which holds the job's guid rather than this record's.
     */
    String guid;
    /**
     * The visibility and selection states are strings, not booleans, so callers must agree on the
     * exact text they compare against.
     */
    String flag, header, isheader_visible, is_selected;

    /**
     * Setting job_id does not change this field, and setting this field does not change job_id.
     */
    String job_guid;

    /**
     * Returns the stored id as is; no conversion to a number takes place here.
     */
    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmp_inTime() {
        return emp_inTime;
    }

    public void setEmp_inTime(String emp_inTime) {
        this.emp_inTime = emp_inTime;
    }

    public String getEmp_outTime() {
        return emp_outTime;
    }

    public void setEmp_outTime(String emp_outTime) {
        this.emp_outTime = emp_outTime;
    }

    public String getHours() {
        return hours;
    }

    /**
     * Hours are stored as given and are not worked out from emp_inTime and emp_outTime.
     */
    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getPay_rate() {
        return pay_rate;
    }

    /**
     * Accepts any string; no check that it is numeric.
     */
    public void setPay_rate(String pay_rate) {
        this.pay_rate = pay_rate;
    }

    public String getEarning() {
        return earning;
    }

    /**
     * Stored independently of hours and pay_rate, so changing either of them does not update
     * earnings.
     */
    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getEmp_notes() {
        return emp_notes;
    }

    public void setEmp_notes(String emp_notes) {
        this.emp_notes = emp_notes;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getEmp_inTimeGPS() {
        return emp_inTimeGPS;
    }

    /**
     * Takes the GPS value as a single string; splitting it into parts is left to the caller.
     */
    public void setEmp_inTimeGPS(String emp_inTimeGPS) {
        this.emp_inTimeGPS = emp_inTimeGPS;
    }

    public String getEmp_outTimeGPS() {
        return emp_outTimeGPS;
    }

    public void setEmp_outTimeGPS(String emp_outTimeGPS) {
        this.emp_outTimeGPS = emp_outTimeGPS;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * The timezone is a plain string and is not applied to the in and out times here.
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCreatedtimestamp() {
        return createdtimestamp;
    }

    public void setCreatedtimestamp(String createdtimestamp) {
        this.createdtimestamp = createdtimestamp;
    }

    public String getUpdatedtimestamp() {
        return updatedtimestamp;
    }

    public void setUpdatedtimestamp(String updatedtimestamp) {
        this.updatedtimestamp = updatedtimestamp;
    }

    public String getDeletedtimestamp() {
        return deletedtimestamp;
    }

    public void setDeletedtimestamp(String deletedtimestamp) {
        this.deletedtimestamp = deletedtimestamp;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Flag and header are free text with no check against any fixed set of values.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getJob_guid() {
        return job_guid;
    }

    public void setJob_guid(String job_guid) {
        this.job_guid = job_guid;
    }

    /**
     * First and last name are separate fields and are never joined here.
     */
    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public String getIsheader_visible() {
        return isheader_visible;
    }

    /**
     * Any string is accepted, so a value that differs only in case from what callers compare
     * against will not match.
     */
    public void setIsheader_visible(String isheader_visible) {
        this.isheader_visible = isheader_visible;
    }

    public String getIs_selected() {
        return is_selected;
    }

    /**
     * Selection state is stored here alongside the data, so copies of this object do not share it.
     */
    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }
}
