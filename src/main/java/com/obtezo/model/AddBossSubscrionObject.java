/*
 * Holds one record of seventeen String values behind getter and setter pairs, with no logic
 * between them. Setters store the given reference as is and getters return it unchanged, so null
 * is accepted and returned. Every value is text, including those named like limits, days, prices
 * or flags, so the caller must parse any numeric or yes/no use and handle both null and text that
 * does not parse.
 */
package com.obtezo.model;

public class AddBossSubscrionObject {
    /**
     * The fields are package-private and have no initial value, so any field that is never set
     * reads null. Classes in com.obtezo.model can bypass the setters.
     */
    String id, addonType , planId ,planIdAndroid ,packageName ,sortDesc ,longDesc ,
            bossLimit ,days ,packagePrice ,createdOn ,updatedOn ,sick_hour ,sick_left ,
            istrustable ,is_subscribe ,deviceType;

    /**
     * Returns null until setId is called or a class in the same package writes the field directly.
     */
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getAddonType() {
        return addonType;
    }
    public void setAddonType(String addonType) {
        this.addonType = addonType;
    }

    /**
     * planId and planIdAndroid are separate fields; setting one leaves the other unchanged.
     */
    public String getPlanId() {
        return planId;
    }
    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanIdAndroid() {
        return planIdAndroid;
    }
    public void setPlanIdAndroid(String planIdAndroid) {
        this.planIdAndroid = planIdAndroid;
    }

    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSortDesc() {
        return sortDesc;
    }
    public void setSortDesc(String sortDesc) {
        this.sortDesc = sortDesc;
    }

    public String getLongDesc() {
        return longDesc;
    }
    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    /**
     * Returned as raw text; Integer.parseInt on it throws NumberFormatException for null or for
     * text that is not a number.
     */
    public String getBossLimit() {
        return bossLimit;
    }
    public void setBossLimit(String bossLimit) {
        this.bossLimit = bossLimit;
    }

    public String getDays() {
        return days;
    }
    public void setDays(String days) {
        this.days = days;
    }

    /**
     * The price is kept as a String, so no rounding or currency handling happens here.
     */
    public String getPackagePrice() {
        return packagePrice;
    }
    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    /**
     * createdOn and updatedOn are plain strings; nothing here parses, orders or compares them.
     */
    public String getCreatedOn() {
        return createdOn;
    }
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }
    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * sick_hour and sick_left are independent fields; setting one does not change the other.
     */
    public String getSick_hour() {
        return sick_hour;
    }
    public void setSick_hour(String sick_hour) {
        this.sick_hour = sick_hour;
    }

    public String getSick_left() {
        return sick_left;
    }
    public void setSick_left(String sick_left) {
        this.sick_left = sick_left;
    }

    public String getIstrustable() {
        return istrustable;
    }
    public void setIstrustable(String istrustable) {
        this.istrustable = istrustable;
    }

    /**
     * Returned exactly as stored; an unset value gives null, not a false-like value.
     */
    public String getIs_subscribe() {
        return is_subscribe;
    }
    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getDeviceType() {
        return deviceType;
    }
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
