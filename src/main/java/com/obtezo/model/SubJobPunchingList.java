/*
 * Holds a summary line for one sub-job: its title, hours and earnings, each a string with a getter
 * and setter.
 */
package com.obtezo.model;

public class SubJobPunchingList {
     /**
      * All three fields start null; nothing here derives earnings from hours.
      */
     String jobtitle;
     String hours;
     String earning;

    public String getJobtitle() {
        return jobtitle;
    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

}
