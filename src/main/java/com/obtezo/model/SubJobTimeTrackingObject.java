/*
 * Serializable record of one sub-job time entry, kept in public fields that callers set directly.
 * Every field starts as an empty string, and no value is derived from another.
 */
package com.obtezo.model;

import java.io.Serializable;

public class SubJobTimeTrackingObject implements Serializable {
    /**
     * Fixed at 1L so saved instances remain readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    public String is_updated="";
    public String guid="";
    public String track_id="";
    public String emp_id="";
    public String emp_inTime="";
    public String emp_outTime="";
    /**
     * Hours and earning start empty, not "0", so a numeric parse of an unset value fails.
     */
    public String hours ="";
    public String earning ="";
    public String emp_notes="";
    public String emp_inTimeGPS ="";
    public String emp_outTimeGPS ="";
    public String job_id ="";

    /**
     * Kept next to job_id; setting one does not update the other.
     */
    public String job_guid="";
    public String flag ="";
    public String timezone="";
    public String header="";
    public String week ="";
    public String month="";
    public String year="";
    public String is_deleted="";
    public String createdtimestamp="";
    public String updatedtimestamp="";
    public String deletedtimestamp="";
    public String job_title="";
}
