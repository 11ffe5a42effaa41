/*
 * Serializable holder for one summary row of hours, earnings and overtime hours for an employee
 * and period, with public fields and a toString for inspection. o_week and o_month default to "0"
 * while o_year and the other fields default to an empty string.
 */
package com.obtezo.model;

import java.io.Serializable;

public class TimeTrackingObjectTemp implements Serializable {
    /**
     * Fixed at 1L so existing serialized rows still deserialize.
     */
    private static final long serialVersionUID = 1L;

    public String is_updated="";
    public String guid="";
    public String emp_id="";
    public String o_id="";
    public String o_header ="";

    /**
     * Hours, earning and overtime hours start empty, so a numeric parse of an unset row fails.
     */
    public String o_hours ="";
    public String o_earning="";
    public String o_ot_hours="";
    /**
     * Week and month start at "0" but o_year starts empty, so an unset row parses for week and
     * month but not for year.
     */
    public String o_week="0";
    public String o_month="0";

    public String o_year="";
    /**
     * Stored as text, not a boolean; nothing here ties it to o_ot_hours.
     */
    public String isOt="";

    /**
     * Prints every field in declaration order, each wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "TimeTrackingObjectTemp{" +
                "is_updated='" + is_updated + '\'' +
                ", guid='" + guid + '\'' +
                ", emp_id='" + emp_id + '\'' +
                ", o_id='" + o_id + '\'' +
                ", o_header='" + o_header + '\'' +
                ", o_hours='" + o_hours + '\'' +
                ", o_earning='" + o_earning + '\'' +
                ", o_ot_hours='" + o_ot_hours + '\'' +
                ", o_week='" + o_week + '\'' +
                ", o_month='" + o_month + '\'' +
                ", o_year='" + o_year + '\'' +
                ", isOt='" + isOt + '\'' +
                '}';
    }
}
