package com.obtezo.model;

/**
 * One day of an employee's punch list: its day, month and year, and the timestamp of its first punch.
 */
public class Emp_Puncing_data {
    String day;
    String month;
    String year;
    String timestamp;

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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
