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

public abstract class FragUpdatemileageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final TextView txtSave;

  protected FragUpdatemileageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLeft, TextView txtSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLeft = imgLeft;
    this.txtSave = txtSave;
  }

  @NonNull
  public static FragUpdatemileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_updatemileage, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragUpdatemileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragUpdatemileageBinding>inflateInternal(inflater, R.layout.frag_updatemileage, root, attachToRoot, component);
  }

  @NonNull
  public static FragUpdatemileageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_updatemileage, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragUpdatemileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragUpdatemileageBinding>inflateInternal(inflater, R.layout.frag_updatemileage, null, false, component);
  }

  public static FragUpdatemileageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragUpdatemileageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragUpdatemileageBinding)bind(component, view, R.layout.frag_updatemileage);
  }
}
