/*
 * Serializable entry for a navigation list: a title, an icon id and whether it is a header row.
 */
package com.obtezo.model;

import java.io.Serializable;

public class NavigationItem implements Serializable {
    public String mTitle="";
    public int mIcon=0;
    public boolean isHeader=false;

    /**
     * Leaves the defaults: empty title, icon 0 and a non-header row.
     */
    public NavigationItem(){

    }

    public NavigationItem(String mTitle, int mIcon, boolean isHeader) {
        this.mTitle = mTitle;
        this.mIcon = mIcon;
        this.isHeader = isHeader;
    }
}
