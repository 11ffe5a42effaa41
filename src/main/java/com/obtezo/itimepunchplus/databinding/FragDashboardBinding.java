/*
 * Gives typed access to the frag_dashboard layout: a root RelativeLayout, four LinearLayouts named
 * as buttons, four more LinearLayouts, a title TextView, and four nested bindings for included
 * sub-layouts. A caller reaches views inside an included sub-layout through that nested binding's
 * own fields, for example through dailyEarn's fields rather than a field here. Instances come from
 * the inflate and bind factories, where the component-less overloads forward DataBindingUtil's
 * default component to the deprecated ones. Those pass this layout id to ViewDataBinding.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragDashboardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final LinearLayout btnDailyEarning;

  @NonNull
  public final LinearLayout btnPunchInEmp;

  @NonNull
  public final LinearLayout btnPunchInHours;

  @NonNull
  public final LinearLayout btnStattistics;

  /**
   * dailyEarn, dailyHours, empPunchInDaily and stat hold other binding classes rather than views,
   * so their contents are reached through those objects.
   */
  @NonNull
  public final FragDashboardDailyEarningBinding dailyEarn;

  @NonNull
  public final FragDashboardDailyHoursBinding dailyHours;

  @NonNull
  public final FragDashboardDailyPunchInNewBinding empPunchInDaily;

  @NonNull
  public final LinearLayout layoutDailyEarning;

  @NonNull
  public final LinearLayout layoutDailyEmpCount;

  @NonNull
  public final LinearLayout layoutDailyHours;

  @NonNull
  public final LinearLayout layoutDailyPunchIn;

  @NonNull
  public final FragDashboardDailyEmpCountBinding stat;

  @NonNull
  public final TextView txtTitle;

  /**
   * Views and nested bindings arrive positionally in field declaration order, so a subclass must
   * supply all fourteen in exactly this order.
   */
  protected FragDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityMain, LinearLayout btnDailyEarning, LinearLayout btnPunchInEmp,
      LinearLayout btnPunchInHours, LinearLayout btnStattistics,
      FragDashboardDailyEarningBinding dailyEarn, FragDashboardDailyHoursBinding dailyHours,
      FragDashboardDailyPunchInNewBinding empPunchInDaily, LinearLayout layoutDailyEarning,
      LinearLayout layoutDailyEmpCount, LinearLayout layoutDailyHours,
      LinearLayout layoutDailyPunchIn, FragDashboardDailyEmpCountBinding stat, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.btnDailyEarning = btnDailyEarning;
    this.btnPunchInEmp = btnPunchInEmp;
    this.btnPunchInHours = btnPunchInHours;
    this.btnStattistics = btnStattistics;
    this.dailyEarn = dailyEarn;
    this.dailyHours = dailyHours;
    this.empPunchInDaily = empPunchInDaily;
    this.layoutDailyEarning = layoutDailyEarning;
    this.layoutDailyEmpCount = layoutDailyEmpCount;
    this.layoutDailyHours = layoutDailyHours;
    this.layoutDailyPunchIn = layoutDailyPunchIn;
    this.stat = stat;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static FragDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; the object built is whichever binding class is
    // registered for R.layout.frag_dashboard.
    return ViewDataBinding.<FragDashboardBinding>inflateInternal(inflater, R.layout.frag_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means the returned view is detached and its XML layout parameters wait until it is
    // added somewhere.
    return ViewDataBinding.<FragDashboardBinding>inflateInternal(inflater, R.layout.frag_dashboard, null, false, component);
  }

  public static FragDashboardBinding bind(@NonNull View view) {
    // view should be the root of an inflated frag_dashboard.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragDashboardBinding)bind(component, view, R.layout.frag_dashboard);
  }
}
