/*
 * Holds typed references to eight views of the row_group_sub_job_list layout, three ImageViews and
 * five TextViews. Every static inflate or bind overload ends in the base class with this layout's
 * resource id, which builds the concrete subclass and passes the found views to the constructor;
 * overloads without a component argument use the default binding component.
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

public abstract class RowGroupSubJobListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgEmp;

  @NonNull
  public final TextView txtEmpCount;

  @NonNull
  public final TextView txtJobDesc;

  @NonNull
  public final TextView txtJobName;

  @NonNull
  public final TextView txtJobRate;

  @NonNull
  public final TextView txtShowInApp;

  /**
   * Parameters follow the fields' alphabetical order, images before text, so the subclass must map
   * its slots to this order; because the types repeat, a swapped argument compiles but shows data
   * in the wrong view.
   */
  protected RowGroupSubJobListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDelete, ImageView imgEdit, ImageView imgEmp, TextView txtEmpCount,
      TextView txtJobDesc, TextView txtJobName, TextView txtJobRate, TextView txtShowInApp) {
    // The subclass passes 0 local fields, so the base class watches no observable.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.imgEmp = imgEmp;
    this.txtEmpCount = txtEmpCount;
    this.txtJobDesc = txtJobDesc;
    this.txtJobName = txtJobName;
    this.txtJobRate = txtJobRate;
    this.txtShowInApp = txtShowInApp;
  }

  /**
   * Inflation uses root's layout parameters; with attachToRoot false the caller attaches the row
   * itself.
   */
  @NonNull
  public static RowGroupSubJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_group_sub_job_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowGroupSubJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_group_sub_job_list; component may be null.
    return ViewDataBinding.<RowGroupSubJobListBinding>inflateInternal(inflater, R.layout.row_group_sub_job_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout_ attributes on the row's root view are ignored.
   */
  @NonNull
  public static RowGroupSubJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_group_sub_job_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowGroupSubJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowGroupSubJobListBinding>inflateInternal(inflater, R.layout.row_group_sub_job_list, null, false, component);
  }

  /**
   * Binds to an already inflated view of this layout instead of inflating another.
   */
  public static RowGroupSubJobListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowGroupSubJobListBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowGroupSubJobListBinding)bind(component, view, R.layout.row_group_sub_job_list);
  }
}
