package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragmentSupportDetail1Select3FreeUserBinding extends ViewDataBinding {
  protected FragmentSupportDetail1Select3FreeUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSupportDetail1Select3FreeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select3_free_user, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSupportDetail1Select3FreeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportDetail1Select3FreeUserBinding>inflateInternal(inflater, R.layout.fragment_support_detail1_select3_free_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupportDetail1Select3FreeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select3_free_user, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSupportDetail1Select3FreeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportDetail1Select3FreeUserBinding>inflateInternal(inflater, R.layout.fragment_support_detail1_select3_free_user, null, false, component);
  }

  public static FragmentSupportDetail1Select3FreeUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSupportDetail1Select3FreeUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSupportDetail1Select3FreeUserBinding)bind(component, view, R.layout.fragment_support_detail1_select3_free_user);
  }
}
