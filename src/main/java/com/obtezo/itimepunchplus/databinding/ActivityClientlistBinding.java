package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class ActivityClientlistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ListView lstEmp;

  @NonNull
  public final TextView txtAdd;

  protected ActivityClientlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLeft, ListView lstEmp, TextView txtAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLeft = imgLeft;
    this.lstEmp = lstEmp;
    this.txtAdd = txtAdd;
  }

  @NonNull
  public static ActivityClientlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_clientlist, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClientlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClientlistBinding>inflateInternal(inflater, R.layout.activity_clientlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClientlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_clientlist, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClientlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClientlistBinding>inflateInternal(inflater, R.layout.activity_clientlist, null, false, component);
  }

  public static ActivityClientlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityClientlistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClientlistBinding)bind(component, view, R.layout.activity_clientlist);
  }
}
