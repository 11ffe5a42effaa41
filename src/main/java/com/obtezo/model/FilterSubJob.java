package com.obtezo.model;

/**
 * A sub-job row of the report's sub-job filter (getlistofsubjobdata). is_selected is "true" or
 * "false", set by the screens.
 */
public class FilterSubJob {
    String job_id;
    String job_title;
    String is_selected;

    public String getJob_id() {
        return job_id;
    }

    public String getJob_title() {
        return job_title;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }
}
