/*
 * Plain holder that screens read through getters, with is_selected as the only field they can
 * change. The same fields cover both a notification group and a single sent notification. Only the
 * members that one answer carries are filled, and the rest stay null.
 */
package com.obtezo.model;

import java.util.ArrayList;

/**
 * A push notification group (getpushnotificationlist) or one sent notification
 * (getpushnotificationhistory), as Gson reads it. is_selected is "true" or "false", set by the
 * screens.
 */
public class ManagePushNotificationList {
    String id;
    String group_id;
    String message;
    String schedule_type;
    String next_scheduled_date;
    String timestamp;
    String employee_name;
    String employee_count;
    /**
     * Kept as the text "true" or "false", so callers compare strings rather than booleans.
     */
    String is_selected;
    /**
     * Starts as an empty list, so getEmployee gives an empty list rather than null when no
     * employees were read into it.
     */
    ArrayList<FilterEmployee> employee = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getMessage() {
        return message;
    }

    public String getSchedule_type() {
        return schedule_type;
    }

    public String getNext_scheduled_date() {
        return next_scheduled_date;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getEmployee_count() {
        return employee_count;
    }

    public ArrayList<FilterEmployee> getEmployee() {
        return employee;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }
}
