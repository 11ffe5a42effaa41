/*
 * Gives typed access to the eight child views of the row_invoice_list layout, one ImageView and
 * seven TextViews, so callers read them through fields instead of looking each one up by id. The
 * static inflate methods build a new row from the layout resource, and bind wraps a view tree that
 * is already inflated. Both hand the work to the data binding library, which constructs the
 * concrete subclass that fills these fields. Overloads without a component argument pass the
 * library's default component.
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

public abstract class RowInvoiceListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView txtEarning;

  @NonNull
  public final TextView txtEmpName;

  @NonNull
  public final TextView txtHeaderDate;

  @NonNull
  public final TextView txtHour;

  @NonNull
  public final TextView txtPunchIn;

  @NonNull
  public final TextView txtPunchOut;

  @NonNull
  public final TextView txtSubJob;

  /**
   * Assigns each view exactly once. The concrete subclass passes the views in this parameter
   * order, so reordering the parameters here means reordering its casts too. _localFieldCount is
   * the number of observable fields the binding tracks.
   */
  protected RowInvoiceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDelete, TextView txtEarning, TextView txtEmpName, TextView txtHeaderDate,
      TextView txtHour, TextView txtPunchIn, TextView txtPunchOut, TextView txtSubJob) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDelete = imgDelete;
    this.txtEarning = txtEarning;
    this.txtEmpName = txtEmpName;
    this.txtHeaderDate = txtHeaderDate;
    this.txtHour = txtHour;
    this.txtPunchIn = txtPunchIn;
    this.txtPunchOut = txtPunchOut;
    this.txtSubJob = txtSubJob;
  }

  /**
   * With attachToRoot true the new row is added to root; with false, root only supplies layout
   * parameters, which suits list rows that an adapter attaches itself.
   */
  @NonNull
  public static RowInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_invoice_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowInvoiceListBinding>inflateInternal(inflater, R.layout.row_invoice_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the row's root gets no layout parameters
   * from a container.
   */
  @NonNull
  public static RowInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_invoice_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowInvoiceListBinding>inflateInternal(inflater, R.layout.row_invoice_list, null, false, component);
  }

  /**
   * The view must be the root of a row_invoice_list layout, because the layout id passed on
   * selects the binding class and the result is cast to this type.
   */
  public static RowInvoiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowInvoiceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowInvoiceListBinding)bind(component, view, R.layout.row_invoice_list);
  }
}
