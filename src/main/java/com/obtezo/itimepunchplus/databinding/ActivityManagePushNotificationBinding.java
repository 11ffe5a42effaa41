/*
 * Holds typed references to the views of the activity_manage_push_notification layout, and offers
 * static factories that inflate that layout or wrap a root that is already inflated. Each factory
 * reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_manage_push_notification. These produce
 * ActivityManagePushNotificationBindingImpl, which fills the final fields once through the
 * protected constructor. Compared with the leave report binding, imgLeft is an ImageView, and the
 * list is lstEmp rather than gvItems.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivityManagePushNotificationBinding extends ViewDataBinding {
  /**
   * A TextView used under a button-like name, so it has no Button-specific API.
   */
  @NonNull
  public final TextView btnGo;

  @NonNull
  public final LinearLayout drawerLayout;

  /**
   * Floating button from the com.melnykov.fab library.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * imgHistory and imgLeft are both ImageViews, so only the constructor's argument order keeps
   * them apart.
   */
  @NonNull
  public final ImageView imgHistory;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final LinearLayout lnSelectEmployees;

  @NonNull
  public final LinearLayout lnSelectSubjob;

  @NonNull
  public final ListView lstEmp;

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
   * Arguments are assigned to fields in exactly this order. Six TextViews, two ImageViews and
   * three LinearLayouts share types, so a swapped argument compiles silently.
   */
  protected ActivityManagePushNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGo, LinearLayout drawerLayout, FloatingActionButton fab,
      ImageView imgHistory, ImageView imgLeft, LinearLayout lnSelectEmployees,
      LinearLayout lnSelectSubjob, ListView lstEmp, TextView txtEmp, TextView txtEmpSelected,
      TextView txtRightReset, TextView txtSubJob, TextView txtSubJobSelected, TextView txtTitle) {
    // The Impl subclass passes 0 local fields, so the base class observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.imgHistory = imgHistory;
    this.imgLeft = imgLeft;
    this.lnSelectEmployees = lnSelectEmployees;
    this.lnSelectSubjob = lnSelectSubjob;
    this.lstEmp = lstEmp;
    this.txtEmp = txtEmp;
    this.txtEmpSelected = txtEmpSelected;
    this.txtRightReset = txtRightReset;
    this.txtSubJob = txtSubJob;
    this.txtSubJobSelected = txtSubJobSelected;
    this.txtTitle = txtTitle;
  }

  /**
   * Uses the process-wide default component. attachToRoot decides whether the new view is added to
   * root or root only supplies layout params.
   */
  @NonNull
  public static ActivityManagePushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagePushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_manage_push_notification and returns the binding created for it.
    return ViewDataBinding.<ActivityManagePushNotificationBinding>inflateInternal(inflater, R.layout.activity_manage_push_notification, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static ActivityManagePushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagePushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityManagePushNotificationBinding>inflateInternal(inflater, R.layout.activity_manage_push_notification, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout.
   */
  public static ActivityManagePushNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManagePushNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind.
    return (ActivityManagePushNotificationBinding)bind(component, view, R.layout.activity_manage_push_notification);
  }
}
