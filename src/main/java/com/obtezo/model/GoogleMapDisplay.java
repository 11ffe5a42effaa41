package com.obtezo.model;

/**
 * One marker of the map: where it is, its label, and "1" in is_muliple when it stands for several punches.
 */
public class GoogleMapDisplay {
    String lat;
    String longi;
    String lable;
    String is_muliple;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getIs_muliple() {
        return is_muliple;
    }

    public void setIs_muliple(String is_muliple) {
        this.is_muliple = is_muliple;
    }
}
