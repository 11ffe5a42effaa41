/*
 * Holds one overtime entry as public strings that start empty, built blank or from a date, hours
 * and earnings.
 */
package com.obtezo.model;

import java.io.Serializable;

public class CsvOvertimehourObject implements Serializable {
	private static final long serialVersionUID = 1L;

	public String is_updated="",guid="",otDate="",otHours="",otEarning="",OtPayRate="",is_deleted="";

	public CsvOvertimehourObject() {
	}

	/**
	 * Sets only these three fields; guid, flags and OtPayRate keep their empty defaults.
	 */
	public CsvOvertimehourObject(String otDate, String otHours, String otEarning) {
		this.otDate = otDate;
		this.otHours = otHours;
		this.otEarning = otEarning;
	}

	@Override
	public String toString() {
		// OtPayRate is left out of this text.
		return "CsvOvertimehourObject{" +
				"is_updated='" + is_updated + '\'' +
				", guid='" + guid + '\'' +
				", otDate='" + otDate + '\'' +
				", otHours='" + otHours + '\'' +
				", otEarning='" + otEarning + '\'' +
				", is_deleted='" + is_deleted + '\'' +
				'}';
	}
}
