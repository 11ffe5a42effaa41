/*
 * Serializable holder for one job's settings, with public fields that callers read and write
 * directly and no methods.
 */
package com.obtezo.model;

import java.io.Serializable;

public class JobtimetrackingObject implements Serializable {
    /**
     * Fixed at 1L so instances serialized earlier stay readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts as an empty string rather than null.
     */
    public String is_updated="";
    public String guid="";
    public String emp_id="";
    public String job_id="";
    public String job_rate="";

    public String job_desc="";
    public String job_title="";
    public String is_deleted="";
    public String header="";
    public String createdtimestamp="";

    public String updatedtimestamp="";
    public String deletedtimestamp="";
    public String show_in_app="";
}
