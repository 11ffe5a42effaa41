package com.obtezo.model;

/**
 * One bar of the dashboard's daily earning chart: x is the employee's name, y the day's earning.
 */
public class Daily_Earning_Chart {
    String x;
    int y;

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
