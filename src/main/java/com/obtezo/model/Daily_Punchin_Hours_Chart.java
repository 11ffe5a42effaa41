package com.obtezo.model;

/**
 * One bar of the dashboard's daily hours chart: x is the employee's name, y the day's hours.
 */
public class Daily_Punchin_Hours_Chart {
    String x;
    double y;
    String lastPunchInDateTime;

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public String getLastPunchInDateTime() {
        return lastPunchInDateTime;
    }
}
