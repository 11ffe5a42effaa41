package com.obtezo.model;

/**
 * A schedule type in the notification filter: id is the schedule_type code, is_selected "true" or
 * "false".
 */
public class NotificationStatus {
    String id;
    String name;
    String is_selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }
}
