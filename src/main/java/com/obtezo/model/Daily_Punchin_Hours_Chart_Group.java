package com.obtezo.model;

import java.util.ArrayList;

/**
 * One page of the daily hours chart: its index and its bars.
 */
public class Daily_Punchin_Hours_Chart_Group {
    int index;
    ArrayList<Daily_Punchin_Hours_Chart> daily_punchin_hours_charts;

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<Daily_Punchin_Hours_Chart> getDaily_punchin_hours_charts() {
        return daily_punchin_hours_charts;
    }

    public void setDaily_punchin_hours_charts(ArrayList<Daily_Punchin_Hours_Chart> daily_punchin_hours_charts) {
        this.daily_punchin_hours_charts = daily_punchin_hours_charts;
    }
}
