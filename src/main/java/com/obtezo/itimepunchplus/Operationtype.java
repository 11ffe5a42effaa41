/*
 * Names each kind of operation the app distinguishes: punches and job punches, jobs, profile
 * edits, vacation or sick leave, comp time, cash advances, mileage, pay periods and report
 * generation.
 */
package com.obtezo.itimepunchplus;

public enum Operationtype {
    PUNCH_IN_OUT,
    PUNCH_IN_OUT_EDIT,
    PUNCH_IN_OUT_DELETE,
    JOB_PUNCH_IN_OUT,
    JOB_PUNCH_IN_OUT_EDIT,
    JOB_PUNCH_IN_OUT_DELETE,
    JOB_ADD,
    JOB_EDIT,
    JOB_DELETE,
    PROFILE_EDIT,
    VACATION_SICK_ADD,
    VACATION_SICK_EDIT,
    VACATION_SICK_DELETE,
    COMPT_TIME_TRACK_ADD,
    COMPT_TIME_TRACK_EDIT,
    COMPT_TIME_TRACK_DELETE,
    CASH_ADVANCES_ADD,
    CASH_ADVANCES_EDIT,
    CASH_ADVANCES_DELETE,
    MILEAGE_ADD,
    MILEAGE_EDIT,
    MILEAGE_DELETE,
    PAY_PERIOD,
    REPORT_GENERATION
}
