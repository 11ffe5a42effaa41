/*
 * Gives typed access to five views of the row_invoice_report layout: two LinearLayouts and three
 * TextViews. The fields are filled once by a concrete subclass that the data binding library
 * constructs. Rows are created either by inflating the layout resource through inflate, or by
 * wrapping an already inflated view through bind. Overloads that take no component use the
 * library's default component.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class RowInvoiceReportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutView;

  @NonNull
  public final TextView tvdate;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView txtAmt;

  /**
   * The concrete subclass passes the views in exactly this order, so the parameter list and its
   * casts must change together. Each field is final and set only here.
   */
  protected RowInvoiceReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutDelete, LinearLayout layoutView, TextView tvdate, TextView tvname,
      TextView txtAmt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDelete = layoutDelete;
    this.layoutView = layoutView;
    this.tvdate = tvdate;
    this.tvname = tvname;
    this.txtAmt = txtAmt;
  }

  /**
   * attachToRoot true adds the row to root. With false, root only supplies layout parameters,
   * which is what an adapter needs when it attaches rows itself.
   */
  @NonNull
  public static RowInvoiceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_invoice_report, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowInvoiceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowInvoiceReportBinding>inflateInternal(inflater, R.layout.row_invoice_report, root, attachToRoot, component);
  }

  /**
   * Passes no parent and does not attach, so the inflated root has no container layout parameters.
   */
  @NonNull
  public static RowInvoiceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_invoice_report, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowInvoiceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowInvoiceReportBinding>inflateInternal(inflater, R.layout.row_invoice_report, null, false, component);
  }

  /**
   * The view must be the root of a row_invoice_report layout. The layout id tells the library
   * which binding to build, and the result is cast to this type.
   */
  public static RowInvoiceReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowInvoiceReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowInvoiceReportBinding)bind(component, view, R.layout.row_invoice_report);
  }
}
