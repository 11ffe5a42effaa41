package com.obtezo.model;

/**
 * A group of time zones of the timezonelist answer; the screens only size arrays of it.
 */
public class Timezonedata {
}
