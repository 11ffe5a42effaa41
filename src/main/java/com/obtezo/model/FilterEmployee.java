package com.obtezo.model;

/**
 * An employee row of a pick list (getlistofemployeesdata). is_selected is "true" or "false", set
 * by the screens; the server's value is not used.
 */
public class FilterEmployee {
    String emp_id;
    String firstname;
    String lastname;
    String is_selected;

    public String getEmp_id() {
        return emp_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }
}
