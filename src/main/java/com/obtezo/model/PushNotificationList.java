package com.obtezo.model;

/**
 * One employee's push notification (getpushnotificationlist with his emp_id), as Gson reads it.
 */
public class PushNotificationList {
    String id;
    String message;
    String schedule_type;
    String last_sent_on;
    String next_scheduled_date;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getSchedule_type() {
        return schedule_type;
    }

    public String getLast_sent_on() {
        return last_sent_on;
    }

    public String getNext_scheduled_date() {
        return next_scheduled_date;
    }
}
