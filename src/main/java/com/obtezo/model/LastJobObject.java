/*
 * Serializable holder for a single maximum value, kept as text.
 */
package com.obtezo.model;

import java.io.Serializable;

public class LastJobObject implements Serializable {

    /**
     * Starts at "0" so a parse succeeds before any value is set.
     */
    public String maxval="0";
}
