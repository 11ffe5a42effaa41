/*
 * Holds one typed reference for each named view in the activity_add_client layout: seven EditText,
 * two ImageView and eight TextView fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_add_client, so
 * the layout id is fixed here. The subclass ActivityAddClientBindingImpl supplies the views
 * through the protected constructor. Callers read the fields directly after inflating; no other
 * state is kept.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class ActivityAddClientBinding extends ViewDataBinding {
  /**
   * Every field is final and marked non-null, and the constructor is the only place that sets it,
   * so a binding never swaps views after creation.
   */
  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtComapnyAddress;

  @NonNull
  public final EditText edtCompanyName;

  @NonNull
  public final EditText edtCountry;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtState;

  @NonNull
  public final EditText edtZipcode;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvComapnyAddress;

  @NonNull
  public final TextView tvCompanyname;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvZipcode;

  @NonNull
  public final TextView tvemail;

  @NonNull
  public final TextView txtDone;

  /**
   * The subclass must pass views in exactly this parameter order; several share a type, so a
   * swapped pair would still compile and bind the wrong view.
   */
  protected ActivityAddClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtCity, EditText edtComapnyAddress, EditText edtCompanyName, EditText edtCountry,
      EditText edtEmail, EditText edtState, EditText edtZipcode, ImageView imgLeft,
      ImageView imgLogo, TextView tvCity, TextView tvComapnyAddress, TextView tvCompanyname,
      TextView tvCountry, TextView tvState, TextView tvZipcode, TextView tvemail,
      TextView txtDone) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtCity = edtCity;
    this.edtComapnyAddress = edtComapnyAddress;
    this.edtCompanyName = edtCompanyName;
    this.edtCountry = edtCountry;
    this.edtEmail = edtEmail;
    this.edtState = edtState;
    this.edtZipcode = edtZipcode;
    this.imgLeft = imgLeft;
    this.imgLogo = imgLogo;
    this.tvCity = tvCity;
    this.tvComapnyAddress = tvComapnyAddress;
    this.tvCompanyname = tvCompanyname;
    this.tvCountry = tvCountry;
    this.tvState = tvState;
    this.tvZipcode = tvZipcode;
    this.tvemail = tvemail;
    this.txtDone = txtDone;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot follows LayoutInflater and adds the new
   * root to root only when true.
   */
  @NonNull
  public static ActivityAddClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_add_client, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root nothing is attached and the inflated root gets no parent layout params.
    return ViewDataBinding.<ActivityAddClientBinding>inflateInternal(inflater, R.layout.activity_add_client, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, leaving the caller to place the returned root
   * view.
   */
  @NonNull
  public static ActivityAddClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_add_client, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddClientBinding>inflateInternal(inflater, R.layout.activity_add_client, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, again using the default component.
   */
  public static ActivityAddClientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAddClientBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, and the cast relies on that id matching
    // the given view.
    return (ActivityAddClientBinding)bind(component, view, R.layout.activity_add_client);
  }
}
