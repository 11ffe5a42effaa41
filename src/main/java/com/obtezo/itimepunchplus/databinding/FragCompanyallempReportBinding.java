/*
 * Gives typed access to the 25 id-bearing views of the frag_companyallemp_report layout: two
 * EditTexts, a RadioGroup with two RadioButtons, several LinearLayout panels, many TextViews, a
 * ListView and a WebView. Callers obtain an instance through the inflate or bind factories. The
 * component-less overloads supply DataBindingUtil's default component to the deprecated overloads,
 * which hand the layout id to ViewDataBinding so that the concrete subclass is built and its
 * constructor fills every final field here. The fields are final and set once, so they keep
 * referring to the same view objects for the binding's lifetime.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public abstract class FragCompanyallempReportBinding extends ViewDataBinding {
  /**
   * btnGo is declared as a TextView, so callers attach click handling through View methods rather
   * than anything Button-specific.
   */
  @NonNull
  public final TextView btnGo;

  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final ListView gvItems;

  @NonNull
  public final LinearLayout lnHdrView;

  @NonNull
  public final LinearLayout lnSubJobEarnings;

  @NonNull
  public final LinearLayout lnSubJobHours;

  @NonNull
  public final LinearLayout lnSummaryView;

  @NonNull
  public final WebView myWebViewPrint;

  @NonNull
  public final RadioButton rbHourlySelection;

  @NonNull
  public final RadioButton rbWeeklySelection;

  @NonNull
  public final RadioGroup rgOvertime;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvOvertimeEaring;

  @NonNull
  public final TextView tvSubJoEarningsDetails;

  @NonNull
  public final TextView tvSubJoHoursDetails;

  @NonNull
  public final TextView tvSubjobEarnings;

  @NonNull
  public final TextView tvSubjobHours;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTotalAutoLunchPunchHours;

  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvTotalHours;

  @NonNull
  public final TextView tvTotalOverrimeHours;

  @NonNull
  public final TextView tvTotalTips;

  @NonNull
  public final EditText txtfromdate;

  @NonNull
  public final EditText txttodate;

  /**
   * The 25 view parameters follow field declaration order, and the subclass casts its mapped array
   * entries in exactly this order, so a parameter added or moved here must be matched there.
   */
  protected FragCompanyallempReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGo, LinearLayout drawerLayout, ListView gvItems,
      LinearLayout lnHdrView, LinearLayout lnSubJobEarnings, LinearLayout lnSubJobHours,
      LinearLayout lnSummaryView, WebView myWebViewPrint, RadioButton rbHourlySelection,
      RadioButton rbWeeklySelection, RadioGroup rgOvertime, TextView tvDetails,
      TextView tvOvertimeEaring, TextView tvSubJoEarningsDetails, TextView tvSubJoHoursDetails,
      TextView tvSubjobEarnings, TextView tvSubjobHours, TextView tvSummary,
      TextView tvTotalAutoLunchPunchHours, TextView tvTotalEarnings, TextView tvTotalHours,
      TextView tvTotalOverrimeHours, TextView tvTotalTips, EditText txtfromdate,
      EditText txttodate) {
    // _localFieldCount sizes the base class's table of observed objects; the subclass passes 0
    // because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.drawerLayout = drawerLayout;
    this.gvItems = gvItems;
    this.lnHdrView = lnHdrView;
    this.lnSubJobEarnings = lnSubJobEarnings;
    this.lnSubJobHours = lnSubJobHours;
    this.lnSummaryView = lnSummaryView;
    this.myWebViewPrint = myWebViewPrint;
    this.rbHourlySelection = rbHourlySelection;
    this.rbWeeklySelection = rbWeeklySelection;
    this.rgOvertime = rgOvertime;
    this.tvDetails = tvDetails;
    this.tvOvertimeEaring = tvOvertimeEaring;
    this.tvSubJoEarningsDetails = tvSubJoEarningsDetails;
    this.tvSubJoHoursDetails = tvSubJoHoursDetails;
    this.tvSubjobEarnings = tvSubjobEarnings;
    this.tvSubjobHours = tvSubjobHours;
    this.tvSummary = tvSummary;
    this.tvTotalAutoLunchPunchHours = tvTotalAutoLunchPunchHours;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvTotalHours = tvTotalHours;
    this.tvTotalOverrimeHours = tvTotalOverrimeHours;
    this.tvTotalTips = tvTotalTips;
    this.txtfromdate = txtfromdate;
    this.txttodate = txttodate;
  }

  @NonNull
  public static FragCompanyallempReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCompanyallempReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which chooses the binding class
    // registered for this layout id; the type argument only fixes the return type.
    return ViewDataBinding.<FragCompanyallempReportBinding>inflateInternal(inflater, R.layout.frag_companyallemp_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragCompanyallempReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCompanyallempReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view whose XML layout parameters are
    // not yet applied.
    return ViewDataBinding.<FragCompanyallempReportBinding>inflateInternal(inflater, R.layout.frag_companyallemp_report, null, false, component);
  }

  public static FragCompanyallempReportBinding bind(@NonNull View view) {
    // The view passed in should be the root of an inflated frag_companyallemp_report, because the
    // layout id decides which binding is built for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCompanyallempReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragCompanyallempReportBinding)bind(component, view, R.layout.frag_companyallemp_report);
  }
}
