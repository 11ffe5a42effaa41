/*
 * Gives typed access to five views of the row_push_list layout: an ImageView and four TextViews.
 * The fields are filled by a concrete subclass that the data binding library constructs. The
 * library builds it either after inflate creates the row from the layout resource or when bind
 * wraps an already inflated view. Overloads without a component use the library's default one.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class RowPushListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView txtLastSeenOn;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtNextScheduleOn;

  @NonNull
  public final TextView txtType;

  /**
   * The concrete subclass supplies the views in this exact order, so any reordering here requires
   * matching changes to its casts. Each field is final and set once.
   */
  protected RowPushListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDelete, TextView txtLastSeenOn, TextView txtMsg, TextView txtNextScheduleOn,
      TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDelete = imgDelete;
    this.txtLastSeenOn = txtLastSeenOn;
    this.txtMsg = txtMsg;
    this.txtNextScheduleOn = txtNextScheduleOn;
    this.txtType = txtType;
  }

  /**
   * With attachToRoot true the row is added to root. With false, root only provides layout
   * parameters, which fits rows an adapter attaches itself.
   */
  @NonNull
  public static RowPushListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_push_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowPushListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowPushListBinding>inflateInternal(inflater, R.layout.row_push_list, root, attachToRoot, component);
  }

  /**
   * Passes a null parent without attaching, so the row's root has no container layout parameters.
   */
  @NonNull
  public static RowPushListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_push_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowPushListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowPushListBinding>inflateInternal(inflater, R.layout.row_push_list, null, false, component);
  }

  /**
   * Expects the root view of a row_push_list layout. The layout id selects the binding, and the
   * result is cast to this type.
   */
  public static RowPushListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowPushListBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowPushListBinding)bind(component, view, R.layout.row_push_list);
  }
}
