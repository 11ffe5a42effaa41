/*
 * Holds typed references to the nine views of the activity_comp_report layout and offers two ways
 * to get such a holder. The inflate overloads build a new view tree, and the bind overloads attach
 * to a tree that is already inflated. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its Object-typed twin, which calls into
 * ViewDataBinding. This abstract class only stores views; a subclass maps them from the root and
 * passes them to the constructor.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnykov.fab.FloatingActionButton;
import com.obtezo.itimepunchplus.R;

public abstract class ActivityCompReportBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  /**
   * This is the com.melnykov.fab widget, so casts and listener code must use that type rather than
   * another floating button class.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView gvItems;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final LinearLayout lnSelectEmployees;

  @NonNull
  public final TextView txtEmpSelected;

  @NonNull
  public final TextView txtRightReset;

  @NonNull
  public final TextView txtfromdate;

  @NonNull
  public final TextView txttodate;

  /**
   * The views are stored exactly as passed, so a subclass must supply them in this parameter
   * order; _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected ActivityCompReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGo, FloatingActionButton fab, ListView gvItems, ImageView imgLeft,
      LinearLayout lnSelectEmployees, TextView txtEmpSelected, TextView txtRightReset,
      TextView txtfromdate, TextView txttodate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.fab = fab;
    this.gvItems = gvItems;
    this.imgLeft = imgLeft;
    this.lnSelectEmployees = lnSelectEmployees;
    this.txtEmpSelected = txtEmpSelected;
    this.txtRightReset = txtRightReset;
    this.txtfromdate = txtfromdate;
    this.txttodate = txttodate;
  }

  @NonNull
  public static ActivityCompReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one, and leaves root and
    // attachToRoot to decide where the new tree is placed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_comp_report, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCompReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_comp_report through the data binding path and returns the
    // binding created for that tree.
    return ViewDataBinding.<ActivityCompReportBinding>inflateInternal(inflater, R.layout.activity_comp_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and creates the tree without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_comp_report, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCompReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the views are created detached, so the caller
    // must add getRoot() to a container.
    return ViewDataBinding.<ActivityCompReportBinding>inflateInternal(inflater, R.layout.activity_comp_report, null, false, component);
  }

  public static ActivityCompReportBinding bind(@NonNull View view) {
    // Wraps an existing tree with the default component; use this when the layout was inflated
    // elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCompReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view tree having come from activity_comp_report, since the layout id
    // passed here selects which binding is built.
    return (ActivityCompReportBinding)bind(component, view, R.layout.activity_comp_report);
  }
}
