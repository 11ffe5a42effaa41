/*
 * Holds one employee record as twenty-eight String fields, each with a getter and setter that copy
 * the reference and do no checking. The fields are package-private and have no initial value, so
 * any value never set reads null, and classes in com.obtezo.model can read or write them without
 * the accessors. Values named like rates, hour counts or on/off switches are all text, so callers
 * must parse them and handle null.
 */
package com.obtezo.model;

public class ArchivedEmployee {
    /**
     * The first group of seventeen fields; the declaration order has no effect, since none of them
     * has an initialiser.
     */
    String employee_type, login_key, email, emp_id, visible_status, firstname, lastname, pay_rate, vacation_left, sick_left, istrustable, overtime, isEnabled, push_enabled, ios_gps_tracking, android_gps_tracking, hourly_notification;

    public String getEmployee_type() {
        return employee_type;
    }
    public void setEmployee_type(String employee_type) {
        this.employee_type = employee_type;
    }

    /**
     * Returned as stored; no part of this class hides or transforms the value.
     */
    public String getLogin_key() {
        return login_key;
    }
    public void setLogin_key(String login_key) {
        this.login_key = login_key;
    }

    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The getter and setter for emp_id sit apart in the file but work on the same field.
     */
    public String getEmp_id() {
        return emp_id;
    }
    public String getVisible_status() {
        return visible_status;
    }
    public void setVisible_status(String visible_status) {
        this.visible_status = visible_status;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getFirstname() {
        return firstname;
    }
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * Text only, so a value such as "12.50" must be parsed before any arithmetic, and null must be
     * checked first.
     */
    public String getPay_rate() {
        return pay_rate;
    }
    public void setPay_rate(String pay_rate) {
        this.pay_rate = pay_rate;
    }

    /**
     * vacation_left, sick_left and the hour fields in the second group are stored separately; none
     * is worked out from another.
     */
    public String getVacation_left() {
        return vacation_left;
    }
    public void setVacation_left(String vacation_left) {
        this.vacation_left = vacation_left;
    }

    public String getSick_left() {
        return sick_left;
    }
    public void setSick_left(String sick_left) {
        this.sick_left = sick_left;
    }

    public String getIstrustable() {
        return istrustable;
    }
    public void setIstrustable(String istrustable) {
        this.istrustable = istrustable;
    }

    public String getOvertime() {
        return overtime;
    }
    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    /**
     * The field is itself named isEnabled, so its getter is getIsEnabled; the value is a String,
     * not a boolean.
     */
    public String getIsEnabled() {
        return isEnabled;
    }
    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getPush_enabled() {
        return push_enabled;
    }

    public void setPush_enabled(String push_enabled) {
        this.push_enabled = push_enabled;
    }

    public String getIos_gps_tracking() {
        return ios_gps_tracking;
    }
    public void setIos_gps_tracking(String ios_gps_tracking) {
        this.ios_gps_tracking = ios_gps_tracking;
    }

    /**
     * ios_gps_tracking and android_gps_tracking are separate fields, each set only through its own
     * setter or direct package access.
     */
    public String getAndroid_gps_tracking() {
        return android_gps_tracking;
    }
    public void setAndroid_gps_tracking(String android_gps_tracking) {
        this.android_gps_tracking = android_gps_tracking;
    }

    public String getHourly_notification() {
        return hourly_notification;
    }

    public void setHourly_notification(String hourly_notification) {
        this.hourly_notification = hourly_notification;
    }

    /**
     * The second group of eleven fields is declared after the methods but, like the first group,
     * starts as null.
     */
    String is_autolunch_enable, autolunch_after, is_passcode_enable, is_photo_capt_enable , is_report_enable , timezone,vacation_hour,phone_number, currency, sick_hour, is_today_work_hours_show;

    public String getIs_autolunch_enable() {
        return is_autolunch_enable;
    }

    public void setIs_autolunch_enable(String is_autolunch_enable) {
        this.is_autolunch_enable = is_autolunch_enable;
    }

    /**
     * autolunch_after is kept apart from is_autolunch_enable, and nothing here ties one to the
     * other.
     */
    public String getAutolunch_after() {
        return autolunch_after;
    }

    public void setAutolunch_after(String autolunch_after) {
        this.autolunch_after = autolunch_after;
    }

    public String getIs_passcode_enable() {
        return is_passcode_enable;
    }

    public void setIs_passcode_enable(String is_passcode_enable) {
        this.is_passcode_enable = is_passcode_enable;
    }

    public String getIs_photo_capt_enable() {
        return is_photo_capt_enable;
    }

    public void setIs_photo_capt_enable(String is_photo_capt_enable) {
        this.is_photo_capt_enable = is_photo_capt_enable;
    }

    public String getIs_report_enable() {
        return is_report_enable;
    }

    public void setIs_report_enable(String is_report_enable) {
        this.is_report_enable = is_report_enable;
    }

    /**
     * The timezone text is stored without any check that it names a real zone.
     */
    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getVacation_hour() {
        return vacation_hour;
    }

    public void setVacation_hour(String vacation_hour) {
        this.vacation_hour = vacation_hour;
    }

    /**
     * The phone number is kept as given, with no formatting or checking.
     */
    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Separate from sick_left in the first group; setting one leaves the other unchanged.
     */
    public String getSick_hour() {
        return sick_hour;
    }

    public void setSick_hour(String sick_hour) {
        this.sick_hour = sick_hour;
    }

    public String getIs_today_work_hours_show() {
        return is_today_work_hours_show;
    }

    public void setIs_today_work_hours_show(String is_today_work_hours_show) {
        this.is_today_work_hours_show = is_today_work_hours_show;
    }
}
