/*
 * Holds one sub-job as plain strings: its ids, description, rate, title, three timestamps, a guid
 * and two status values. Each field has a getter and setter that store or return it unchanged,
 * with no parsing, defaulting or validation. The fields are package-private, so code in the same
 * package can also set them directly.
 */
package com.obtezo.model;

public class SubJobLIst {
     /**
      * All fields start null, so a getter returns null for any value that was never set.
      */
     String job_id;
    String emp_id;
    String job_desc;
    /**
     * The rate is kept as text; arithmetic needs the caller to parse it.
     */
    String job_rate;
    String job_title;
    /**
     * The created, updated and deleted timestamps are separate fields, and setting one never
     * changes the others.
     */
    String createdtimestamp;
    String updatedtimestamp;
    String deletedtimestamp;
    String guid;
    /**
     * Both status values are strings, not booleans, so checks on them compare text.
     */
    String show_in_app;
    String is_deleted;

    /**
     * Every getter returns its field as stored and every setter replaces it with no checks, so any
     * string, empty or null, is accepted.
     */
    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getJob_desc() {
        return job_desc;
    }

    public void setJob_desc(String job_desc) {
        this.job_desc = job_desc;
    }

    public String getJob_rate() {
        return job_rate;
    }

    public void setJob_rate(String job_rate) {
        this.job_rate = job_rate;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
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

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getShow_in_app() {
        return show_in_app;
    }

    public void setShow_in_app(String show_in_app) {
        this.show_in_app = show_in_app;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }
}
