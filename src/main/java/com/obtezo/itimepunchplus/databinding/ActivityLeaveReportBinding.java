/*
 * Holds typed references to the views of the activity_leave_report layout, and offers static
 * factories that either inflate that layout or wrap a root that is already inflated. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_leave_report. Those return the concrete ActivityLeaveReportBindingImpl, which
 * fills the final fields once through the protected constructor. Callers then read views straight
 * from the binding instead of looking them up by id.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnykov.fab.FloatingActionButton;
import com.obtezo.itimepunchplus.R;

public abstract class ActivityLeaveReportBinding extends ViewDataBinding {
  /**
   * btnGo is typed as a TextView, not a Button, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView btnGo;

  @NonNull
  public final Button btnaddtoinvoice;

  @NonNull
  public final Button btngenerateinvoice;

  @NonNull
  public final Button btnresetinvoice;

  @NonNull
  public final LinearLayout drawerLayout;

  /**
   * The floating button comes from the com.melnykov.fab library rather than the platform widgets.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView gvItems;

  /**
   * imgLeft is a RelativeLayout container here, not an ImageView.
   */
  @NonNull
  public final RelativeLayout imgLeft;

  @NonNull
  public final LinearLayout lnSelectEmployees;

  @NonNull
  public final LinearLayout lnSelectSubjob;

  @NonNull
  public final TextView txtEmp;

  @NonNull
  public final TextView txtEmpSelected;

  @NonNull
  public final TextView txtRightReset;

  @NonNull
  public final TextView txtSubJob;

  @NonNull
  public final TextView txtSubJobSelected;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtfromdate;

  @NonNull
  public final EditText txttodate;

  /**
   * Views must be passed in exactly the order of the parameter list. Several parameters share a
   * type (three Buttons, seven TextViews, two EditTexts), so a swapped argument still compiles but
   * puts the wrong view in a field.
   */
  protected ActivityLeaveReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGo, Button btnaddtoinvoice, Button btngenerateinvoice, Button btnresetinvoice,
      LinearLayout drawerLayout, FloatingActionButton fab, ListView gvItems,
      RelativeLayout imgLeft, LinearLayout lnSelectEmployees, LinearLayout lnSelectSubjob,
      TextView txtEmp, TextView txtEmpSelected, TextView txtRightReset, TextView txtSubJob,
      TextView txtSubJobSelected, TextView txtTitle, EditText txtfromdate, EditText txttodate) {
    // _localFieldCount sizes the base class's tracking of observable fields; the Impl subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.btnaddtoinvoice = btnaddtoinvoice;
    this.btngenerateinvoice = btngenerateinvoice;
    this.btnresetinvoice = btnresetinvoice;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.gvItems = gvItems;
    this.imgLeft = imgLeft;
    this.lnSelectEmployees = lnSelectEmployees;
    this.lnSelectSubjob = lnSelectSubjob;
    this.txtEmp = txtEmp;
    this.txtEmpSelected = txtEmpSelected;
    this.txtRightReset = txtRightReset;
    this.txtSubJob = txtSubJob;
    this.txtSubJobSelected = txtSubJobSelected;
    this.txtTitle = txtTitle;
    this.txtfromdate = txtfromdate;
    this.txttodate = txttodate;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil. With attachToRoot true the
   * inflated view is added to root; with false, root only supplies layout params.
   */
  @NonNull
  public static ActivityLeaveReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeaveReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the concrete binding for it.
    return ViewDataBinding.<ActivityLeaveReportBinding>inflateInternal(inflater, R.layout.activity_leave_report, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the root view gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityLeaveReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeaveReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLeaveReportBinding>inflateInternal(inflater, R.layout.activity_leave_report, null, false, component);
  }

  /**
   * For a view already inflated from activity_leave_report, such as a content view set without
   * this binding.
   */
  public static ActivityLeaveReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeaveReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (ActivityLeaveReportBinding)bind(component, view, R.layout.activity_leave_report);
  }
}
