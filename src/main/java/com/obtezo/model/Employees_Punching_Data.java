/*
 * Holds one employee's punch summary as strings set and read through plain accessors: name, total
 * hours, earnings, time zone and last punch times. Nothing here computes totals or converts times,
 * so fields start null and hold whatever the caller stores.
 */
package com.obtezo.model;

public class Employees_Punching_Data {
    String emp_id;
    String employee_name;
    String totalHours;
    String earn_amount;
    /**
     * Kept separate from the punch times and not applied to them; a caller formatting
     * lastPunchInDateTime or lastPunchDateTime must combine the two itself.
     */
    String empTimezone;
    String lastPunchInDateTime;
    String lastPunchDateTime;

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(String totalHours) {
        this.totalHours = totalHours;
    }

    public String getLastPunchInDateTime() {
        return lastPunchInDateTime;
    }

    public void setLastPunchInDateTime(String lastPunchInDateTime) {
        this.lastPunchInDateTime = lastPunchInDateTime;
    }

    public String getEmpTimezone() {
        return empTimezone;
    }

    public void setEmpTimezone(String empTimezone) {
        this.empTimezone = empTimezone;
    }

    public String getEarn_amount() {
        return earn_amount;
    }

    public void setEarn_amount(String earn_amount) {
        this.earn_amount = earn_amount;
    }

    public String getLastPunchDateTime() {
        return lastPunchDateTime;
    }

    public void setLastPunchDateTime(String lastPunchDateTime) {
        this.lastPunchDateTime = lastPunchDateTime;
    }
}
