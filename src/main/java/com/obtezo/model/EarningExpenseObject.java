/*
 * Carries three public strings, each starting empty, and is serializable.
 */
package com.obtezo.model;

import java.io.Serializable;

public class EarningExpenseObject implements Serializable {
    public String is_updated = "", guid = "", totalAmount = "";
}
