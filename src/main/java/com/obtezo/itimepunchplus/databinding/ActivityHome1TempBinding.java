/*
 * Exposes typed references to the views of the activity_home1_temp layout, so callers can use them
 * without id lookups, along with static factories that either inflate that layout or attach to a
 * view tree already inflated from it. The class only stores views: a subclass finds them and
 * passes them in through the protected constructor, after which every field is final. Each inflate
 * overload without a component forwards to its Object-typed counterpart, passing DataBindingUtil's
 * default component, and those counterparts call ViewDataBinding.inflateInternal with the layout
 * id. The two bind overloads follow the same pattern through ViewDataBinding.bind.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

/**
 * Abstract because it declares only the view fields and the factories; finding the views and
 * running any binding logic belong to a concrete subclass, which the library builds for this
 * layout id.
 */
public abstract class ActivityHome1TempBinding extends ViewDataBinding {
  /**
   * Declared only as View, like imgBoss and imgEmp, so widget-specific calls need a cast, and that
   * cast must match the view type the layout actually creates.
   */
  @NonNull
  public final View appBar;

  @NonNull
  public final Button btnAddEmp;

  @NonNull
  public final Button btnSubscribe;

  /**
   * This is not a view but the binding of an included layout; the header's own views are reached
   * through its fields, and it keeps its own pending-binding state.
   */
  @NonNull
  public final DrawerListItemHeaderNewBinding drawerListItemHeader;

  @NonNull
  public final FrameLayout flPurchaseOptionView;

  @NonNull
  public final View imgBoss;

  @NonNull
  public final View imgEmp;

  @NonNull
  public final ImageView imgGps;

  @NonNull
  public final ImageView imgGps1;

  @NonNull
  public final LinearLayout layBoss;

  @NonNull
  public final LinearLayout layEmp;

  /**
   * A ScrollView, as is layoutEmployee, while every other layout-prefixed field is a LinearLayout,
   * so code that handles those fields as a group must allow for these two.
   */
  @NonNull
  public final ScrollView layoutBoss;

  @NonNull
  public final LinearLayout layoutClockin;

  @NonNull
  public final LinearLayout layoutComTimeTrack;

  @NonNull
  public final LinearLayout layoutComTimeTrackReport;

  @NonNull
  public final LinearLayout layoutCompanyProfile;

  @NonNull
  public final LinearLayout layoutCompanyReport;

  @NonNull
  public final LinearLayout layoutCreateInvoice;

  @NonNull
  public final LinearLayout layoutCreateInvoice1;

  @NonNull
  public final LinearLayout layoutDailySummary;

  @NonNull
  public final LinearLayout layoutEmp;

  @NonNull
  public final ScrollView layoutEmployee;

  @NonNull
  public final LinearLayout layoutErt1;

  @NonNull
  public final LinearLayout layoutErt2;

  @NonNull
  public final LinearLayout layoutErt3;

  @NonNull
  public final LinearLayout layoutErt4;

  @NonNull
  public final LinearLayout layoutErt5;

  @NonNull
  public final LinearLayout layoutErtAb;

  @NonNull
  public final LinearLayout layoutExpenses;

  @NonNull
  public final LinearLayout layoutExpensesReport;

  @NonNull
  public final LinearLayout layoutExpensesReportAb;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final LinearLayout layoutExtra1;

  @NonNull
  public final LinearLayout layoutExtra2;

  @NonNull
  public final LinearLayout layoutFingerPrint;

  @NonNull
  public final LinearLayout layoutFingerPrint1;

  @NonNull
  public final LinearLayout layoutFingerPrint3;

  @NonNull
  public final LinearLayout layoutFingerPrintAb;

  @NonNull
  public final LinearLayout layoutGps;

  @NonNull
  public final LinearLayout layoutInvoiceHistory;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutMainSubscription;

  @NonNull
  public final LinearLayout layoutManageClient;

  @NonNull
  public final LinearLayout layoutManageClientAb;

  @NonNull
  public final LinearLayout layoutMilageExpenses;

  @NonNull
  public final LinearLayout layoutMilageExpensesReport;

  @NonNull
  public final LinearLayout layoutPremiumReport;

  @NonNull
  public final LinearLayout layoutPushNoti;

  @NonNull
  public final LinearLayout layoutPushNoti1;

  @NonNull
  public final LinearLayout layoutQuickVideo;

  @NonNull
  public final LinearLayout layoutQuickVideo1;

  @NonNull
  public final LinearLayout layoutQuickVideo2;

  @NonNull
  public final LinearLayout layoutQuickVideo3;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final LinearLayout layoutSettings1;

  @NonNull
  public final LinearLayout layoutSettings2;

  @NonNull
  public final LinearLayout layoutSettingsAb;

  @NonNull
  public final LinearLayout layoutSubJobReport;

