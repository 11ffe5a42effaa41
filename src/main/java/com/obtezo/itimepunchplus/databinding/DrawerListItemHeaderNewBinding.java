/*
 * Gives typed access to the ImageButton and the username TextView of the
 * drawer_list_item_header_new layout, plus static factories that produce the binding. The
 * overloads without a component argument forward DataBindingUtil's default component to the
 * deprecated overloads. Those pass this layout's resource id to ViewDataBinding's inflate and bind
 * helpers, which build the concrete subclass, and it supplies the found views to the protected
 * constructor.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class DrawerListItemHeaderNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView tvUsername;

  /**
   * The subclass passes the views positionally in this order, so changing the parameter order
   * means changing its casts as well.
   */
  protected DrawerListItemHeaderNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static DrawerListItemHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerListItemHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrawerListItemHeaderNewBinding>inflateInternal(inflater, R.layout.drawer_list_item_header_new, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerListItemHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerListItemHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the view comes back detached, and its XML layout
    // parameters are not applied until a parent adds it.
    return ViewDataBinding.<DrawerListItemHeaderNewBinding>inflateInternal(inflater, R.layout.drawer_list_item_header_new, null, false, component);
  }

  public static DrawerListItemHeaderNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerListItemHeaderNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DrawerListItemHeaderNewBinding)bind(component, view, R.layout.drawer_list_item_header_new);
  }
}
