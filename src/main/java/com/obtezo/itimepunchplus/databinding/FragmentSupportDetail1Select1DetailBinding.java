/*
 * Gives typed access to the views of layout fragment_support_detail1_select1_detail: two text
 * views, txtDesc and txtsubmit. An instance is made either by inflating that layout, where every
 * inflate overload reaches ViewDataBinding.inflateInternal with its layout id, or by wrapping an
 * already inflated root through bind. Overloads lacking a component argument use
 * DataBindingUtil.getDefaultComponent(), so both call styles return the same binding type.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragmentSupportDetail1Select1DetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtsubmit;

  /**
   * Only subclasses call this, passing txtDesc before txtsubmit as found in the inflated tree;
   * both fields are then fixed.
   */
  protected FragmentSupportDetail1Select1DetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtDesc, TextView txtsubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDesc = txtDesc;
    this.txtsubmit = txtsubmit;
  }

  @NonNull
  public static FragmentSupportDetail1Select1DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; when attachToRoot is true the inflated tree is also added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSupportDetail1Select1DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportDetail1Select1DetailBinding>inflateInternal(inflater, R.layout.fragment_support_detail1_select1_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupportDetail1Select1DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSupportDetail1Select1DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportDetail1Select1DetailBinding>inflateInternal(inflater, R.layout.fragment_support_detail1_select1_detail, null, false, component);
  }

  public static FragmentSupportDetail1Select1DetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSupportDetail1Select1DetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id to ViewDataBinding.bind and casts the result, which assumes view is
    // the root of this layout.
    return (FragmentSupportDetail1Select1DetailBinding)bind(component, view, R.layout.fragment_support_detail1_select1_detail);
  }
}
