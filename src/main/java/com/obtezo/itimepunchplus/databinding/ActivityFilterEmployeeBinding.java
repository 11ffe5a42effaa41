/*
 * Holds typed references to the five views of the activity_filter_employee layout: an image, a
 * list, a search box, a button and a text view. The inflate overloads create a new tree, and the
 * bind overloads wrap an existing one. Overloads without a component fill in the default one from
 * DataBindingUtil and forward to the deprecated Object-typed forms. A subclass finds the views and
 * passes them to the constructor.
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

public abstract class ActivityFilterEmployeeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ListView lstEmp;

  /**
   * This is the androidx.appcompat SearchView, so code casting or configuring it must use that
   * class and not android.widget.SearchView.
   */
  @NonNull
  public final SearchView search;

  /**
   * txtDone holds a Button, so code using it must treat it as a Button.
   */
  @NonNull
  public final Button txtDone;

  @NonNull
  public final TextView txtSelectAll;

  /**
   * The parameter order (image, list, search, button, text) is the contract a subclass's casts
   * must match.
   */
  protected ActivityFilterEmployeeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgLeft, ListView lstEmp, SearchView search, Button txtDone,
      TextView txtSelectAll) {
    // The count of observed fields goes to ViewDataBinding, and the views are then stored as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLeft = imgLeft;
    this.lstEmp = lstEmp;
    this.search = search;
    this.txtDone = txtDone;
    this.txtSelectAll = txtSelectAll;
  }

  @NonNull
  public static ActivityFilterEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter_employee, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_filter_employee and returns its binding through the data binding path.
    return ViewDataBinding.<ActivityFilterEmployeeBinding>inflateInternal(inflater, R.layout.activity_filter_employee, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with the default component, leaving the caller to attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter_employee, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean no container receives the new views.
    return ViewDataBinding.<ActivityFilterEmployeeBinding>inflateInternal(inflater, R.layout.activity_filter_employee, null, false, component);
  }

  public static ActivityFilterEmployeeBinding bind(@NonNull View view) {
    // Wraps a tree that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFilterEmployeeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the tree having come from activity_filter_employee, since that layout id
    // selects the binding built.
    return (ActivityFilterEmployeeBinding)bind(component, view, R.layout.activity_filter_employee);
  }
}
