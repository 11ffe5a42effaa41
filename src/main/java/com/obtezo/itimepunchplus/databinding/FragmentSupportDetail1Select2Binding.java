/*
 * Gives typed access to the views of layout fragment_support_detail1_select2: seven radio buttons
 * option1 to option7 and two text views, txtBack and txtNext. Instances come from inflating that
 * layout, each inflate overload ending in ViewDataBinding.inflateInternal with its layout id, or
 * from bind, which wraps a root view already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The binding only hands out view references and itself
 * reads or sets no state on them.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragmentSupportDetail1Select2Binding extends ViewDataBinding {
  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  @NonNull
  public final RadioButton option5;

  @NonNull
  public final RadioButton option6;

  @NonNull
  public final RadioButton option7;

  @NonNull
  public final TextView txtBack;

  @NonNull
  public final TextView txtNext;

  /**
   * Subclasses call this with the nine views in field order, option1 through option7, then txtBack
   * and txtNext; swapping two arguments of the same type would compile but bind the wrong views.
   */
  protected FragmentSupportDetail1Select2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton option1, RadioButton option2, RadioButton option3,
      RadioButton option4, RadioButton option5, RadioButton option6, RadioButton option7,
      TextView txtBack, TextView txtNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
    this.txtBack = txtBack;
    this.txtNext = txtNext;
  }

  @NonNull
  public static FragmentSupportDetail1Select2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated tree, and attachToRoot true also adds the
    // tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSupportDetail1Select2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportDetail1Select2Binding>inflateInternal(inflater, R.layout.fragment_support_detail1_select2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupportDetail1Select2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_support_detail1_select2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSupportDetail1Select2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportDetail1Select2Binding>inflateInternal(inflater, R.layout.fragment_support_detail1_select2, null, false, component);
  }

  public static FragmentSupportDetail1Select2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSupportDetail1Select2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casting the result of ViewDataBinding.bind with this layout id assumes view is the root of
    // this layout.
    return (FragmentSupportDetail1Select2Binding)bind(component, view, R.layout.fragment_support_detail1_select2);
  }
}
