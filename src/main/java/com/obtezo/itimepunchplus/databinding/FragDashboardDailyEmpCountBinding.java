/*
 * Declares the typed view handles for the daily employee-count dashboard layout and the static
 * entry points that produce them. Every inflate and bind overload funnels into ViewDataBinding
 * with the frag_dashboard_daily_emp_count layout id, and the overloads without a component
 * argument pass DataBindingUtil's default component instead. The concrete subclass then supplies
 * the two TextView references through the protected constructor.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragDashboardDailyEmpCountBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtTotEmp;

  @NonNull
  public final TextView txtTotPunchInEmp;

  /**
   * Only subclasses call this, passing views already located in the inflated tree;
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragDashboardDailyEmpCountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtTotEmp, TextView txtTotPunchInEmp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtTotEmp = txtTotEmp;
    this.txtTotPunchInEmp = txtTotPunchInEmp;
  }

  @NonNull
  public static FragDashboardDailyEmpCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the four-argument overload with the default component, so only that overload names
    // the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_dashboard_daily_emp_count, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragDashboardDailyEmpCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragDashboardDailyEmpCountBinding>inflateInternal(inflater, R.layout.frag_dashboard_daily_emp_count, root, attachToRoot, component);
  }

  @NonNull
  public static FragDashboardDailyEmpCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same chaining as the three-argument form; the view is inflated with no parent and is not
    // attached, leaving the caller to place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_dashboard_daily_emp_count, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragDashboardDailyEmpCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragDashboardDailyEmpCountBinding>inflateInternal(inflater, R.layout.frag_dashboard_daily_emp_count, null, false, component);
  }

  public static FragDashboardDailyEmpCountBinding bind(@NonNull View view) {
    // The binder is chosen by the layout id passed to bind below, not by inspecting the view's
    // class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragDashboardDailyEmpCountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned for this layout id to this type.
    return (FragDashboardDailyEmpCountBinding)bind(component, view, R.layout.frag_dashboard_daily_emp_count);
  }
}
