/*
 * Provides typed fields for the views of the activity_filter_sub_job layout, plus static factories
 * that inflate it or bind a view already built from it. Each overload without a component uses
 * DataBindingUtil's default component and forwards to the overload taking an Object. That overload
 * passes this layout's resource id to ViewDataBinding, which creates the concrete subclass that
 * locates the six views. The fields are final and set only in the constructor, so they are ready
 * as soon as a factory returns.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class ActivityFilterSubJobBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ListView lstSubJobs;

  @NonNull
  public final SearchView search;

  @NonNull
  public final Button txtDone;

  @NonNull
  public final TextView txtSelectAll;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores the views the subclass found, by parameter position; txtSelectAll and txtTitle share a
   * type, so an order mix-up would compile and quietly bind the wrong view.
   */
  protected ActivityFilterSubJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLeft, ListView lstSubJobs, SearchView search, Button txtDone,
      TextView txtSelectAll, TextView txtTitle) {
    // _localFieldCount lets the base class size its store of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLeft = imgLeft;
    this.lstSubJobs = lstSubJobs;
    this.search = search;
    this.txtDone = txtDone;
    this.txtSelectAll = txtSelectAll;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityFilterSubJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both root-taking overloads meet at one inflateInternal call, so the layout id appears in one
    // place for them.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter_sub_job, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterSubJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the hierarchy to root; false only borrows root's layout parameters,
    // per LayoutInflater.
    return ViewDataBinding.<ActivityFilterSubJobBinding>inflateInternal(inflater, R.layout.activity_filter_sub_job, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterSubJobBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, this ends in the overload that passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter_sub_job, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterSubJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is unattached, so the caller must add getRoot() to a window or parent view.
    return ViewDataBinding.<ActivityFilterSubJobBinding>inflateInternal(inflater, R.layout.activity_filter_sub_job, null, false, component);
  }

  public static ActivityFilterSubJobBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFilterSubJobBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind gives back a ViewDataBinding for this layout id, which the cast narrows to
    // this class.
    return (ActivityFilterSubJobBinding)bind(component, view, R.layout.activity_filter_sub_job);
  }
}
