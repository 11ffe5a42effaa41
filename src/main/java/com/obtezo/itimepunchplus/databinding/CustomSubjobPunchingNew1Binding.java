/*
 * Gives typed access to the views of R.layout.custom_subjob_punching_new1. Its eleven views are a
 * SwipeLayout, five buttons, four text views and an image, and each is held as a final field set
 * once by the constructor. The static inflate and bind overloads all end in ViewDataBinding with
 * this layout id. The overloads without a component pass DataBindingUtil's default one, and the
 * ones without a parent inflate detached.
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

import com.daimajia.swipe.SwipeLayout;
import com.obtezo.itimepunchplus.R;

/**
 * Callers reach each view through these fields, while the data binding runtime builds the concrete
 * subclass.
 */
public abstract class CustomSubjobPunchingNew1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final Button btnno;

  @NonNull
  public final Button btnyes;

  /**
   * Root of the layout (slot 0 in the concrete binding), so every other view held here lies inside
   * it.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView tvEarned;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvInTime;

  @NonNull
  public final TextView tvOutTime;

  /**
   * Parameters follow field-name order, not the slot order the concrete class maps, so each
   * argument lines up with its field by position alone.
   */
  protected CustomSubjobPunchingNew1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowImage, Button btnDelete, Button btnEdit, Button btnSure,
      Button btnno, Button btnyes, SwipeLayout swipe, TextView tvEarned, TextView tvHours,
      TextView tvInTime, TextView tvOutTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnSure = btnSure;
    this.btnno = btnno;
    this.btnyes = btnyes;
    this.swipe = swipe;
    this.tvEarned = tvEarned;
    this.tvHours = tvHours;
    this.tvInTime = tvInTime;
    this.tvOutTime = tvOutTime;
  }

  @NonNull
  public static CustomSubjobPunchingNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_subjob_punching_new1, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CustomSubjobPunchingNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only if attachToRoot is true, and returns the binding as this
    // type.
    return ViewDataBinding.<CustomSubjobPunchingNew1Binding>inflateInternal(inflater, R.layout.custom_subjob_punching_new1, root, attachToRoot, component);
  }

  @NonNull
  public static CustomSubjobPunchingNew1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_subjob_punching_new1, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CustomSubjobPunchingNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomSubjobPunchingNew1Binding>inflateInternal(inflater, R.layout.custom_subjob_punching_new1, null, false, component);
  }

  public static CustomSubjobPunchingNew1Binding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CustomSubjobPunchingNew1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for this layout id is of this type.
    return (CustomSubjobPunchingNew1Binding)bind(component, view, R.layout.custom_subjob_punching_new1);
  }
}
