package com.obtezo.model;

/**
 * A day of the map screen's list: a day of the punch list, with its date text.
 */
public class Emp_Puncing_data_map extends Emp_Puncing_data {
    String punching_date;

    public String getPunching_date() {
        return punching_date;
    }

    public void setPunching_date(String punching_date) {
        this.punching_date = punching_date;
    }
}
