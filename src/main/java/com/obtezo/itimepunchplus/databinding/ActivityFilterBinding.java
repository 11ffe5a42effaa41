/*
 * Holds typed references to the seven views of the activity_filter layout: a button, an image and
 * five text views. The inflate overloads build a new tree, and the bind overloads wrap an existing
 * one. The overloads without a component substitute DataBindingUtil.getDefaultComponent() and
 * forward to the Object-typed variants, which reach ViewDataBinding with the layout id. Subclasses
 * locate the views and pass them to the constructor.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class ActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApplyFilter;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final TextView txtClearAll;

  @NonNull
  public final TextView txtEmp;

  @NonNull
  public final TextView txtEmpSelected;

  @NonNull
  public final TextView txtSubJob;

  @NonNull
  public final TextView txtSubJobSelected;

  /**
   * The views arrive already cast, and the order here (button, image, then five text views) is the
   * order a subclass must follow.
   */
  protected ActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApplyFilter, ImageView imgLeft, TextView txtClearAll, TextView txtEmp,
      TextView txtEmpSelected, TextView txtSubJob, TextView txtSubJobSelected) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track; the views
    // themselves are kept unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApplyFilter = btnApplyFilter;
    this.imgLeft = imgLeft;
    this.txtClearAll = txtClearAll;
    this.txtEmp = txtEmp;
    this.txtEmpSelected = txtEmpSelected;
    this.txtSubJob = txtSubJob;
    this.txtSubJobSelected = txtSubJobSelected;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so every inflate path ends in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here ties the new tree to this binding type.
    return ViewDataBinding.<ActivityFilterBinding>inflateInternal(inflater, R.layout.activity_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, for callers that attach getRoot() themselves, such as an
    // activity setting its content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false for attaching leaves the tree detached from any container.
    return ViewDataBinding.<ActivityFilterBinding>inflateInternal(inflater, R.layout.activity_filter, null, false, component);
  }

  public static ActivityFilterBinding bind(@NonNull View view) {
    // For a tree inflated elsewhere, this supplies the default component and wraps the tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the tree came from activity_filter, because that layout id picks the
    // binding class that is built.
    return (ActivityFilterBinding)bind(component, view, R.layout.activity_filter);
  }
}
