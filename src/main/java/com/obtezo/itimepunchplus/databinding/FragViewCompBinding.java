/*
 * Declares the typed entry points for the frag_view_comp layout: a go button, a floating action
 * button, a list view and three text views for a total count and a from and to date, each a final
 * field set once. Every inflate overload ends in ViewDataBinding.inflateInternal with the layout
 * ID frag_view_comp. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * bind wraps a view that has already been inflated, and FragViewCompBindingImpl supplies the
 * views.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnykov.fab.FloatingActionButton;
import com.obtezo.itimepunchplus.R;

public abstract class FragViewCompBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  /**
   * Typed as the FloatingActionButton from the com.melnykov.fab library, not an Android widget, so
   * the layout must use that class for the subclass cast to work.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * The binding only holds the ListView; filling it through an adapter is the caller's job.
   */
  @NonNull
  public final ListView lvItems;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView txtfromdate;

  @NonNull
  public final TextView txttodate;

  /**
   * Parameters follow alphabetical field names. The three TextViews sit next to each other, so
   * swapping two of them compiles but shows the count or dates in the wrong view.
   */
  protected FragViewCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGo, FloatingActionButton fab, ListView lvItems, TextView tvTotalCount,
      TextView txtfromdate, TextView txttodate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.fab = fab;
    this.lvItems = lvItems;
    this.tvTotalCount = tvTotalCount;
    this.txtfromdate = txtfromdate;
    this.txttodate = txttodate;
  }

  @NonNull
  public static FragViewCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root, while false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_view_comp, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragViewCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path meets here, with the layout ID fixed.
    return ViewDataBinding.<FragViewCompBinding>inflateInternal(inflater, R.layout.frag_view_comp, root, attachToRoot, component);
  }

  @NonNull
  public static FragViewCompBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like inflating with a null parent and attachToRoot false, so the returned root must be
    // attached by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_view_comp, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragViewCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragViewCompBinding>inflateInternal(inflater, R.layout.frag_view_comp, null, false, component);
  }

  public static FragViewCompBinding bind(@NonNull View view) {
    // Uses the default component for an existing view, which should be the root of a
    // frag_view_comp layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragViewCompBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the layout ID matches this binding type.
    return (FragViewCompBinding)bind(component, view, R.layout.frag_view_comp);
  }
}
