/*
 * Holds one employee entry as text values behind getter and setter pairs, and classes in
 * com.obtezo.model may also read and write the package-private fields directly. No method checks,
 * converts or links values, so each field changes only through its own setter or a direct write.
 * No field has an initializer, so every getter returns null until a value has been stored.
 */
package com.obtezo.model;

/**
 * Carries the fields of CompanyEmployeeReportListObject except its totals, overtime detail and
 * boss_id, and adds paascode. Neither class extends the other, so moving data between them means
 * copying field by field. It is not Serializable and has no toString, equals or hashCode, so
 * entries compare by identity.
 */
public class EmployeeList {
    String employee_type;
    String vacation_hour;
    String sick_hour;
    String currency;
    String phone_number;
    String punch_in;
    String punch_out;
    String emp_id;
    String email;
    String firstname;
    String lastname;
    /**
     * Stored as text like every field here, so a caller doing arithmetic must parse it.
     * Double.parseDouble throws NullPointerException when it is unset and NumberFormatException on
     * non-numeric text.
     */
    String pay_rate;
    String vacation_left;
    String sick_left;
    String istrustable;
    String overtime;
    String isEnabled;
    String push_enabled;
    String ios_gps_tracking;
    String android_gps_tracking;

    /**
     * Getters and setters are interleaved with field declarations. Java resolves members
     * regardless of position, so moving a declaration above or below an accessor changes nothing.
     */
    public String getEmployee_type() {
        return employee_type;
    }

    public void setEmployee_type(String employee_type) {
        this.employee_type = employee_type;
    }

    String hourly_notification;
    String is_autolunch_enable;
    String autolunch_after;

    String is_passcode_enable;
    String is_photo_capt_enable;
    String is_report_enable;
    String visible_status;
    String is_photo_capt_subscribe;
    String is_today_work_hours_show;
    String login_key;

    /**
     * login_key is read and written as plain text, with no masking or other handling.
     */
    public String getLogin_key() {
        return login_key;
    }

    public void setLogin_key(String login_key) {
        this.login_key = login_key;
    }

    /**
     * The name stands as spelled, and getPaascode and setPaascode below keep the same spelling, so
     * any caller must use that exact name.
     */
    String paascode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmp_id() {
        return emp_id;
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

    public String getPay_rate() {
        return pay_rate;
    }

    public void setPay_rate(String pay_rate) {
        this.pay_rate = pay_rate;
    }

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
     * The autolunch settings are separate strings. Nothing here reads is_autolunch_enable before
     * returning autolunch_after, so a caller must check the flag itself.
     */
    public String getIs_autolunch_enable() {
        return is_autolunch_enable;
    }

    public void setIs_autolunch_enable(String is_autolunch_enable) {
        this.is_autolunch_enable = is_autolunch_enable;
    }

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

    public String getVisible_status() {
        return visible_status;
    }

    public void setVisible_status(String visible_status) {
        this.visible_status = visible_status;
    }

    /**
     * Punch times are held as given with no parsing; their format is whatever the caller stores,
     * and timezone is not applied to them here.
     */
    public String getPunch_in() {
        return punch_in;
    }

    public void setPunch_in(String punch_in) {
        this.punch_in = punch_in;
    }

    public String getPunch_out() {
        return punch_out;
    }

    public void setPunch_out(String punch_out) {
        this.punch_out = punch_out;
    }

    /**
     * Returns the field declared just after this setter, which is null until setTimezone runs.
     */
    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    String timezone;

    public String getVacation_hour() {
        return vacation_hour;
    }

    public void setVacation_hour(String vacation_hour) {
        this.vacation_hour = vacation_hour;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Setters here store whatever they receive, including null or an empty string, and overwrite
     * the previous value without any check.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSick_hour() {
        return sick_hour;
    }

    public void setSick_hour(String sick_hour) {
        this.sick_hour = sick_hour;
    }

    public String getIs_photo_capt_subscribe() {
        return is_photo_capt_subscribe;
    }

    public void setIs_photo_capt_subscribe(String is_photo_capt_subscribe) {
        this.is_photo_capt_subscribe = is_photo_capt_subscribe;
    }

    public String getIs_today_work_hours_show() {
        return is_today_work_hours_show;
    }

    public void setIs_today_work_hours_show(String is_today_work_hours_show) {
        this.is_today_work_hours_show = is_today_work_hours_show;
    }

    public String getPaascode() {
        return paascode;
    }

    public void setPaascode(String paascode) {
        this.paascode = paascode;
    }
}
