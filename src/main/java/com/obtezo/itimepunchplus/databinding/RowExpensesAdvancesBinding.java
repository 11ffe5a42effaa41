/*
 * Holds typed references to five views of the row_expenses_advances layout: two ImageViews and
 * three TextViews. Each static inflate or bind overload ends in the base class with this layout's
 * resource id, which creates the concrete subclass; overloads without a component argument pass
 * the default binding component.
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

public abstract class RowExpensesAdvancesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView txtEmpName;

  /**
   * Views arrive in the fields' alphabetical order, imgDelete first and txtEmpName last, so the
   * subclass must pass them in that order; two ImageViews or two TextViews swapped would compile
   * but fill the wrong fields.
   */
  protected RowExpensesAdvancesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDelete, ImageView imgEdit, TextView tvAmount, TextView tvDate,
      TextView txtEmpName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.txtEmpName = txtEmpName;
  }

  /**
   * The row is inflated using root's layout parameters; with attachToRoot false the caller adds it
   * to a parent later.
   */
  @NonNull
  public static RowExpensesAdvancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_expenses_advances, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowExpensesAdvancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_expenses_advances; a null component is allowed.
    return ViewDataBinding.<RowExpensesAdvancesBinding>inflateInternal(inflater, R.layout.row_expenses_advances, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout_ attributes on the row's root view are ignored.
   */
  @NonNull
  public static RowExpensesAdvancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_expenses_advances, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowExpensesAdvancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowExpensesAdvancesBinding>inflateInternal(inflater, R.layout.row_expenses_advances, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of creating a new one.
   */
  public static RowExpensesAdvancesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowExpensesAdvancesBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowExpensesAdvancesBinding)bind(component, view, R.layout.row_expenses_advances);
  }
}
