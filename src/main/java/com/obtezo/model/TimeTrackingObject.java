/*
 * Serializable record of one punch-in and punch-out time entry, kept in public fields that callers
 * set directly, with a toString for inspection. Hours and earning default to "0" while the other
 * fields default to an empty string.
 */
package com.obtezo.model;

import java.io.Serializable;

public class TimeTrackingObject implements Serializable {
    /**
     * Fixed at 1L so earlier serialized entries still load after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    public String is_updated="";
    public String guid="";
    public String track_id="";
    public String emp_id="";
    public String emp_inTime="";
    public String emp_outTime="";
    /**
     * Starts at "0", unlike most fields, so parsing an unset entry yields zero instead of failing.
     */
    public String hours ="0";
    public String earning ="0";
    public String emp_notes="";
    /**
     * Tips are kept apart from earning and are not added to it here.
     */
    public String emp_tips="";
    public String app_type ="";
    public String emp_inTimeGPS ="";
    public String emp_outTimeGPS ="";
    public String type ="";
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

    /**
     * Lists every field in declaration order; a new field shows up here only if it is added by
     * hand.
     */
    @Override
    public String toString() {
        return "TimeTrackingObject{" +
                "is_updated='" + is_updated + '\'' +
                ", guid='" + guid + '\'' +
                ", track_id='" + track_id + '\'' +
                ", emp_id='" + emp_id + '\'' +
                ", emp_inTime='" + emp_inTime + '\'' +
                ", emp_outTime='" + emp_outTime + '\'' +
                ", hours='" + hours + '\'' +
                ", earning='" + earning + '\'' +
                ", emp_notes='" + emp_notes + '\'' +
                ", emp_tips='" + emp_tips + '\'' +
                ", app_type='" + app_type + '\'' +
                ", emp_inTimeGPS='" + emp_inTimeGPS + '\'' +
                ", emp_outTimeGPS='" + emp_outTimeGPS + '\'' +
                ", type='" + type + '\'' +
                ", flag='" + flag + '\'' +
                ", timezone='" + timezone + '\'' +
                ", header='" + header + '\'' +
                ", week='" + week + '\'' +
                ", month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", is_deleted='" + is_deleted + '\'' +
                ", createdtimestamp='" + createdtimestamp + '\'' +
                ", updatedtimestamp='" + updatedtimestamp + '\'' +
                ", deletedtimestamp='" + deletedtimestamp + '\'' +
                '}';
    }
}
