package com.obtezo.model;

/**
 * A mileage expense of an employee as listexpence returns it: exp_date "yyyy-MMM-dd", the amount
 * (miles times the mileage rate) as text.
 */
public class MilageExpances {
    String exp_id, emp_id, employee_name, exp_date, exp_desc, exp_amount;

    public String getExp_id() {
        return exp_id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getExp_date() {
        return exp_date;
    }

    public String getExp_desc() {
        return exp_desc;
    }

    public String getExp_amount() {
        return exp_amount;
    }
}
