/*
 * Typed handle to the fragment_updatecomptimetracking layout, exposing an EditText, an ImageView,
 * a LinearLayout and two TextViews as final fields. The static inflate overloads all reach
 * inflateInternal with that layout id. The bind overloads reach ViewDataBinding.bind for a view
 * already inflated from that layout. Either path returns the concrete subclass, which looks up the
 * views and passes them through the protected constructor.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragmentUpdatecomptimetrackingBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtemp;

  @NonNull
  public final ImageView imgLeft;

  /**
   * Typed as LinearLayout, so the view with this id in the layout must be a LinearLayout or the
   * subclass cast fails at construction.
   */
  @NonNull
  public final LinearLayout layoutEmp;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only stores the references it is given; _localFieldCount is the count of observed fields,
   * which the subclass passes as 0.
   */
  protected FragmentUpdatecomptimetrackingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtemp, ImageView imgLeft, LinearLayout layoutEmp,
      TextView txtSave, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtemp = edtemp;
    this.imgLeft = imgLeft;
    this.layoutEmp = layoutEmp;
    this.txtSave = txtSave;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static FragmentUpdatecomptimetrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and forwards; attachToRoot decides whether
    // the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_updatecomptimetracking, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUpdatecomptimetrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdatecomptimetrackingBinding>inflateInternal(inflater, R.layout.fragment_updatecomptimetracking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdatecomptimetrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path with no parent and no attaching, so layout params from a parent are not applied
    // and the caller must attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_updatecomptimetracking, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUpdatecomptimetrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdatecomptimetrackingBinding>inflateInternal(inflater, R.layout.fragment_updatecomptimetracking, null, false, component);
  }

  public static FragmentUpdatecomptimetrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentUpdatecomptimetrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (FragmentUpdatecomptimetrackingBinding)bind(component, view, R.layout.fragment_updatecomptimetracking);
  }
}
