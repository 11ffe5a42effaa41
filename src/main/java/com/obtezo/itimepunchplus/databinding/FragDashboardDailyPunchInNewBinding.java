package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragDashboardDailyPunchInNewBinding extends ViewDataBinding {
  @NonNull
  public final ListView empList;

  protected FragDashboardDailyPunchInNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView empList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empList = empList;
  }

  @NonNull
  public static FragDashboardDailyPunchInNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_dashboard_daily_punch_in_new, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragDashboardDailyPunchInNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragDashboardDailyPunchInNewBinding>inflateInternal(inflater, R.layout.frag_dashboard_daily_punch_in_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragDashboardDailyPunchInNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_dashboard_daily_punch_in_new, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragDashboardDailyPunchInNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragDashboardDailyPunchInNewBinding>inflateInternal(inflater, R.layout.frag_dashboard_daily_punch_in_new, null, false, component);
  }

  public static FragDashboardDailyPunchInNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragDashboardDailyPunchInNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragDashboardDailyPunchInNewBinding)bind(component, view, R.layout.frag_dashboard_daily_punch_in_new);
  }
}
