/*
 * Holds typed references to the ten id'd views of the activity_manage_push_notification_history
 * layout, and offers factories that inflate that layout or wrap an existing root. The factories
 * finish in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_manage_push_notification_history. That yields
 * ActivityManagePushNotificationHistoryBindingImpl, which sets the final fields once through the
 * protected constructor. This layout has a single selector row and a txtReset view instead of
 * txtRightReset.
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

public abstract class ActivityManagePushNotificationHistoryBinding extends ViewDataBinding {
  /**
   * Typed as a TextView despite its name.
   */
  @NonNull
  public final TextView btnGo;

  /**
   * Floating button from the com.melnykov.fab library.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * imgDelete and imgLeft are both ImageViews, told apart only by argument position.
   */
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final LinearLayout lnSelectEmployees;

  @NonNull
  public final ListView lstEmp;

  @NonNull
  public final TextView txtEmp;

  @NonNull
  public final TextView txtEmpSelected;

  @NonNull
  public final TextView txtReset;

  @NonNull
  public final TextView txtTitle;

  /**
   * Argument order is binding: five TextViews and two ImageViews share types, so a mix-up still
   * compiles.
   */
  protected ActivityManagePushNotificationHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGo, FloatingActionButton fab, ImageView imgDelete,
      ImageView imgLeft, LinearLayout lnSelectEmployees, ListView lstEmp, TextView txtEmp,
      TextView txtEmpSelected, TextView txtReset, TextView txtTitle) {
    // The subclass passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.fab = fab;
    this.imgDelete = imgDelete;
    this.imgLeft = imgLeft;
    this.lnSelectEmployees = lnSelectEmployees;
    this.lstEmp = lstEmp;
    this.txtEmp = txtEmp;
    this.txtEmpSelected = txtEmpSelected;
    this.txtReset = txtReset;
    this.txtTitle = txtTitle;
  }

  /**
   * Uses the default component; attachToRoot chooses between adding the view to root and only
   * taking layout params from it.
   */
  @NonNull
  public static ActivityManagePushNotificationHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagePushNotificationHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the history layout and returns its binding.
    return ViewDataBinding.<ActivityManagePushNotificationHistoryBinding>inflateInternal(inflater, R.layout.activity_manage_push_notification_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityManagePushNotificationHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagePushNotificationHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityManagePushNotificationHistoryBinding>inflateInternal(inflater, R.layout.activity_manage_push_notification_history, null, false, component);
  }

  /**
   * Wraps a root already inflated from the history layout.
   */
  public static ActivityManagePushNotificationHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManagePushNotificationHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base bind's ViewDataBinding result.
    return (ActivityManagePushNotificationHistoryBinding)bind(component, view, R.layout.activity_manage_push_notification_history);
  }
}
