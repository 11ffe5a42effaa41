package com.obtezo.model;

import java.util.ArrayList;

/**
 * One page of the daily earning chart: its index and its bars.
 */
public class Daily_Earning_Chart_Group {
    int index;
    ArrayList<Daily_Earning_Chart> daily_earning_chartArrayList;

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<Daily_Earning_Chart> getDaily_earning_chartArrayList() {
        return daily_earning_chartArrayList;
    }

    public void setDaily_earning_chartArrayList(ArrayList<Daily_Earning_Chart> daily_earning_chartArrayList) {
        this.daily_earning_chartArrayList = daily_earning_chartArrayList;
    }
}
