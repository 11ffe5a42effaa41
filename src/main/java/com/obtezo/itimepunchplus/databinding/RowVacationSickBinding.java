/*
 * Gives typed references to the views of the row_vacation_sick layout, plus static entry points
 * that create a binding for it or attach one to an existing view. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * do the work through ViewDataBinding with the layout id. A subclass finds the views and hands
 * them to the protected constructor, which stores each in a final field.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class RowVacationSickBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icPerson;

  @NonNull
  public final ImageView icTime;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtEmpName;

  /**
   * The view parameters are positional, so a subclass must pass them in this exact order;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected RowVacationSickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icPerson, ImageView icTime, ImageView imgDelete, ImageView imgEdit, TextView tvDate,
      TextView tvTime, TextView txtEmpName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icPerson = icPerson;
    this.icTime = icTime;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.txtEmpName = txtEmpName;
  }

  @NonNull
  public static RowVacationSickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on every call, so a component set later through
    // DataBindingUtil is picked up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVacationSickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_vacation_sick, root, attachToRoot, component);
  }

  @NonNull
  public static RowVacationSickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVacationSickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<RowVacationSickBinding>inflateInternal(inflater, R.layout.row_vacation_sick, null, false, component);
  }

  public static RowVacationSickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowVacationSickBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding for the given
    // layout id.
    return (RowVacationSickBinding)bind(component, view, R.layout.row_vacation_sick);
  }
}
