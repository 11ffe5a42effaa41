/*
 * Declares the typed entry points for the frag_push_noti layout: a button, a message field, an
 * image, six radio buttons and three text views, all final fields set once by the constructor.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the layout ID
 * frag_push_noti. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * bind wraps a view that has already been inflated, and FragPushNotiBindingImpl supplies the
 * actual views from its slot array.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragPushNotiBinding extends ViewDataBinding {
  @NonNull
  public final Button btnsetnoti;

  @NonNull
  public final EditText edtMsg;

  @NonNull
  public final ImageView imgLeft;

  /**
   * rbDaily through rbYearly are six independent fields, and the binding itself never reads or
   * sets which one is checked; callers query each button.
   */
  @NonNull
  public final RadioButton rbDaily;

  @NonNull
  public final RadioButton rbHourly;

  @NonNull
  public final RadioButton rbMonthly;

  @NonNull
  public final RadioButton rbOneTime;

  @NonNull
  public final RadioButton rbWeekly;

  @NonNull
  public final RadioButton rbYearly;

  @NonNull
  public final TextView txtdate;

  @NonNull
  public final TextView txtemp;

  @NonNull
  public final TextView txttime;

  /**
   * Parameters come in alphabetical field-name order, not the order of the views in the layout.
   * Six of them are RadioButtons and three are TextViews, so passing two of the same type in
   * swapped positions still compiles but binds the wrong fields.
   */
  protected FragPushNotiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnsetnoti, EditText edtMsg, ImageView imgLeft, RadioButton rbDaily,
      RadioButton rbHourly, RadioButton rbMonthly, RadioButton rbOneTime, RadioButton rbWeekly,
      RadioButton rbYearly, TextView txtdate, TextView txtemp, TextView txttime) {
    // The parent stores the root and the component before any view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnsetnoti = btnsetnoti;
    this.edtMsg = edtMsg;
    this.imgLeft = imgLeft;
    this.rbDaily = rbDaily;
    this.rbHourly = rbHourly;
    this.rbMonthly = rbMonthly;
    this.rbOneTime = rbOneTime;
    this.rbWeekly = rbWeekly;
    this.rbYearly = rbYearly;
    this.txtdate = txtdate;
    this.txtemp = txtemp;
    this.txttime = txttime;
  }

  @NonNull
  public static FragPushNotiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_push_noti, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragPushNotiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is where every inflate path meets, with the layout ID fixed to frag_push_noti.
    return ViewDataBinding.<FragPushNotiBinding>inflateInternal(inflater, R.layout.frag_push_noti, root, attachToRoot, component);
  }

  @NonNull
  public static FragPushNotiBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like inflating with a null parent and attachToRoot false, so the caller must attach
    // the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_push_noti, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragPushNotiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view comes back unattached, with no layout parameters taken
    // from a container.
    return ViewDataBinding.<FragPushNotiBinding>inflateInternal(inflater, R.layout.frag_push_noti, null, false, component);
  }

  public static FragPushNotiBinding bind(@NonNull View view) {
    // Uses the default component for a view that already exists, which should be the root of a
    // frag_push_noti layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragPushNotiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout ID passed matches this binding type.
    return (FragPushNotiBinding)bind(component, view, R.layout.frag_push_noti);
  }
}
