package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragInvoiceHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final ListView gvItems;

  @NonNull
  public final ImageView imgLeft;

  protected FragInvoiceHistoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView gvItems, ImageView imgLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvItems = gvItems;
    this.imgLeft = imgLeft;
  }

  @NonNull
  public static FragInvoiceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_invoice_history_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragInvoiceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragInvoiceHistoryListBinding>inflateInternal(inflater, R.layout.frag_invoice_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragInvoiceHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_invoice_history_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragInvoiceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragInvoiceHistoryListBinding>inflateInternal(inflater, R.layout.frag_invoice_history_list, null, false, component);
  }

  public static FragInvoiceHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragInvoiceHistoryListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragInvoiceHistoryListBinding)bind(component, view, R.layout.frag_invoice_history_list);
  }
}
