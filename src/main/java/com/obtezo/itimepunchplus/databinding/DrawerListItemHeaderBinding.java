package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class DrawerListItemHeaderBinding extends ViewDataBinding {
  protected DrawerListItemHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DrawerListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.drawer_list_item_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DrawerListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrawerListItemHeaderBinding>inflateInternal(inflater, R.layout.drawer_list_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.drawer_list_item_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DrawerListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrawerListItemHeaderBinding>inflateInternal(inflater, R.layout.drawer_list_item_header, null, false, component);
  }

  public static DrawerListItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DrawerListItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (DrawerListItemHeaderBinding)bind(component, view, R.layout.drawer_list_item_header);
  }
}
