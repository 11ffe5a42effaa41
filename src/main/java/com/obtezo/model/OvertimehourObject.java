/*
 * Serializable record of one overtime period for an employee, with public fields that callers set
 * directly. The start, end, rate, extra hours and extra earnings are kept as text, and nothing
 * here relates one to another.
 */
package com.obtezo.model;

import java.io.Serializable;

public class OvertimehourObject implements Serializable {
    /**
     * Fixed at 1L so previously serialized instances still deserialize.
     */
    private static final long serialVersionUID = 1L;

    public String is_updated="";
    public String guid="";
    public String ot_id="";
    public String emp_id="";
    public String ot_start="";
    public String ot_end="";
    public String extraEarn ="";
    public String extraHours ="";
    public String ot_rate="";
    public String flag ="";
    public String ot ="";
    public String is_deleted="";
    public String header="";
    public String createdtimestamp="";
    public String updatedtimestamp="";
    public String deletedtimestamp="";

}
