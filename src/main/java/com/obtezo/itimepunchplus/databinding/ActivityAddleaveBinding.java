/*
 * Holds typed references to the 19 named views of the activity_addleave layout: four EditText, one
 * ImageView, two LinearLayout, one RadioGroup and eleven TextView fields. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component to the overloads
 * that take one. Those in turn call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_addleave. ActivityAddleaveBindingImpl fills the fields through the protected
 * constructor, and callers then use them directly.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class ActivityAddleaveBinding extends ViewDataBinding {
  /**
   * Each field is final and non-null and is set only by the constructor, so the view references
   * stay fixed for the binding's life.
   */
  @NonNull
  public final EditText edEnddate;

  @NonNull
  public final EditText edStartdate;

  @NonNull
  public final EditText edTime;

  @NonNull
  public final EditText edtemp;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final LinearLayout layTextviews;

  @NonNull
  public final LinearLayout layoutEmp;

  @NonNull
  public final RadioGroup radType;

  @NonNull
  public final TextView tvEnddate;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvRemainingVal;

  @NonNull
  public final TextView tvStartdate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalVal;

  @NonNull
  public final TextView tvUsed;

  @NonNull
  public final TextView tvUsedVal;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final TextView txtTitle;

  /**
   * Argument order must match the field order exactly; eleven TextView parameters share one type,
   * so passing two in swapped order would compile yet bind the wrong views.
   */
  protected ActivityAddleaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edEnddate, EditText edStartdate, EditText edTime, EditText edtemp, ImageView imgLeft,
      LinearLayout layTextviews, LinearLayout layoutEmp, RadioGroup radType, TextView tvEnddate,
      TextView tvRemaining, TextView tvRemainingVal, TextView tvStartdate, TextView tvTime,
      TextView tvTotal, TextView tvTotalVal, TextView tvUsed, TextView tvUsedVal, TextView txtSave,
      TextView txtTitle) {
    // The base class receives the observable field count; the subclass passes 0 because nothing in
    // this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.edEnddate = edEnddate;
    this.edStartdate = edStartdate;
    this.edTime = edTime;
    this.edtemp = edtemp;
    this.imgLeft = imgLeft;
    this.layTextviews = layTextviews;
    this.layoutEmp = layoutEmp;
    this.radType = radType;
    this.tvEnddate = tvEnddate;
    this.tvRemaining = tvRemaining;
    this.tvRemainingVal = tvRemainingVal;
    this.tvStartdate = tvStartdate;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
    this.tvTotalVal = tvTotalVal;
    this.tvUsed = tvUsed;
    this.tvUsedVal = tvUsedVal;
    this.txtSave = txtSave;
    this.txtTitle = txtTitle;
  }

  /**
   * Uses the default component; as with LayoutInflater, the new root is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityAddleaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_addleave, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddleaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_addleave is the only layout this class inflates; a null root means no
    // parent and no parent layout params.
    return ViewDataBinding.<ActivityAddleaveBinding>inflateInternal(inflater, R.layout.activity_addleave, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place the returned
   * root.
   */
  @NonNull
  public static ActivityAddleaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_addleave, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddleaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddleaveBinding>inflateInternal(inflater, R.layout.activity_addleave, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from activity_addleave, using the default
   * component.
   */
  public static ActivityAddleaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAddleaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class that is built; the cast to this type relies on the
    // view coming from that layout.
    return (ActivityAddleaveBinding)bind(component, view, R.layout.activity_addleave);
  }
}
