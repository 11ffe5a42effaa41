/*
 * Exposes typed references to the views of the activity_home1 layout, along with static factories
 * that create or attach that binding. Each public final field is set once by the protected
 * constructor. A concrete subclass calls that constructor with views it has already found in the
 * inflated tree, so callers read fields directly instead of searching by id. The inflate overloads
 * build a new view tree from R.layout.activity_home1, while the bind overloads attach to a tree
 * that already exists. The overloads without a component argument pass DataBindingUtil's default
 * component and forward to the deprecated variants that take one.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class ActivityHome1Binding extends ViewDataBinding {
  /**
   * Typed as plain View rather than a widget class, so anything beyond View methods needs a cast
   * to the view's real class.
   */
  @NonNull
  public final View appBar;

  /**
   * Holds the binding of an included layout rather than a single view; the views inside the
   * included header are reached through that binding's own fields.
   */
  @NonNull
  public final DrawerListItemHeaderNewBinding drawerListItemHeader;

  /**
   * Like appBar and imgEmp, this is typed as plain View, so widget-specific methods need a cast.
   */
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

  @NonNull
  public final LinearLayout layoutAddOnBossSub;

  @NonNull
  public final LinearLayout layoutAddPunchEmailReport;

  /**
   * A ScrollView, unlike most layout fields, which are LinearLayouts; layoutEmployee is the only
   * other ScrollView here.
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
  public final LinearLayout layoutExpenses;

  @NonNull
  public final LinearLayout layoutExpensesReport;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final LinearLayout layoutExtra2;

  @NonNull
  public final LinearLayout layoutFingerPrint;

  @NonNull
  public final LinearLayout layoutFingerPrint1;

  @NonNull
  public final LinearLayout layoutFingerPrint3;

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
  public final LinearLayout layoutMilageExpenses;

  @NonNull
  public final LinearLayout layoutMilageExpensesReport;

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
  public final LinearLayout layoutSub;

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
  public final LinearLayout tempLayout;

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
   * Receives every view already resolved by the subclass, in a fixed parameter order that the
   * subclass must match argument for argument; _localFieldCount is handed to ViewDataBinding,
   * which sizes its table of observed local fields with it.
   */
  protected ActivityHome1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View appBar, DrawerListItemHeaderNewBinding drawerListItemHeader, View imgBoss, View imgEmp,
      ImageView imgGps, ImageView imgGps1, LinearLayout layBoss, LinearLayout layEmp,
      LinearLayout layoutAddOnBossSub, LinearLayout layoutAddPunchEmailReport, ScrollView layoutBoss,
      LinearLayout layoutClockin, LinearLayout layoutComTimeTrack,
      LinearLayout layoutComTimeTrackReport, LinearLayout layoutCompanyProfile,
      LinearLayout layoutCompanyReport, LinearLayout layoutCreateInvoice,
      LinearLayout layoutCreateInvoice1, LinearLayout layoutDailySummary, LinearLayout layoutEmp,
      ScrollView layoutEmployee, LinearLayout layoutErt1, LinearLayout layoutErt2,
      LinearLayout layoutErt3, LinearLayout layoutErt4, LinearLayout layoutErt5,
      LinearLayout layoutExpenses, LinearLayout layoutExpensesReport, LinearLayout layoutExtra,
      LinearLayout layoutExtra2, LinearLayout layoutFingerPrint, LinearLayout layoutFingerPrint1,
      LinearLayout layoutFingerPrint3, LinearLayout layoutGps, LinearLayout layoutInvoiceHistory,
      LinearLayout layoutLogout, LinearLayout layoutMainSubscription,
      LinearLayout layoutManageClient, LinearLayout layoutMilageExpenses,
      LinearLayout layoutMilageExpensesReport, LinearLayout layoutPushNoti,
      LinearLayout layoutPushNoti1, LinearLayout layoutQuickVideo, LinearLayout layoutQuickVideo1,
      LinearLayout layoutQuickVideo2, LinearLayout layoutQuickVideo3, LinearLayout layoutReport,
      LinearLayout layoutSettings, LinearLayout layoutSettings1, LinearLayout layoutSettings2,
      LinearLayout layoutSub, LinearLayout layoutSubJobReport, LinearLayout layoutSubJobTime,
      LinearLayout layoutSupport, LinearLayout layoutSync, LinearLayout layoutUserReport,
      LinearLayout layoutVacation, LinearLayout layoutVacationReport, LinearLayout tempLayout,
      TextView txReport, TextView txtBoss, TextView txtEmployee, TextView txtGps, TextView txtGps1,
      TextView txtInvoice, TextView txtLoginType, TextView txtReport, TextView txtUserReport) {
    // The field assignments below copy references, so each field points at the same object that
    // lives inside the inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.drawerListItemHeader = drawerListItemHeader;
    this.imgBoss = imgBoss;
    this.imgEmp = imgEmp;
    this.imgGps = imgGps;
    this.imgGps1 = imgGps1;
    this.layBoss = layBoss;
    this.layEmp = layEmp;
    this.layoutAddOnBossSub = layoutAddOnBossSub;
    this.layoutAddPunchEmailReport = layoutAddPunchEmailReport;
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
    this.layoutExpenses = layoutExpenses;
    this.layoutExpensesReport = layoutExpensesReport;
    this.layoutExtra = layoutExtra;
    this.layoutExtra2 = layoutExtra2;
    this.layoutFingerPrint = layoutFingerPrint;
    this.layoutFingerPrint1 = layoutFingerPrint1;
    this.layoutFingerPrint3 = layoutFingerPrint3;
    this.layoutGps = layoutGps;
    this.layoutInvoiceHistory = layoutInvoiceHistory;
    this.layoutLogout = layoutLogout;
    this.layoutMainSubscription = layoutMainSubscription;
    this.layoutManageClient = layoutManageClient;
    this.layoutMilageExpenses = layoutMilageExpenses;
    this.layoutMilageExpensesReport = layoutMilageExpensesReport;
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
    this.layoutSub = layoutSub;
    this.layoutSubJobReport = layoutSubJobReport;
    this.layoutSubJobTime = layoutSubJobTime;
    this.layoutSupport = layoutSupport;
    this.layoutSync = layoutSync;
    this.layoutUserReport = layoutUserReport;
    this.layoutVacation = layoutVacation;
    this.layoutVacationReport = layoutVacationReport;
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
   * Inflates a fresh activity_home1 tree; when attachToRoot is true the tree is added to root, and
   * when false root only supplies layout parameters for the new tree's top view.
   */
  @NonNull
  public static ActivityHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever default component has been set, which may be null, and
    // the four-argument overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object here and is cast to a DataBindingComponent inside the
   * library.
   */
  @Deprecated
  @NonNull
  public static ActivityHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for it, typed as ActivityHome1Binding.
    return ViewDataBinding.<ActivityHome1Binding>inflateInternal(inflater, R.layout.activity_home1, root, attachToRoot, component);
  }

  /**
   * Form with no parent, so the new tree is not attached anywhere and the top view's XML layout
   * parameters are not resolved against a parent.
   */
  @NonNull
  public static ActivityHome1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, which is the same result the one-argument
    // overload produces.
    return ViewDataBinding.<ActivityHome1Binding>inflateInternal(inflater, R.layout.activity_home1, null, false, component);
  }

  /**
   * Attaches to views that already exist instead of inflating new ones; view is expected to be the
   * root of an inflated activity_home1 tree.
   */
  public static ActivityHome1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHome1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast narrows the general
    // ViewDataBinding it returns.
    return (ActivityHome1Binding)bind(component, view, R.layout.activity_home1);
  }
}
