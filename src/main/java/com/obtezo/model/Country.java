package com.obtezo.model;

import android.content.Context;

/**
 * One line of assets/countries.dat: "name;dialing code;priority", e.g. "United States;1;0".
 * Countries sharing a dialing code are told apart by priority; 0 marks the one picked for that
 * code. num is the line's index in the file.
 */
public class Country {
    private final String name;
    private final int countryCode;
    private final int priority;
    private final int num;

    public Country(Context context, String str, int num) {
        String[] data = str.split(";");
        this.num = num;
        name = data[0].trim();
        countryCode = Integer.parseInt(data[1].trim());
        priority = data.length > 2 ? Integer.parseInt(data[2].trim()) : 0;
    }

    public String getName() {
        return name;
    }

    public int getCountryCode() {
        return countryCode;
    }

    /** The dialing code as shown and sent, e.g. "+1". */
    public String getCountryCodeStr() {
        return "+" + countryCode;
    }

    public int getPriority() {
        return priority;
    }

    public int getNum() {
        return num;
    }
}
