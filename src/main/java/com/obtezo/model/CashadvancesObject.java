/*
 * Serializable record of sixteen public fields, all starting as empty strings; the fixed
 * serialVersionUID marks which serialized form is compatible.
 */
package com.obtezo.model;

import java.io.Serializable;

public class CashadvancesObject implements Serializable {

 	private static final long serialVersionUID = 1L;
    public String  is_updated="", guid="", advance_id ="", emp_id="" , adv_date="" , amount="",note="",extra_hours="",
    			   job_id="" , type="", flag="", header="", is_deleted="", createdtimestamp="", updatedtimestamp="",deletedtimestamp="";
   
}
