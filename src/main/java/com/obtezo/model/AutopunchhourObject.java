/*
 * Serializable record of five public String fields, each starting as an empty string instead of
 * null.
 */
package com.obtezo.model;

import java.io.Serializable;

public class AutopunchhourObject implements Serializable {

 	private static final long serialVersionUID = 1L;
    public String  alpDate ="", alpHours="" , alpWages="", is_deleted = "", header="";
   
}
