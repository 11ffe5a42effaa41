package com.obtezo.model;

/**
 * A day of the map screen's list: its day, month and year, the first punch's timestamp and date text.
 */
public class Emp_Puncing_data_map {
    String day;
    String month;
    String year;
    String timestamp;
    String punching_date;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPunching_date() {
        return punching_date;
    }

    public void setPunching_date(String punching_date) {
        this.punching_date = punching_date;
    }
}
