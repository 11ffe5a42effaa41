/*
 * Gives typed access to lnShowView, the one identified view of the activity_home1_showcase layout,
 * plus static factories that produce the binding. The inflate overloads build the tree from
 * R.layout.activity_home1_showcase, and the bind overloads attach to an existing tree. The forms
 * without a component pass DataBindingUtil's default component to the deprecated forms that take
 * one.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class ActivityHome1ShowcaseBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass found; it is the only public view
   * reference in this binding.
   */
  @NonNull
  public final LinearLayout lnShowView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed local
   * fields with it.
   */
  protected ActivityHome1ShowcaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lnShowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnShowView = lnShowView;
  }

  @NonNull
  public static ActivityHome1ShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHome1ShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHome1ShowcaseBinding>inflateInternal(inflater, R.layout.activity_home1_showcase, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHome1ShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHome1ShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the new tree stands alone until the caller adds it
    // somewhere.
    return ViewDataBinding.<ActivityHome1ShowcaseBinding>inflateInternal(inflater, R.layout.activity_home1_showcase, null, false, component);
  }

  /**
   * Expects view to be the root of an already inflated activity_home1_showcase tree.
   */
  public static ActivityHome1ShowcaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHome1ShowcaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding to build, and the cast narrows its general
    // return type.
    return (ActivityHome1ShowcaseBinding)bind(component, view, R.layout.activity_home1_showcase);
  }
}
