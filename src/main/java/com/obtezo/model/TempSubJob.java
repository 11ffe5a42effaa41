package com.obtezo.model;

/**
 * A sub-job of the employee's job picker: its title, id and guid from the local jobs table.
 */
public class TempSubJob {
    String job_name;
    String job_id;
    String job_guid;

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getJob_guid() {
        return job_guid;
    }

    public void setJob_guid(String job_guid) {
        this.job_guid = job_guid;
    }
}
