package com.obtezo.model;

/**
 * A labelled point of the map's location list.
 */
public class ViewOnMapemp {
    String label;

    public String getLabel() {
        return label;
    }
}
