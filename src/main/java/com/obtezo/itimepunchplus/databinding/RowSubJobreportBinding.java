/*
 * Holds the views of the sub-job report row layout as final fields and offers static factories
 * that inflate or bind that layout. Every inflate overload ends in inflateInternal with
 * R.layout.row_sub_jobreport. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The bind overloads cast the binding that
 * ViewDataBinding.bind returns for the same layout. A subclass resolves the ten child views and
 * hands them in through the protected constructor.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class RowSubJobreportBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chSubJob;

  @NonNull
  public final ImageView imgMinusRed;

  @NonNull
  public final ImageView imgPlusBlue;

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
   * The views arrive already looked up by the subclass, so each field is set once here and never
   * reassigned; _localFieldCount is how many observable fields the binding tracks, and the shown
   * subclass passes 0.
   */
  protected RowSubJobreportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chSubJob, ImageView imgMinusRed, ImageView imgPlusBlue, TextView txtEarning,
      TextView txtEmpName, TextView txtHeaderDate, TextView txtHour, TextView txtPunchIn,
      TextView txtPunchOut, TextView txtSubJob) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chSubJob = chSubJob;
    this.imgMinusRed = imgMinusRed;
    this.imgPlusBlue = imgPlusBlue;
    this.txtEarning = txtEarning;
    this.txtEmpName = txtEmpName;
    this.txtHeaderDate = txtHeaderDate;
    this.txtHour = txtHour;
    this.txtPunchIn = txtPunchIn;
    this.txtPunchOut = txtPunchOut;
    this.txtSubJob = txtSubJob;
  }

  @NonNull
  public static RowSubJobreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, so the layout is inflated into
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_sub_jobreport, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowSubJobreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding library inflates the layout and creates its binding object, which is
    // returned as this abstract type.
    return ViewDataBinding.<RowSubJobreportBinding>inflateInternal(inflater, R.layout.row_sub_jobreport, root, attachToRoot, component);
  }

  @NonNull
  public static RowSubJobreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a parent
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_sub_jobreport, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowSubJobreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSubJobreportBinding>inflateInternal(inflater, R.layout.row_sub_jobreport, null, false, component);
  }

  public static RowSubJobreportBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, for example a recycled row, instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowSubJobreportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from row_sub_jobreport; another layout would
    // produce a different binding type.
    return (RowSubJobreportBinding)bind(component, view, R.layout.row_sub_jobreport);
  }
}
