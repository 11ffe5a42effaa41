/*
 * Groups the employee punch entries shown on a map under one date header.
 */
package com.obtezo.model;

import java.util.ArrayList;

public class MapViewPunchData {
    /**
     * Null until the setter is called.
     */
    String header_date;
    /**
     * Null until set; the getter returns this same list, not a copy, so changes through it show
     * here.
     */
    ArrayList<ViewPuncingEmployeeMap> viewPuncingEmployeeArrayList;

    public String getHeader_date() {
        return header_date;
    }

    public void setHeader_date(String header_date) {
        this.header_date = header_date;
    }

    public ArrayList<ViewPuncingEmployeeMap> getViewPuncingEmployeeArrayList() {
        return viewPuncingEmployeeArrayList;
    }

    public void setViewPuncingEmployeeArrayList(ArrayList<ViewPuncingEmployeeMap> viewPuncingEmployeeArrayList) {
        this.viewPuncingEmployeeArrayList = viewPuncingEmployeeArrayList;
    }
}
