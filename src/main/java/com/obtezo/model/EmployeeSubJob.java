/*
 * Carries an employee's link to a job as five strings (ids, names and a disabled flag) and moves
 * it between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order. The two must change together,
 * because reordering one side shifts every later value into the wrong field.
 */
package com.obtezo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeSubJob implements Parcelable {
    String job_id, emp_id, firstname, lastname,is_disabled;

    public String getIs_disabled() {
        return is_disabled;
    }

    public void setIs_disabled(String is_disabled) {
        this.is_disabled = is_disabled;
    }

    /**
     * The only constructor, and it is protected: outside this package and subclasses, instances
     * come only from CREATOR reading a Parcel.
     */
    protected EmployeeSubJob(Parcel in) {
        job_id = in.readString();
        emp_id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        is_disabled = in.readString();
    }

    public static final Parcelable.Creator<EmployeeSubJob> CREATOR = new Parcelable.Creator<EmployeeSubJob>() {
        public EmployeeSubJob createFromParcel(Parcel in) {
            return new EmployeeSubJob(in);
        }

        public EmployeeSubJob[] newArray(int size) {
            return new EmployeeSubJob[size];
        }
    };

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(job_id);
        dest.writeString(emp_id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(is_disabled);
    }
}
