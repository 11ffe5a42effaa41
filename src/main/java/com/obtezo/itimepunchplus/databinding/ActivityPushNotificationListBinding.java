/*
 * Gives typed access to the views of R.layout.activity_push_notification_list: the layout's image
 * view and list view are held as final fields. Static factories either inflate the layout or
 * attach to a view already inflated from it. Each factory ends in a ViewDataBinding helper with
 * this layout id, and the overloads that take no component pass DataBindingUtil's default one.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

/**
 * Abstract, so callers depend only on these view fields while the data binding runtime builds the
 * concrete instance.
 */
public abstract class ActivityPushNotificationListBinding extends ViewDataBinding {
  /**
   * Set once by the constructor to the view registered under R.id.img_left.
   */
  @NonNull
  public final ImageView imgLeft;

  /**
   * Set once by the constructor to the view registered under R.id.lst_emp; the concrete binding's
   * executeBindings never writes to it.
   */
  @NonNull
  public final ListView lstEmp;

  /**
   * Only subclasses call this, and only after both views have been located in the inflated tree.
   */
  protected ActivityPushNotificationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgLeft, ListView lstEmp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLeft = imgLeft;
    this.lstEmp = lstEmp;
  }

  /**
   * getDefaultComponent may return null, which the four-argument form accepts.
   */
  @NonNull
  public static ActivityPushNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_push_notification_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPushNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates under root, attaches only when attachToRoot is true, and returns
    // the binding typed as this class.
    return ViewDataBinding.<ActivityPushNotificationListBinding>inflateInternal(inflater, R.layout.activity_push_notification_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload below.
   */
  @NonNull
  public static ActivityPushNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_push_notification_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPushNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPushNotificationListBinding>inflateInternal(inflater, R.layout.activity_push_notification_list, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, again using the default component.
   */
  public static ActivityPushNotificationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPushNotificationListBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's bind with this layout id and casts the result to this type.
    return (ActivityPushNotificationListBinding)bind(component, view, R.layout.activity_push_notification_list);
  }
}
