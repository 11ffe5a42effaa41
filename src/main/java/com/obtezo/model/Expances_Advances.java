package com.obtezo.model;

/**
 * An employee's expense or advance. EmpExpence_AdvanceFragment only declares a list of them; its
 * rows are read as CompTimeTrack.
 */
public class Expances_Advances {
}
