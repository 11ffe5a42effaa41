/*
 * Gives typed access to five views of the row_manage_push_list_history layout: a CheckBox and four
 * TextViews. A concrete subclass made by the data binding library sets the fields, either after
 * inflate builds a row from the layout resource or when bind wraps a view tree that already
 * exists. Methods that take no component argument pass the library's default component along.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class RowManagePushListHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chPush;

  @NonNull
  public final TextView txtEmpName;

  @NonNull
  public final TextView txtLastSeenOn;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtType;

  /**
   * Every field is final and set only here. The concrete subclass calls with views in this order,
   * so changing the parameters means changing its casts to match.
   */
  protected RowManagePushListHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox chPush, TextView txtEmpName, TextView txtLastSeenOn,
      TextView txtMsg, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chPush = chPush;
    this.txtEmpName = txtEmpName;
    this.txtLastSeenOn = txtLastSeenOn;
    this.txtMsg = txtMsg;
    this.txtType = txtType;
  }

  /**
   * attachToRoot true attaches the row to root. With false, root lends only its layout parameters,
   * as adapters usually need for rows they attach themselves.
   */
  @NonNull
  public static RowManagePushListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_manage_push_list_history, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowManagePushListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowManagePushListHistoryBinding>inflateInternal(inflater, R.layout.row_manage_push_list_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so no container layout parameters reach the row's
   * root.
   */
  @NonNull
  public static RowManagePushListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_manage_push_list_history, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowManagePushListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowManagePushListHistoryBinding>inflateInternal(inflater, R.layout.row_manage_push_list_history, null, false, component);
  }

  /**
   * The view must be the root of a row_manage_push_list_history layout. That layout id decides
   * which binding is created, and the result is cast to this type.
   */
  public static RowManagePushListHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowManagePushListHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowManagePushListHistoryBinding)bind(component, view, R.layout.row_manage_push_list_history);
  }
}
