/*
 * Gives typed access to the views of frag_comptimetracking_new: a Button, a LinearLayout, a
 * ListView, two TextViews and two EditTexts. The component-less inflate and bind overloads forward
 * DataBindingUtil's default component to the deprecated ones. Those pass this layout id to
 * ViewDataBinding, so the concrete subclass is built and fills each final field through the
 * protected constructor.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragComptimetrackingNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final ListView lvItems;

  @NonNull
  public final TextView tvfromdate;

  @NonNull
  public final TextView tvtodate;

  @NonNull
  public final EditText txtfromdate;

  @NonNull
  public final EditText txttodate;

  /**
   * The seven views arrive positionally in field declaration order; the subclass casts its mapped
   * slots in this same order, so both lists must change together.
   */
  protected FragComptimetrackingNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnGo, LinearLayout drawerLayout, ListView lvItems,
      TextView tvfromdate, TextView tvtodate, EditText txtfromdate, EditText txttodate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.drawerLayout = drawerLayout;
    this.lvItems = lvItems;
    this.tvfromdate = tvfromdate;
    this.tvtodate = tvtodate;
    this.txtfromdate = txtfromdate;
    this.txttodate = txttodate;
  }

  @NonNull
  public static FragComptimetrackingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragComptimetrackingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result type is fixed by the type argument, while the actual class comes from the binding
    // registered for this layout id.
    return ViewDataBinding.<FragComptimetrackingNewBinding>inflateInternal(inflater, R.layout.frag_comptimetracking_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragComptimetrackingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragComptimetrackingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent returns a detached view whose XML layout parameters are applied
    // only once it is added to one.
    return ViewDataBinding.<FragComptimetrackingNewBinding>inflateInternal(inflater, R.layout.frag_comptimetracking_new, null, false, component);
  }

  public static FragComptimetrackingNewBinding bind(@NonNull View view) {
    // view must be the root of an already inflated frag_comptimetracking_new.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragComptimetrackingNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragComptimetrackingNewBinding)bind(component, view, R.layout.frag_comptimetracking_new);
  }
}
