/*
 * Serializable detail report row like ReportDetailObject, with one extra amount field for totals.
 */
package com.obtezo.model;

import com.obtezo.itimepunchplus.R;

import java.io.Serializable;

public class ReportDetailTotalObject implements Serializable {

    public int icon= R.drawable.ic_vacation_selected;
    public String header="";
    public String title="";
    public String detail="";
    public String detail1="";
    /**
     * Text amount that starts empty, so callers parse it themselves.
     */
    public String amount="";
}
