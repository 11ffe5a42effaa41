package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class RowEmployeeFilterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chName;

  @NonNull
  public final TextView txtName;

  protected RowEmployeeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chName, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chName = chName;
    this.txtName = txtName;
  }

  @NonNull
  public static RowEmployeeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_employee_filter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowEmployeeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowEmployeeFilterBinding>inflateInternal(inflater, R.layout.row_employee_filter, root, attachToRoot, component);
  }

  @NonNull
  public static RowEmployeeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_employee_filter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowEmployeeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowEmployeeFilterBinding>inflateInternal(inflater, R.layout.row_employee_filter, null, false, component);
  }

  public static RowEmployeeFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowEmployeeFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowEmployeeFilterBinding)bind(component, view, R.layout.row_employee_filter);
  }
}
