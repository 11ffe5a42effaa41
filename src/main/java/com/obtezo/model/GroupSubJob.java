/*
 * Carries one group job and the employees attached to it across Android component boundaries as a
 * Parcelable. The Parcel constructor and writeToParcel handle the same ten strings and then the
 * employee list, in the same order, so each write can be read back. CREATOR is the entry point the
 * platform uses to rebuild instances. The getters and setters only store and return values; they
 * do no parsing or checking, and every value, counts and rates included, stays a String.
 */
package com.obtezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Any field added here must be written in writeToParcel and read in the Parcel constructor at the
 * same position in both, or every later value is read into the wrong field.
 */
public class GroupSubJob implements Parcelable{

    String job_id;
    String group_id;
    String job_desc;
    String job_rate;
    String job_title;
    String guid;
    String show_in_app;
    String is_deleted;
    String createdtimestamp;

    String employee_count;

    /**
     * Starts as an empty list, so a fresh instance can be iterated without a null check until the
     * setter below stores another reference.
     */
    public ArrayList<EmployeeSubJob> employee = new ArrayList<>();

    /**
     * Reads strings in exactly the order writeToParcel writes them; for example, swapping job_desc
     * and job_rate in only one of the two methods would put the description into job_rate on the
     * receiving side.
     */
    protected GroupSubJob(Parcel in) {
        job_id = in.readString();
        group_id = in.readString();
        job_desc = in.readString();
        job_rate = in.readString();
        job_title = in.readString();
        guid = in.readString();
        show_in_app = in.readString();
        is_deleted = in.readString();
        createdtimestamp = in.readString();
        employee_count = in.readString();
        // A new list is created before readList because readList appends into the list it is given
        // instead of returning one.
        employee = new ArrayList<>();
        // The EmployeeSubJob class loader lets the parcel rebuild the list elements as that type
        // rather than failing to find their class.
        in.readList(employee, EmployeeSubJob.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild parcelled instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<GroupSubJob> CREATOR = new Creator<GroupSubJob>() {
        @Override
        public GroupSubJob createFromParcel(Parcel in) {
            return new GroupSubJob(in);
        }

        @Override
        public GroupSubJob[] newArray(int size) {
            return new GroupSubJob[size];
        }
    };

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getJob_desc() {
        return job_desc;
    }

    public void setJob_desc(String job_desc) {
        this.job_desc = job_desc;
    }

    public String getJob_rate() {
        return job_rate;
    }

    public void setJob_rate(String job_rate) {
        this.job_rate = job_rate;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getShow_in_app() {
        return show_in_app;
    }

    public void setShow_in_app(String show_in_app) {
        this.show_in_app = show_in_app;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCreatedtimestamp() {
        return createdtimestamp;
    }

    public void setCreatedtimestamp(String createdtimestamp) {
        this.createdtimestamp = createdtimestamp;
    }

    public String getEmployee_count() {
        return employee_count;
    }

    public void setEmployee_count(String employee_count) {
        this.employee_count = employee_count;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's employees.
     */
    public ArrayList<EmployeeSubJob> getEmployeeSubJobArrayList() {
        return employee;
    }

    /**
     * Replaces the list reference outright instead of copying items, so the caller's list and this
     * object share later changes.
     */
    public void setEmployeeSubJobArrayList(ArrayList<EmployeeSubJob> employeeSubJobArrayList) {
        this.employee = employeeSubJobArrayList;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(job_id);
        dest.writeString(group_id);
        dest.writeString(job_desc);
        dest.writeString(job_rate);
        dest.writeString(job_title);
        dest.writeString(guid);
        dest.writeString(show_in_app);
        dest.writeString(is_deleted);
        dest.writeString(createdtimestamp);
        dest.writeString(employee_count);
        // The list goes last, matching the final readList in the constructor.
        dest.writeList(employee);
    }
}
