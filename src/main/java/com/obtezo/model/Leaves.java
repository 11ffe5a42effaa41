package com.obtezo.model;

/**
 * A vacation (type "1") or sick (type "2") leave of an employee as listleave returns it: dates
 * "yyyy-MMM-dd", hours as text.
 */
public class Leaves {
    String leave_id, emp_id, employee_name, date_start, date_end, hours, type;

    public String getLeave_id() {
        return leave_id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getDate_start() {
        return date_start;
    }

    public String getDate_end() {
        return date_end;
    }

    public String getHours() {
        return hours;
    }

    public String getType() {
        return type;
    }
}
