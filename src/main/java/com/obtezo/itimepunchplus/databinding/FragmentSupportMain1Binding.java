/*
 * Gives typed access to the fragment_support_main1 layout through four TextView fields and a set
 * of static factories. Each inflate overload ends in inflateInternal with that layout id, and each
 * bind overload ends in ViewDataBinding.bind. The concrete subclass those calls return looks up
 * the views and passes them into the protected constructor, which only stores them.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragmentSupportMain1Binding extends ViewDataBinding {
  @NonNull
  public final TextView txtEmp;

  @NonNull
  public final TextView txtFaq;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtboss;

  /**
   * _localFieldCount is how many observable fields the subclass tracks, and
   * FragmentSupportMain1BindingImpl passes 0. The four views arrive already looked up, and the
   * subclass must pass them in this parameter order.
   */
  protected FragmentSupportMain1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtEmp, TextView txtFaq, TextView txtNext, TextView txtboss) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtEmp = txtEmp;
    this.txtFaq = txtFaq;
    this.txtNext = txtNext;
    this.txtboss = txtboss;
  }

  @NonNull
  public static FragmentSupportMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component; attachToRoot decides
    // whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_support_main1, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSupportMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportMain1Binding>inflateInternal(inflater, R.layout.fragment_support_main1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupportMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached until the
    // caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_support_main1, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSupportMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportMain1Binding>inflateInternal(inflater, R.layout.fragment_support_main1, null, false, component);
  }

  public static FragmentSupportMain1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSupportMain1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_support_main1, because the cast assumes the returned
    // binding is of this type.
    return (FragmentSupportMain1Binding)bind(component, view, R.layout.fragment_support_main1);
  }
}
