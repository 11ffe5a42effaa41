package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragDashboardDailyPunchInBinding extends ViewDataBinding {
  protected FragDashboardDailyPunchInBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragDashboardDailyPunchInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_dashboard_daily_punch_in, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragDashboardDailyPunchInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragDashboardDailyPunchInBinding>inflateInternal(inflater, R.layout.frag_dashboard_daily_punch_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragDashboardDailyPunchInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_dashboard_daily_punch_in, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragDashboardDailyPunchInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragDashboardDailyPunchInBinding>inflateInternal(inflater, R.layout.frag_dashboard_daily_punch_in, null, false, component);
  }

  public static FragDashboardDailyPunchInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragDashboardDailyPunchInBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragDashboardDailyPunchInBinding)bind(component, view, R.layout.frag_dashboard_daily_punch_in);
  }
}
