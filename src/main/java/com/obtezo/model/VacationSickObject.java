package com.obtezo.model;

import java.io.Serializable;

/**
 * A row of the leaves table (vacation type "1", sick type "2"); passed between screens as an
 * Intent extra.
 */
public class VacationSickObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public String is_updated = "";
    public String guid = "";
    public String leave_id = "";
    public String emp_id = "";
    public String date_start = "";
    public String date_end = "";
    public String hours = "";
    public String type = "";
    public String isAdded = "";
    public String flag = "";
    public String header = "";
    public String is_deleted = "";
    public String createdtimestamp = "";
    public String updatedtimestamp = "";
    public String deletedtimestamp = "";
}
