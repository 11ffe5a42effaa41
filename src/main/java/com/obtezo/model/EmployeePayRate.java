/*
 * Holds one pay-rate record as seven public strings that start empty. It has a fixed
 * serialVersionUID for Java serialization and a toString that quotes all seven fields.
 */
package com.obtezo.model;

import java.io.Serializable;

public class EmployeePayRate implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id = "", emp_id = "", overtime = "", pay_rate = "", created_date = "", is_deleted = "", is_updated = "";

    @Override
    public String toString() {
        return "EmployeePayRate{" +
                "id='" + id + '\'' +
                ", emp_id='" + emp_id + '\'' +
                ", overtime='" + overtime + '\'' +
                ", pay_rate='" + pay_rate + '\'' +
                ", created_date='" + created_date + '\'' +
                ", is_deleted='" + is_deleted + '\'' +
                ", is_updated='" + is_updated + '\'' +
                '}';
    }
}