  @NonNull
  public final LinearLayout layoutSubJobTime;

  @NonNull
  public final LinearLayout layoutSupport;

  @NonNull
  public final LinearLayout layoutSync;

  @NonNull
  public final LinearLayout layoutUserReport;

  @NonNull
  public final LinearLayout layoutVacation;

  @NonNull
  public final LinearLayout layoutVacationReport;

  @NonNull
  public final LinearLayout lnSubBottomView;

  @NonNull
  public final LinearLayout tempLayout;

  /**
   * Separate from txtReport further down; the two names differ by one letter and hold different
   * views.
   */
  @NonNull
  public final TextView txReport;

  @NonNull
  public final TextView txtBoss;

  @NonNull
  public final TextView txtEmployee;

  @NonNull
  public final TextView txtGps;

  @NonNull
  public final TextView txtGps1;

  @NonNull
  public final TextView txtInvoice;

  @NonNull
  public final TextView txtLoginType;

  @NonNull
  public final TextView txtReport;

  @NonNull
  public final TextView txtUserReport;

  /**
   * Receives every view already cast to its field type and stores each one once. The argument
   * order must match this parameter list exactly: most parameters share the LinearLayout type, so
   * swapping two of them still compiles but wires a field to the wrong view. _localFieldCount is
   * the number of observable local fields the base class tracks for this binding.
   */
  protected ActivityHome1TempBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appBar, Button btnAddEmp, Button btnSubscribe,
      DrawerListItemHeaderNewBinding drawerListItemHeader, FrameLayout flPurchaseOptionView,
      View imgBoss, View imgEmp, ImageView imgGps, ImageView imgGps1, LinearLayout layBoss,
      LinearLayout layEmp, ScrollView layoutBoss, LinearLayout layoutClockin,
      LinearLayout layoutComTimeTrack, LinearLayout layoutComTimeTrackReport,
      LinearLayout layoutCompanyProfile, LinearLayout layoutCompanyReport,
      LinearLayout layoutCreateInvoice, LinearLayout layoutCreateInvoice1,
      LinearLayout layoutDailySummary, LinearLayout layoutEmp, ScrollView layoutEmployee,
      LinearLayout layoutErt1, LinearLayout layoutErt2, LinearLayout layoutErt3,
      LinearLayout layoutErt4, LinearLayout layoutErt5, LinearLayout layoutErtAb,
      LinearLayout layoutExpenses, LinearLayout layoutExpensesReport,
      LinearLayout layoutExpensesReportAb, LinearLayout layoutExtra, LinearLayout layoutExtra1,
      LinearLayout layoutExtra2, LinearLayout layoutFingerPrint, LinearLayout layoutFingerPrint1,
      LinearLayout layoutFingerPrint3, LinearLayout layoutFingerPrintAb, LinearLayout layoutGps,
      LinearLayout layoutInvoiceHistory, LinearLayout layoutLogout,
      LinearLayout layoutMainSubscription, LinearLayout layoutManageClient,
      LinearLayout layoutManageClientAb, LinearLayout layoutMilageExpenses,
      LinearLayout layoutMilageExpensesReport, LinearLayout layoutPremiumReport,
      LinearLayout layoutPushNoti, LinearLayout layoutPushNoti1, LinearLayout layoutQuickVideo,
      LinearLayout layoutQuickVideo1, LinearLayout layoutQuickVideo2,
      LinearLayout layoutQuickVideo3, LinearLayout layoutReport, LinearLayout layoutSettings,
      LinearLayout layoutSettings1, LinearLayout layoutSettings2, LinearLayout layoutSettingsAb,
      LinearLayout layoutSubJobReport, LinearLayout layoutSubJobTime, LinearLayout layoutSupport,
      LinearLayout layoutSync, LinearLayout layoutUserReport, LinearLayout layoutVacation,
      LinearLayout layoutVacationReport, LinearLayout lnSubBottomView, LinearLayout tempLayout,
      TextView txReport, TextView txtBoss, TextView txtEmployee, TextView txtGps, TextView txtGps1,
      TextView txtInvoice, TextView txtLoginType, TextView txtReport, TextView txtUserReport) {
    // Hands the component, root view and observed-field count to ViewDataBinding; the assignments
    // below only copy references with no null checks, so a null argument leaves the matching
    // @NonNull field null.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnAddEmp = btnAddEmp;
    this.btnSubscribe = btnSubscribe;
    this.drawerListItemHeader = drawerListItemHeader;
    this.flPurchaseOptionView = flPurchaseOptionView;
    this.imgBoss = imgBoss;
    this.imgEmp = imgEmp;
    this.imgGps = imgGps;
    this.imgGps1 = imgGps1;
    this.layBoss = layBoss;
    this.layEmp = layEmp;
    this.layoutBoss = layoutBoss;
    this.layoutClockin = layoutClockin;
    this.layoutComTimeTrack = layoutComTimeTrack;
    this.layoutComTimeTrackReport = layoutComTimeTrackReport;
    this.layoutCompanyProfile = layoutCompanyProfile;
    this.layoutCompanyReport = layoutCompanyReport;
    this.layoutCreateInvoice = layoutCreateInvoice;
    this.layoutCreateInvoice1 = layoutCreateInvoice1;
    this.layoutDailySummary = layoutDailySummary;
    this.layoutEmp = layoutEmp;
    this.layoutEmployee = layoutEmployee;
    this.layoutErt1 = layoutErt1;
    this.layoutErt2 = layoutErt2;
    this.layoutErt3 = layoutErt3;
    this.layoutErt4 = layoutErt4;
    this.layoutErt5 = layoutErt5;
    this.layoutErtAb = layoutErtAb;
    this.layoutExpenses = layoutExpenses;
    this.layoutExpensesReport = layoutExpensesReport;
    this.layoutExpensesReportAb = layoutExpensesReportAb;
    this.layoutExtra = layoutExtra;
    this.layoutExtra1 = layoutExtra1;
    this.layoutExtra2 = layoutExtra2;
    this.layoutFingerPrint = layoutFingerPrint;
    this.layoutFingerPrint1 = layoutFingerPrint1;
    this.layoutFingerPrint3 = layoutFingerPrint3;
    this.layoutFingerPrintAb = layoutFingerPrintAb;
    this.layoutGps = layoutGps;
    this.layoutInvoiceHistory = layoutInvoiceHistory;
    this.layoutLogout = layoutLogout;
    this.layoutMainSubscription = layoutMainSubscription;
    this.layoutManageClient = layoutManageClient;
    this.layoutManageClientAb = layoutManageClientAb;
    this.layoutMilageExpenses = layoutMilageExpenses;
    this.layoutMilageExpensesReport = layoutMilageExpensesReport;
    this.layoutPremiumReport = layoutPremiumReport;
    this.layoutPushNoti = layoutPushNoti;
    this.layoutPushNoti1 = layoutPushNoti1;
    this.layoutQuickVideo = layoutQuickVideo;
    this.layoutQuickVideo1 = layoutQuickVideo1;
    this.layoutQuickVideo2 = layoutQuickVideo2;
    this.layoutQuickVideo3 = layoutQuickVideo3;
    this.layoutReport = layoutReport;
    this.layoutSettings = layoutSettings;
    this.layoutSettings1 = layoutSettings1;
    this.layoutSettings2 = layoutSettings2;
    this.layoutSettingsAb = layoutSettingsAb;
    this.layoutSubJobReport = layoutSubJobReport;
    this.layoutSubJobTime = layoutSubJobTime;
    this.layoutSupport = layoutSupport;
    this.layoutSync = layoutSync;
    this.layoutUserReport = layoutUserReport;
    this.layoutVacation = layoutVacation;
    this.layoutVacationReport = layoutVacationReport;
    this.lnSubBottomView = lnSubBottomView;
    this.tempLayout = tempLayout;
    this.txReport = txReport;
    this.txtBoss = txtBoss;
    this.txtEmployee = txtEmployee;
    this.txtGps = txtGps;
    this.txtGps1 = txtGps1;
    this.txtInvoice = txtInvoice;
    this.txtLoginType = txtLoginType;
    this.txtReport = txtReport;
    this.txtUserReport = txtUserReport;
  }

  /**
   * Inflates with the default component. With a non-null root and attachToRoot true, the inflated
   * tree is added to root; with attachToRoot false, root only supplies layout parameters, and the
   * caller adds getRoot() where it is needed.
   */
  @NonNull
  public static ActivityHome1TempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_home1_temp, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHome1TempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type, and the layout id
    // is what lets the library choose the concrete binding for the inflated views.
    return ViewDataBinding.<ActivityHome1TempBinding>inflateInternal(inflater, R.layout.activity_home1_temp, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: the delegate passes a null root and attachToRoot false, so the
   * returned root is detached, and its top-level layout parameters are not resolved until the
   * caller attaches it, for example through setContentView.
   */
  @NonNull
  public static ActivityHome1TempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_home1_temp, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHome1TempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves adding the returned root to a view hierarchy up
    // to the caller.
    return ViewDataBinding.<ActivityHome1TempBinding>inflateInternal(inflater, R.layout.activity_home1_temp, null, false, component);
  }

  public static ActivityHome1TempBinding bind(@NonNull View view) {
    // DataBindingUtil.getDefaultComponent() returns null unless a default component has been set,
    // and that null is passed through unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityHome1TempBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class by layout id, and the cast assumes that class
    // is this type, so the view must come from this layout.
    return (ActivityHome1TempBinding)bind(component, view, R.layout.activity_home1_temp);
  }
}
