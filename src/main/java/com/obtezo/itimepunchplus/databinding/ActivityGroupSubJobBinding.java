/*
 * Holds typed references to the seventeen id-bearing views of the activity_group_sub_job layout,
 * and offers static factories to inflate that layout or bind a view already built from it. Each
 * convenience overload resolves DataBindingUtil's default component and forwards to the overload
 * that takes an Object. That overload gives this layout's resource id to ViewDataBinding, which
 * creates the concrete subclass that finds each view. All fields are final and set once in the
 * constructor, so they can be read as soon as a factory returns. The floating button is the
 * FloatingActionButton class from the com.melnykov.fab library, not the platform or Material one.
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

public abstract class ActivityGroupSubJobBinding extends ViewDataBinding {
  /**
   * Declared as a TextView despite its btn prefix, so it exposes no Button-specific API.
   */
  @NonNull
  public final TextView btnGo;

  @NonNull
  public final Button btnaddtoinvoice;

  @NonNull
  public final Button btngenerateinvoice;

  @NonNull
  public final Button btnresetinvoice;

  /**
   * Typed as LinearLayout, so it offers no drawer open or close calls.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  /**
   * Comes from com.melnykov.fab; code expecting the Material FloatingActionButton cannot take this
   * field.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView gvItems;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgReport;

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

  /**
   * Assigns the views by parameter position. Seven TextView and three Button parameters sit side
   * by side, so reordering them would still compile but silently wire, for example, txtEmp to
   * txtEmpSelected.
   */
  protected ActivityGroupSubJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGo, Button btnaddtoinvoice, Button btngenerateinvoice, Button btnresetinvoice,
      LinearLayout drawerLayout, FloatingActionButton fab, ListView gvItems, ImageView imgLeft,
      ImageView imgReport, LinearLayout lnSelectEmployees, LinearLayout lnSelectSubjob,
      TextView txtEmp, TextView txtEmpSelected, TextView txtRightReset, TextView txtSubJob,
      TextView txtSubJobSelected, TextView txtTitle) {
    // The base class sizes its store of observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.btnaddtoinvoice = btnaddtoinvoice;
    this.btngenerateinvoice = btngenerateinvoice;
    this.btnresetinvoice = btnresetinvoice;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.gvItems = gvItems;
    this.imgLeft = imgLeft;
    this.imgReport = imgReport;
    this.lnSelectEmployees = lnSelectEmployees;
    this.lnSelectSubjob = lnSelectSubjob;
    this.txtEmp = txtEmp;
    this.txtEmpSelected = txtEmpSelected;
    this.txtRightReset = txtRightReset;
    this.txtSubJob = txtSubJob;
    this.txtSubJobSelected = txtSubJobSelected;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityGroupSubJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both root-taking overloads reach one inflateInternal call, so the layout id is named once
    // for them.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_sub_job, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupSubJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the hierarchy to root; false uses root only for layout parameters, as
    // LayoutInflater does.
    return ViewDataBinding.<ActivityGroupSubJobBinding>inflateInternal(inflater, R.layout.activity_group_sub_job, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupSubJobBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this ends in the overload passing null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_sub_job, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupSubJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The hierarchy comes back detached, so the caller must place getRoot(), for instance with
    // setContentView.
    return ViewDataBinding.<ActivityGroupSubJobBinding>inflateInternal(inflater, R.layout.activity_group_sub_job, null, false, component);
  }

  public static ActivityGroupSubJobBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGroupSubJobBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id; the cast narrows it to this
    // class.
    return (ActivityGroupSubJobBinding)bind(component, view, R.layout.activity_group_sub_job);
  }
}
