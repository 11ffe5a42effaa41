package com.obtezo.model;

import java.io.Serializable;

/**
 * The signed-in user as the server sends it (login, register, profile, deviceregister) and as pref
 * "userObject" keeps it: {"employee":{...}, "istrustable":"0|1", "pay_period":"..."}.
 */
public class UserInfo implements Serializable {
    public Employee employee = new Employee();
    public String istrustable = "";
    public String pay_period = "";
}
