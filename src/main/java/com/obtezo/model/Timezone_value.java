package com.obtezo.model;

/**
 * A row of the time zone spinner: a zone (status "1") or a group header (status "0").
 */
public class Timezone_value {
    String value;
    String lable;
    String status;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
