/*
 * Declares the typed handles for the daily-hours dashboard layout: a bar chart, a date label and
 * previous and next labels. It also provides static inflate and bind entry points. Each overload
 * without a component fills in DataBindingUtil's default component, and every path ends in
 * ViewDataBinding with the frag_dashboard_daily_hours layout id. A subclass supplies the actual
 * views through the protected constructor.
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

import com.github.mikephil.charting.charts.BarChart;
import com.obtezo.itimepunchplus.R;

public abstract class FragDashboardDailyHoursBinding extends ViewDataBinding {
  @NonNull
  public final BarChart mChart;

  @NonNull
  public final TextView tvnext;

  @NonNull
  public final TextView tvprev;

  @NonNull
  public final TextView txtDate;

  /**
   * Parameters run chart, next, prev, date; subclasses must pass their mapped views in exactly
   * this order, since the three TextViews share a type and a swap would still compile.
   */
  protected FragDashboardDailyHoursBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarChart mChart, TextView tvnext, TextView tvprev, TextView txtDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mChart = mChart;
    this.tvnext = tvnext;
    this.tvprev = tvprev;
    this.txtDate = txtDate;
  }

  @NonNull
  public static FragDashboardDailyHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the four-argument overload so that only one method per pair names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_dashboard_daily_hours, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragDashboardDailyHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragDashboardDailyHoursBinding>inflateInternal(inflater, R.layout.frag_dashboard_daily_hours, root, attachToRoot, component);
  }

  @NonNull
  public static FragDashboardDailyHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_dashboard_daily_hours, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragDashboardDailyHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragDashboardDailyHoursBinding>inflateInternal(inflater, R.layout.frag_dashboard_daily_hours, null, false, component);
  }

  public static FragDashboardDailyHoursBinding bind(@NonNull View view) {
    // Uses the default component; the binder is picked by the layout id given below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragDashboardDailyHoursBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for this layout id to this type.
    return (FragDashboardDailyHoursBinding)bind(component, view, R.layout.frag_dashboard_daily_hours);
  }
}
