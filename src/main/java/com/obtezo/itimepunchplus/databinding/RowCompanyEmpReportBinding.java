/*
 * Holds typed references to the eleven views of the row_company_emp_report layout, a LinearLayout
 * and ten TextViews, as public final fields. Every static inflate or bind overload ends in the
 * base class with this layout's resource id, which builds the concrete subclass and hands the
 * found views to the constructor; the overloads without a component argument only add the default
 * binding component.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class RowCompanyEmpReportBinding extends ViewDataBinding {
  /**
   * Row container view; like the other fields it is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final LinearLayout lnItemClick;

  @NonNull
  public final TextView tvAutoLunchPunchAfter;

  @NonNull
  public final TextView tvAutoLunchPunchHours;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFullnameUser;

  @NonNull
  public final TextView tvHoursData;

  @NonNull
  public final TextView tvOvertimeAfter;

  @NonNull
  public final TextView tvOvertimeHours;

  @NonNull
  public final TextView tvOvertimeType;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters follow the fields' alphabetical order, not the order of the views in the layout, so
   * the subclass must pass each view in this order; swapping two TextView arguments would compile
   * but fill the wrong fields.
   */
  protected RowCompanyEmpReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lnItemClick, TextView tvAutoLunchPunchAfter, TextView tvAutoLunchPunchHours,
      TextView tvEarnings, TextView tvEmail, TextView tvFullnameUser, TextView tvHoursData,
      TextView tvOvertimeAfter, TextView tvOvertimeHours, TextView tvOvertimeType,
      TextView tvTips) {
    // _localFieldCount tells the base class how many observable fields to watch; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.lnItemClick = lnItemClick;
    this.tvAutoLunchPunchAfter = tvAutoLunchPunchAfter;
    this.tvAutoLunchPunchHours = tvAutoLunchPunchHours;
    this.tvEarnings = tvEarnings;
    this.tvEmail = tvEmail;
    this.tvFullnameUser = tvFullnameUser;
    this.tvHoursData = tvHoursData;
    this.tvOvertimeAfter = tvOvertimeAfter;
    this.tvOvertimeHours = tvOvertimeHours;
    this.tvOvertimeType = tvOvertimeType;
    this.tvTips = tvTips;
  }

  /**
   * With attachToRoot false the row is inflated with root's layout parameters, but the caller must
   * add it to a parent itself.
   */
  @NonNull
  public static RowCompanyEmpReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_company_emp_report, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowCompanyEmpReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.row_company_emp_report and returns the binding for it;
    // component may be null.
    return ViewDataBinding.<RowCompanyEmpReportBinding>inflateInternal(inflater, R.layout.row_company_emp_report, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout_ attributes on the row's root view are not applied.
   */
  @NonNull
  public static RowCompanyEmpReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_company_emp_report, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowCompanyEmpReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowCompanyEmpReportBinding>inflateInternal(inflater, R.layout.row_company_emp_report, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static RowCompanyEmpReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowCompanyEmpReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowCompanyEmpReportBinding)bind(component, view, R.layout.row_company_emp_report);
  }
}
