package com.obtezo.model;

import java.io.Serializable;

/**
 * The sum of the leave hours used, as DBFunctions queries it.
 */
public class VacationSickLeftObject implements Serializable {
    public String usedhours = "";
}
