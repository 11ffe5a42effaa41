package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragOtherexpenseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final TextView txtSave;

  protected FragOtherexpenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLeft, TextView txtSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLeft = imgLeft;
    this.txtSave = txtSave;
  }

  @NonNull
  public static FragOtherexpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_otherexpense, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragOtherexpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragOtherexpenseBinding>inflateInternal(inflater, R.layout.frag_otherexpense, root, attachToRoot, component);
  }

  @NonNull
  public static FragOtherexpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_otherexpense, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragOtherexpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragOtherexpenseBinding>inflateInternal(inflater, R.layout.frag_otherexpense, null, false, component);
  }

  public static FragOtherexpenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragOtherexpenseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragOtherexpenseBinding)bind(component, view, R.layout.frag_otherexpense);
  }
}
