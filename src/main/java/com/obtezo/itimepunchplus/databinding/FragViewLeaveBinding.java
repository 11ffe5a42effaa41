/*
 * Gives typed access to the frag_view_leave layout: a button, a floating action button, two
 * LinearLayouts, a ListView and ten TextViews, each held in a final field. Callers reach it
 * through the static inflate overloads, which inflate the layout, or through bind, which wraps a
 * view that already exists. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). They then call the deprecated Object-typed overloads,
 * which pass R.layout.frag_view_leave to ViewDataBinding. FragViewLeaveBindingImpl builds the
 * instance and looks up every view before this class stores it.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnykov.fab.FloatingActionButton;
import com.obtezo.itimepunchplus.R;

public abstract class FragViewLeaveBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  /**
   * The floating action button type comes from an external library rather than the platform widget
   * package, so code that uses this field depends on that library.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout llSummary;

  @NonNull
  public final LinearLayout lnHdrView;

  @NonNull
  public final ListView lvItems;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvSAvailable;

  @NonNull
  public final TextView tvSRemaining;

  @NonNull
  public final TextView tvSUsed;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvVAvailable;

  @NonNull
  public final TextView tvVRemaining;

  @NonNull
  public final TextView tvVUsed;

  @NonNull
  public final TextView txtfromdate;

  @NonNull
  public final TextView txttodate;

  /**
   * The parameters come in alphabetical order by field name, not in the order the views appear in
   * the layout. A subclass must therefore pass each view in its named position, and two TextViews
   * swapped here would compile but show data in the wrong place.
   */
  protected FragViewLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGo, FloatingActionButton fab, LinearLayout llSummary, LinearLayout lnHdrView,
      ListView lvItems, TextView tvDetails, TextView tvSAvailable, TextView tvSRemaining,
      TextView tvSUsed, TextView tvSummary, TextView tvVAvailable, TextView tvVRemaining,
      TextView tvVUsed, TextView txtfromdate, TextView txttodate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.fab = fab;
    this.llSummary = llSummary;
    this.lnHdrView = lnHdrView;
    this.lvItems = lvItems;
    this.tvDetails = tvDetails;
    this.tvSAvailable = tvSAvailable;
    this.tvSRemaining = tvSRemaining;
    this.tvSUsed = tvSUsed;
    this.tvSummary = tvSummary;
    this.tvVAvailable = tvVAvailable;
    this.tvVRemaining = tvVRemaining;
    this.tvVUsed = tvVUsed;
    this.txtfromdate = txtfromdate;
    this.txttodate = txttodate;
  }

  @NonNull
  public static FragViewLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated tree to root. Passing false uses root only for
    // layout params, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_view_leave, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragViewLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragViewLeaveBinding>inflateInternal(inflater, R.layout.frag_view_leave, root, attachToRoot, component);
  }

  @NonNull
  public static FragViewLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, so the caller must add the returned
    // root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_view_leave, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragViewLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragViewLeaveBinding>inflateInternal(inflater, R.layout.frag_view_leave, null, false, component);
  }

  public static FragViewLeaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragViewLeaveBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the frag_view_leave layout id on an inflated view and casts it to
    // this type.
    return (FragViewLeaveBinding)bind(component, view, R.layout.frag_view_leave);
  }
}
