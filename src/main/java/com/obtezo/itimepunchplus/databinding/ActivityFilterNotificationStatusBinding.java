/*
 * Gives typed access to the views of the activity_filter_notification_status layout and supplies
 * static ways to inflate it or bind an existing view. Each convenience overload resolves
 * DataBindingUtil's default component and forwards to the overload taking an Object. That overload
 * hands this layout's resource id to ViewDataBinding, which builds the concrete subclass that
 * locates the five views. Every view field is final and set in the constructor, so it is usable
 * the moment a factory returns.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class ActivityFilterNotificationStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ListView lstNotification;

  @NonNull
  public final Button txtDone;

  @NonNull
  public final TextView txtSelectAll;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores views the subclass found, by parameter position; txtSelectAll and txtTitle are both
   * TextView, so mixing up their order would compile yet bind the wrong widget.
   */
  protected ActivityFilterNotificationStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgLeft, ListView lstNotification, Button txtDone,
      TextView txtSelectAll, TextView txtTitle) {
    // The base class sizes its store of observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLeft = imgLeft;
    this.lstNotification = lstNotification;
    this.txtDone = txtDone;
    this.txtSelectAll = txtSelectAll;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityFilterNotificationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Funnels into the four-argument overload so both root-taking paths share one inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter_notification_status, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterNotificationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the hierarchy to root; false uses root only for layout parameters, as
    // LayoutInflater does.
    return ViewDataBinding.<ActivityFilterNotificationStatusBinding>inflateInternal(inflater, R.layout.activity_filter_notification_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterNotificationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, this resolves to the overload that passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter_notification_status, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterNotificationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned hierarchy has no parent, so the caller must attach getRoot(), for example
    // through setContentView.
    return ViewDataBinding.<ActivityFilterNotificationStatusBinding>inflateInternal(inflater, R.layout.activity_filter_notification_status, null, false, component);
  }

  public static ActivityFilterNotificationStatusBinding bind(@NonNull View view) {
    // Picks the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFilterNotificationStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind yields a ViewDataBinding for this layout id, which the cast narrows to this
    // class.
    return (ActivityFilterNotificationStatusBinding)bind(component, view, R.layout.activity_filter_notification_status);
  }
}
