/*
 * Holds one expense record as fifteen public string fields that start empty, serializable under a
 * fixed version id.
 */
package com.obtezo.model;

import java.io.Serializable;

public class ExpenseObject implements Serializable {

    private static final long serialVersionUID = 1L;
    public String exp_id = "", emp_id = "", exp_date = "", exp_desc = "", exp_amount = "", flag = "", miles = "", type = "", is_deleted = "", guid = "", is_updated = "", header = "", createdtimestamp = "", updatedtimestamp = "", deletedtimestamp = "";
}
