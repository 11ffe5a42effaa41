/*
 * Holds one employee's report row as text: identity, pay, leave balances, punch times, feature
 * settings and totals. Values go in and out through paired getters and setters, or by direct field
 * access within com.obtezo.model. No method converts, validates or derives anything, so each
 * getter returns exactly the last value stored. No field has an initializer, so every getter
 * returns null until its setter or a direct write has run.
 */
package com.obtezo.model;

/**
 * Not Serializable and with no toString, equals or hashCode. Two instances with the same emp_id
 * are still unequal, so a caller matching rows must compare fields itself.
 */
public class CompanyEmployeeReportListObject {

    /**
     * Fields are package-private, so other classes in com.obtezo.model can read and write them
     * directly and skip the accessors. The accessors do no checking or conversion either way.
     */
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
     * Like every field, pay_rate is text, so a caller computing pay must parse it.
     * Double.parseDouble throws NullPointerException on an unset value and NumberFormatException
     * on non-numeric text.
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
     * The settings from here on are strings with no fixed set of allowed values, so what counts as
     * enabled depends on the exact text the caller stores and compares against.
     */
    String hourly_notification;
    String is_autolunch_enable;
    String autolunch_after;

    String is_passcode_enable;
    String is_photo_capt_enable;
    String is_report_enable;
    String visible_status;

    /**
     * Totals are stored, not computed: nothing here derives totalEarnings or totalHours from
     * pay_rate or the punch times, so a caller that changes one must update the others itself.
     */
    String totalEarnings;
    String totalHours;
    String boss_id;
    String employee_type;

    /**
     * Four fields share one declaration; each still has its own getter and setter below and starts
     * as null.
     */
    String otHours,totalTips,overtime_type,auto_lunch_punch_hours;

    String is_photo_capt_subscribe;
    String is_today_work_hours_show;
    String login_key;

    public String getTotalHours() {
        return totalHours;
    }

    public String getTotalTips() {
        return totalTips;
    }

    /**
     * Setters store whatever they receive, including null or an empty string, and overwrite the
     * previous value without any check.
     */
    public void setTotalTips(String totalTips) {
        this.totalTips = totalTips;
    }

    public String getOtHours() {
        return otHours;
    }

    public void setOtHours(String otHours) {
        this.otHours = otHours;
    }

    public String getOvertime_type() {
        return overtime_type;
    }

    public void setOvertime_type(String overtime_type) {
        this.overtime_type = overtime_type;
    }

    public String getAuto_lunch_punch_hours() {
        return auto_lunch_punch_hours;
    }

    public void setAuto_lunch_punch_hours(String auto_lunch_punch_hours) {
        this.auto_lunch_punch_hours = auto_lunch_punch_hours;
    }

    public void setTotalHours(String totalHours) {
        this.totalHours = totalHours;
    }

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    /**
     * emp_id is not tied to any other field here; changing it leaves boss_id, names and totals as
     * they were.
     */
    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBoss_id() {
        return boss_id;
    }

    public void setBoss_id(String boss_id) {
        this.boss_id = boss_id;
    }

    public String getEmployee_type() {
        return employee_type;
    }

    public void setEmployee_type(String employee_type) {
        this.employee_type = employee_type;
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

    /**
     * vacation_left and sick_left are independent of vacation_hour and sick_hour; nothing
     * subtracts one from the other when either is set.
     */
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
     * Punch times are kept as given with no parsing, so their format is whatever the caller
     * stores, and the separate timezone field is not applied to them.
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

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * Declared among the methods rather than with the other fields; member position has no effect
     * in Java, so it behaves like the rest and starts as null.
     */
    String timezone;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * currency is returned as stored and is not combined with totalEarnings or pay_rate, so
     * formatting an amount with its currency is up to the caller.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getVacation_hour() {
        return vacation_hour;
    }

    public void setVacation_hour(String vacation_hour) {
        this.vacation_hour = vacation_hour;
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

    /**
     * login_key is exposed through a plain getter and setter like every other field, with no
     * masking or other handling.
     */
    public String getLogin_key() {
        return login_key;
    }

    public void setLogin_key(String login_key) {
        this.login_key = login_key;
    }
}
