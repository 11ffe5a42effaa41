/*
 * Serializable row of a detail report: an icon resource id, a header and three text fields.
 */
package com.obtezo.model;

import com.obtezo.itimepunchplus.R;

import java.io.Serializable;

public class ReportDetailObject implements Serializable {

    /**
     * Defaults to a drawable resource id from the app's R class until the field is reassigned.
     */
    public int icon= R.drawable.ic_vacation_selected;
    public String header="";
    public String title="";
    public String detail="";
    public String detail1="";
}
