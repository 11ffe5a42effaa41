/*
 * Holds one record as sixteen public string fields that start as empty strings rather than null.
 */
package com.obtezo.model;

import java.io.Serializable;

public class ComptimetrackObject implements Serializable {
	/**
	 * A fixed version id lets instances written with Java serialization be read back after
	 * compatible changes, such as an added field.
	 */
	private static final long serialVersionUID = 1L;

	public String is_updated = "";
	public String guid = "";
	public String advance_id = "";
	public String emp_id = "";
	public String adv_date = "";
	public String amount = "";
	public String note = "";
	public String extra_hours = "";
	public String job_id = "";
	public String type = "";
	public String flag = "";
	public String header = "";
	public String is_deleted = "";
	public String createdtimestamp = "";
	public String updatedtimestamp = "";
	public String deletedtimestamp = "";
}
