/*
 * Exposes the views of the activity_filter_employee_push layout as typed final fields, and offers
 * static factories that inflate that layout or attach to a view already inflated from it. Each
 * overload without a component fetches DataBindingUtil's default component and passes it to the
 * matching overload that takes an Object. That overload calls ViewDataBinding with this layout's
 * resource id, and a concrete subclass finds the views. The fields are set once in the constructor
 * and never reassigned, so callers can read them as soon as inflate or bind returns.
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

public abstract class ActivityFilterEmployeePushBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ListView lstEmp;

  @NonNull
  public final SearchView search;

  @NonNull
  public final Button txtDone;

  @NonNull
  public final TextView txtSelectAll;

  @NonNull
  public final TextView txtTitle;

  /**
   * Receives views the subclass has already located and stores each in the field of the same
   * position. Several parameters share a type, so swapping two of them, for example txtSelectAll
   * and txtTitle, would compile and silently wire the wrong view.
   */
  protected ActivityFilterEmployeePushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLeft, ListView lstEmp, SearchView search, Button txtDone, TextView txtSelectAll,
      TextView txtTitle) {
    // The base class uses _localFieldCount to size its store of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLeft = imgLeft;
    this.lstEmp = lstEmp;
    this.search = search;
    this.txtDone = txtDone;
    this.txtSelectAll = txtSelectAll;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityFilterEmployeePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both root-taking overloads end at the same inflateInternal call, so layout resolution lives
    // in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter_employee_push, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterEmployeePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters, as in LayoutInflater.
    return ViewDataBinding.<ActivityFilterEmployeePushBinding>inflateInternal(inflater, R.layout.activity_filter_employee_push, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterEmployeePushBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so this reaches the overload that passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter_employee_push, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterEmployeePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached, so the caller must place getRoot() somewhere, for example with
    // setContentView.
    return ViewDataBinding.<ActivityFilterEmployeePushBinding>inflateInternal(inflater, R.layout.activity_filter_employee_push, null, false, component);
  }

  public static ActivityFilterEmployeePushBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFilterEmployeePushBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id; the cast narrows it to this
    // class.
    return (ActivityFilterEmployeePushBinding)bind(component, view, R.layout.activity_filter_employee_push);
  }
}
