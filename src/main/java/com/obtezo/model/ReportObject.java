/*
 * Serializable report item holding only a header string.
 */
package com.obtezo.model;

import java.io.Serializable;

public class ReportObject implements Serializable {
    public String header="";

    /**
     * Prints the header between single quotes, for example ReportObject{header='Week 1'}.
     */
    @Override
    public String toString() {
        return "ReportObject{" +
                "header='" + header + '\'' +
                '}';
    }
}
