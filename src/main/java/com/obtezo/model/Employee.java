/*
 * Carries one employee's profile, pay and settings as public string fields that callers read and
 * write directly, and it can be written with Java serialization. Text fields default to empty
 * strings, while the block from pay_rate to sick_left defaults to "0". A fresh instance therefore
 * holds no null, and that block parses to zero before real data arrives. toString renders all 39
 * fields in declaration order.
 */
package com.obtezo.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing a
 * field changes it, and reading older serialized instances then fails with InvalidClassException.
 */
public class Employee implements Serializable {
    public String emp_id = "";
    public String email = "";
    public String boss_id = "";
    public String employee_type = "";
    public String cmp_id = "";
    public String job_id = "";
    public String firstname = "";
    public String lastname = "";
    public String number = "";
    public String city = "";
    public String zipcode = "";
    public String profilepic = "";
    public String birthdate = "";
    public String role = "";
    public String status = "";
    public String boss_email = "";
    public String company_name = "";
    /**
     * These "0" defaults let Integer.parseInt or Double.parseDouble run on an untouched instance
     * and yield zero, instead of throwing NumberFormatException on an empty string.
     */
    public String pay_rate = "0";
    public String mile_rate = "0";
    public String vacation_hour = "0";
    public String sick_hour = "0";
    public String lunch_hour = "0";
    public String isRate = "0";
    public String isGps = "0";
    public String emp_earning = "0";
    public String vacation_left = "0";
    public String sick_left = "0";

    /**
     * From here the defaults are empty strings again. A field such as overtime must be checked for
     * empty before parsing, since Double.parseDouble("") throws NumberFormatException.
     */
    public String currency = "";
    public String timezone = "";
    public String pay_period = "";
    public String overtime = "";

    public String createdtimestamp = "";
    public String updatedtimestamp = "";
    public String deletedtimestamp = "";

    public String autolunch_after = "";
    public String is_autolunch_enable = "";
    public String login_key = "";
    public String is_today_work_hours_show = "";
    public String android_gps_tracking = "";

    @Override
    public String toString() {
        // Each value sits in single quotes, so an unset text field prints as '' and one set to
        // null after construction prints as 'null'. login_key is included like every other field.
        return "Employee{" +
                "emp_id='" + emp_id + '\'' +
                ", email='" + email + '\'' +
                ", boss_id='" + boss_id + '\'' +
                ", employee_type='" + employee_type + '\'' +
                ", cmp_id='" + cmp_id + '\'' +
                ", job_id='" + job_id + '\'' +
                ", firstname='" + firstname + '\'' +
                ", lastname='" + lastname + '\'' +
                ", number='" + number + '\'' +
                ", city='" + city + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", profilepic='" + profilepic + '\'' +
                ", birthdate='" + birthdate + '\'' +
                ", role='" + role + '\'' +
                ", status='" + status + '\'' +
                ", boss_email='" + boss_email + '\'' +
                ", company_name='" + company_name + '\'' +
                ", pay_rate='" + pay_rate + '\'' +
                ", mile_rate='" + mile_rate + '\'' +
                ", vacation_hour='" + vacation_hour + '\'' +
                ", sick_hour='" + sick_hour + '\'' +
                ", lunch_hour='" + lunch_hour + '\'' +
                ", isRate='" + isRate + '\'' +
                ", isGps='" + isGps + '\'' +
                ", emp_earning='" + emp_earning + '\'' +
                ", vacation_left='" + vacation_left + '\'' +
                ", sick_left='" + sick_left + '\'' +
                ", currency='" + currency + '\'' +
                ", timezone='" + timezone + '\'' +
                ", pay_period='" + pay_period + '\'' +
                ", overtime='" + overtime + '\'' +
                ", createdtimestamp='" + createdtimestamp + '\'' +
                ", updatedtimestamp='" + updatedtimestamp + '\'' +
                ", deletedtimestamp='" + deletedtimestamp + '\'' +
                ", autolunch_after='" + autolunch_after + '\'' +
                ", is_autolunch_enable='" + is_autolunch_enable + '\'' +
                ", login_key='" + login_key + '\'' +
                ", is_today_work_hours_show='" + is_today_work_hours_show + '\'' +
                ", android_gps_tracking='" + android_gps_tracking + '\'' +
                '}';
    }
}
