/*
 * Exposes the txtsubmit TextView of layout fragment_support_detail1_select1_detail1_2 and offers
 * static ways to get a binding for it. The overloads without a component fetch DataBindingUtil's
 * default component and forward to the overload that takes one. The inflate path goes through
 * ViewDataBinding.inflateInternal with the layout resource, and the bind path wraps a view that
 * already exists. A concrete subclass fills the field through the protected constructor.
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

public abstract class FragmentSupportDetail1Select1Detail12Binding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it refers to the same view for the binding's whole
   * lifetime.
   */
  @NonNull
  public final TextView txtsubmit;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0.
   */
  protected FragmentSupportDetail1Select1Detail12Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtsubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtsubmit = txtsubmit;
  }

  @NonNull
  public static FragmentSupportDetail1Select1Detail12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at each call, not cached, so whatever default is set at that
    // moment is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1_detail1_2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSupportDetail1Select1Detail12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSupportDetail1Select1Detail12Binding>inflateInternal(inflater, R.layout.fragment_support_detail1_select1_detail1_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupportDetail1Select1Detail12Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select1_detail1_2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSupportDetail1Select1Detail12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportDetail1Select1Detail12Binding>inflateInternal(inflater, R.layout.fragment_support_detail1_select1_detail1_2, null, false, component);
  }

  public static FragmentSupportDetail1Select1Detail12Binding bind(@NonNull View view) {
    // Uses the same default-component lookup as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSupportDetail1Select1Detail12Binding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind builds or finds the binding for this layout id on the view; the cast
    // narrows its ViewDataBinding result to this type.
    return (FragmentSupportDetail1Select1Detail12Binding)bind(component, view, R.layout.fragment_support_detail1_select1_detail1_2);
  }
}
