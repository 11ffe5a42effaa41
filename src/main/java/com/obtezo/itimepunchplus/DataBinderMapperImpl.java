/*
 * Maps each of 74 data-bound layout resources to the binding class that wraps a view inflated from
 * it, and maps tag strings and BR ids back again. getDataBinder turns an R.layout id into a dense
 * internal id through INTERNAL_LAYOUT_ID_LOOKUP and requires the root view to carry a tag. It then
 * hands off to one of two switch methods chosen by (internalId - 1) / 50, and that method checks
 * the tag names the same layout before constructing the binding. getLayoutId and
 * convertBrIdToString answer the reverse questions from two tables in nested holder classes, and
 * no shown code writes to any table after its static initializer fills it.
 */
package com.obtezo.itimepunchplus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.databinding.ActivityAddClientBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityAddleaveBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityAdvancesReportBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityBaseBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityClientlistBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityCompReportBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityFilterBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityFilterEmployeeBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityFilterEmployeePushBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityFilterNotificationStatusBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityFilterSubJobBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityGroupSubJobBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityHome1BindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityHome1ShowcaseBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityHome1TempBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityLeaveReportBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityManagePushNotificationBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityManagePushNotificationHistoryBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityMilageReportBindingImpl;
import com.obtezo.itimepunchplus.databinding.ActivityPushNotificationListBindingImpl;
import com.obtezo.itimepunchplus.databinding.CustomSubjobPunchingNew1BindingImpl;
import com.obtezo.itimepunchplus.databinding.DialogCountryListBindingImpl;
import com.obtezo.itimepunchplus.databinding.DrawerListItemHeaderBindingImpl;
import com.obtezo.itimepunchplus.databinding.DrawerListItemHeaderNewBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragCompanyallempReportBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragComptimetrackingNewBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragDashboardBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragDashboardDailyEarningBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragDashboardDailyEmpCountBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragDashboardDailyHoursBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragDashboardDailyPunchInBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragDashboardDailyPunchInNewBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragInvoiceHistoryListBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragOtherexpenseBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragPushMessagesNewBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragPushNotiBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragSubscriptionSupportBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragUpdatemileageBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragViewCompBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragViewExpencesAdvancesBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragViewLeaveBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail11BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail11BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail12BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail21BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail31BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail41BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail51BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail52BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail61BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1Detail71BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select1DetailBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select2BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select3BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select3FreeUserBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportDetail1Select3PaidUserBindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentSupportMain1BindingImpl;
import com.obtezo.itimepunchplus.databinding.FragmentUpdatecomptimetrackingBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowClientListBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowCompTimeBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowCompanyEmpReportBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowEmployeeFilterBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowEmployeeFilterSubJobBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowExpensesAdvancesBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowGroupSubJobListBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowInvoiceListBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowInvoiceReportBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowManagePushListBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowManagePushListHistoryBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowPushListBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowSubJobreportBindingImpl;
import com.obtezo.itimepunchplus.databinding.RowVacationSickBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As a DataBinderMapper subclass, this is the object androidx data binding asks for a binding for
 * a layout id, a layout id for a tag, or a name for a BR id. Each lookup override answers 0 or
 * null for inputs outside its tables rather than throwing. The exception is a listed layout whose
 * view has a missing or mismatched tag. When a layout is added or removed, the main rule is to
 * keep the constants, the lookup table, the two switches and InnerLayoutIdLookup in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 74 with no gaps, and 0 is never used. SparseIntArray.get returns 0
   * for a key it does not hold, so getDataBinder treats any result above 0 as a layout this class
   * knows. The value also selects the switch method, so any renumbering must keep ids 1 to 50 in
   * internalGetViewDataBinding0 and ids 51 onward in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYADDCLIENT = 1;

  private static final int LAYOUT_ACTIVITYADDLEAVE = 2;

  private static final int LAYOUT_ACTIVITYADVANCESREPORT = 3;

  private static final int LAYOUT_ACTIVITYBASE = 4;

  private static final int LAYOUT_ACTIVITYCLIENTLIST = 5;

  private static final int LAYOUT_ACTIVITYCOMPREPORT = 6;

  private static final int LAYOUT_ACTIVITYFILTER = 7;

  private static final int LAYOUT_ACTIVITYFILTEREMPLOYEE = 8;

  private static final int LAYOUT_ACTIVITYFILTEREMPLOYEEPUSH = 9;

  private static final int LAYOUT_ACTIVITYFILTERNOTIFICATIONSTATUS = 10;

  private static final int LAYOUT_ACTIVITYFILTERSUBJOB = 11;

  private static final int LAYOUT_ACTIVITYGROUPSUBJOB = 12;

  private static final int LAYOUT_ACTIVITYHOME1 = 13;

  private static final int LAYOUT_ACTIVITYHOME1SHOWCASE = 14;

  private static final int LAYOUT_ACTIVITYHOME1TEMP = 15;

  private static final int LAYOUT_ACTIVITYLEAVEREPORT = 16;

  private static final int LAYOUT_ACTIVITYMANAGEPUSHNOTIFICATION = 17;

  private static final int LAYOUT_ACTIVITYMANAGEPUSHNOTIFICATIONHISTORY = 18;

  private static final int LAYOUT_ACTIVITYMILAGEREPORT = 19;

  private static final int LAYOUT_ACTIVITYPUSHNOTIFICATIONLIST = 20;

  private static final int LAYOUT_CUSTOMSUBJOBPUNCHINGNEW1 = 21;

  private static final int LAYOUT_DIALOGCOUNTRYLIST = 22;

  private static final int LAYOUT_DRAWERLISTITEMHEADER = 23;

  private static final int LAYOUT_DRAWERLISTITEMHEADERNEW = 24;

  private static final int LAYOUT_FRAGCOMPANYALLEMPREPORT = 25;

  private static final int LAYOUT_FRAGCOMPTIMETRACKINGNEW = 26;

  private static final int LAYOUT_FRAGDASHBOARD = 27;

  private static final int LAYOUT_FRAGDASHBOARDDAILYEARNING = 28;

  private static final int LAYOUT_FRAGDASHBOARDDAILYEMPCOUNT = 29;

  private static final int LAYOUT_FRAGDASHBOARDDAILYHOURS = 30;

  private static final int LAYOUT_FRAGDASHBOARDDAILYPUNCHIN = 31;

  private static final int LAYOUT_FRAGDASHBOARDDAILYPUNCHINNEW = 32;

  private static final int LAYOUT_FRAGINVOICEHISTORYLIST = 33;

  private static final int LAYOUT_FRAGOTHEREXPENSE = 34;

  private static final int LAYOUT_FRAGPUSHMESSAGESNEW = 35;

  private static final int LAYOUT_FRAGPUSHNOTI = 36;

  private static final int LAYOUT_FRAGSUBSCRIPTIONSUPPORT = 37;

  private static final int LAYOUT_FRAGUPDATEMILEAGE = 38;

  private static final int LAYOUT_FRAGVIEWCOMP = 39;

  private static final int LAYOUT_FRAGVIEWEXPENCESADVANCES = 40;

  private static final int LAYOUT_FRAGVIEWLEAVE = 41;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1 = 42;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL11 = 43;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1 = 44;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL = 45;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL11 = 46;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL12 = 47;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL21 = 48;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL31 = 49;

  /**
   * 50 is the last id that the bucket formula sends to bucket 0: (50 - 1) / 50 = 0 with integer
   * division. That is why this layout's case sits in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL41 = 50;

  /**
   * (51 - 1) / 50 = 1, so from this id on, the cases live in internalGetViewDataBinding1. If this
   * constant changed to 50 or below without its case moving, getDataBinder would return null for
   * the layout.
   */
  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL51 = 51;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL52 = 52;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL61 = 53;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL71 = 54;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT2 = 55;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT3 = 56;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT3FREEUSER = 57;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT3PAIDUSER = 58;

  private static final int LAYOUT_FRAGMENTSUPPORTMAIN1 = 59;

  private static final int LAYOUT_FRAGMENTUPDATECOMPTIMETRACKING = 60;

  /**
   * Ids 61 to 74 cover the row layouts, and all of them fall in bucket 1.
   */
  private static final int LAYOUT_ROWCLIENTLIST = 61;

  private static final int LAYOUT_ROWCOMPTIME = 62;

  private static final int LAYOUT_ROWCOMPANYEMPREPORT = 63;

  private static final int LAYOUT_ROWEMPLOYEEFILTER = 64;

  private static final int LAYOUT_ROWEMPLOYEEFILTERSUBJOB = 65;

  private static final int LAYOUT_ROWEXPENSESADVANCES = 66;

  private static final int LAYOUT_ROWGROUPSUBJOBLIST = 67;

  private static final int LAYOUT_ROWINVOICELIST = 68;

  private static final int LAYOUT_ROWINVOICEREPORT = 69;

  private static final int LAYOUT_ROWMANAGEPUSHLIST = 70;

  private static final int LAYOUT_ROWMANAGEPUSHLISTHISTORY = 71;

  private static final int LAYOUT_ROWPUSHLIST = 72;

  private static final int LAYOUT_ROWSUBJOBREPORT = 73;

  /**
   * 74 is the highest id and equals the number of layouts, which is why INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup are both sized 74. (74 - 1) / 50 = 1, so getDataBinder's bucket switch
   * needs only cases 0 and 1. A layout numbered 101 would give (101 - 1) / 50 = 2 and would need a
   * third.
   */
  private static final int LAYOUT_ROWVACATIONSICK = 74;

  /**
   * Keyed by the R.layout resource id and valued by the internal id above. An absent key reads
   * back as 0, which getDataBinder uses to reject layouts this class does not list. The initial
   * capacity of 74 matches the number of puts below, so the array holds them all without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Runs once when the class is initialized, before any override can read the table. If two
    // resources shared an id, the later put would overwrite the earlier one. A missing put would
    // make getDataBinder return null for that layout even though its switch case exists. Insertion
    // order does not matter, because SparseIntArray keeps its keys sorted itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_client, LAYOUT_ACTIVITYADDCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addleave, LAYOUT_ACTIVITYADDLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advances_report, LAYOUT_ACTIVITYADVANCESREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clientlist, LAYOUT_ACTIVITYCLIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comp_report, LAYOUT_ACTIVITYCOMPREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_employee, LAYOUT_ACTIVITYFILTEREMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_employee_push, LAYOUT_ACTIVITYFILTEREMPLOYEEPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_notification_status, LAYOUT_ACTIVITYFILTERNOTIFICATIONSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_sub_job, LAYOUT_ACTIVITYFILTERSUBJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_sub_job, LAYOUT_ACTIVITYGROUPSUBJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home1, LAYOUT_ACTIVITYHOME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home1_showcase, LAYOUT_ACTIVITYHOME1SHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home1_temp, LAYOUT_ACTIVITYHOME1TEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leave_report, LAYOUT_ACTIVITYLEAVEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_push_notification, LAYOUT_ACTIVITYMANAGEPUSHNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_push_notification_history, LAYOUT_ACTIVITYMANAGEPUSHNOTIFICATIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_milage_report, LAYOUT_ACTIVITYMILAGEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_notification_list, LAYOUT_ACTIVITYPUSHNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_subjob_punching_new1, LAYOUT_CUSTOMSUBJOBPUNCHINGNEW1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_country_list, LAYOUT_DIALOGCOUNTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_list_item_header, LAYOUT_DRAWERLISTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_list_item_header_new, LAYOUT_DRAWERLISTITEMHEADERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_companyallemp_report, LAYOUT_FRAGCOMPANYALLEMPREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_comptimetracking_new, LAYOUT_FRAGCOMPTIMETRACKINGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_dashboard, LAYOUT_FRAGDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_dashboard_daily_earning, LAYOUT_FRAGDASHBOARDDAILYEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_dashboard_daily_emp_count, LAYOUT_FRAGDASHBOARDDAILYEMPCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_dashboard_daily_hours, LAYOUT_FRAGDASHBOARDDAILYHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_dashboard_daily_punch_in, LAYOUT_FRAGDASHBOARDDAILYPUNCHIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_dashboard_daily_punch_in_new, LAYOUT_FRAGDASHBOARDDAILYPUNCHINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_invoice_history_list, LAYOUT_FRAGINVOICEHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_otherexpense, LAYOUT_FRAGOTHEREXPENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_push_messages_new, LAYOUT_FRAGPUSHMESSAGESNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_push_noti, LAYOUT_FRAGPUSHNOTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_subscription_support, LAYOUT_FRAGSUBSCRIPTIONSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_updatemileage, LAYOUT_FRAGUPDATEMILEAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_view_comp, LAYOUT_FRAGVIEWCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_view_expences_advances, LAYOUT_FRAGVIEWEXPENCESADVANCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_view_leave, LAYOUT_FRAGVIEWLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1, LAYOUT_FRAGMENTSUPPORTDETAIL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_1, LAYOUT_FRAGMENTSUPPORTDETAIL11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select1, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select1_detail, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select1_detail1_1, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select1_detail1_2, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select1_detail2_1, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select1_detail3_1, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select1_detail4_1, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select1_detail5_1, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select1_detail5_2, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select1_detail6_1, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select1_detail7_1, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select2, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select3, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select3_free_user, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT3FREEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_detail1_select3_paid_user, LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT3PAIDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_main1, LAYOUT_FRAGMENTSUPPORTMAIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_updatecomptimetracking, LAYOUT_FRAGMENTUPDATECOMPTIMETRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_client_list, LAYOUT_ROWCLIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_comp_time, LAYOUT_ROWCOMPTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_company_emp_report, LAYOUT_ROWCOMPANYEMPREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_employee_filter, LAYOUT_ROWEMPLOYEEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_employee_filter_sub_job, LAYOUT_ROWEMPLOYEEFILTERSUBJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_expenses_advances, LAYOUT_ROWEXPENSESADVANCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_group_sub_job_list, LAYOUT_ROWGROUPSUBJOBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_invoice_list, LAYOUT_ROWINVOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_invoice_report, LAYOUT_ROWINVOICEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_manage_push_list, LAYOUT_ROWMANAGEPUSHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_manage_push_list_history, LAYOUT_ROWMANAGEPUSHLISTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_push_list, LAYOUT_ROWPUSHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sub_jobreport, LAYOUT_ROWSUBJOBREPORT);
    // The 74th and last entry, matching the highest internal id and the table's initial capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vacation_sick, LAYOUT_ROWVACATIONSICK);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case accepts exactly one tag string, "layout/"
   * plus the layout name plus "_0", and constructs the matching BindingImpl from the given
   * component and view. Any other tag, including another listed layout's tag, throws
   * IllegalArgumentException naming the expected layout and the tag received. An id with no case
   * falls through to null. getDataBinder splits the work across two methods, so this switch holds
   * at most 50 cases.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the value from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout id. The case labels
    // are the LAYOUT_ constants, so passing a raw resource id here would match nothing and return
    // null.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDCLIENT: {
        // Calling equals on the literal means a tag that is not a String simply fails the
        // comparison instead of causing a cast error. getDataBinder has already rejected a null
        // tag. For example, a view tagged "layout/activity_add_client_0" arriving with internal id
        // 1 yields an ActivityAddClientBindingImpl.
        if ("layout/activity_add_client_0".equals(tag)) {
          return new ActivityAddClientBindingImpl(component, view);
        }
        // Reached when the layout id is listed but the view's tag names something else, for
        // instance a view inflated from one layout and bound as another. The message appends the
        // tag's string form, so the mismatch shows in the stack trace.
        throw new IllegalArgumentException("The tag for activity_add_client is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDLEAVE: {
        if ("layout/activity_addleave_0".equals(tag)) {
          return new ActivityAddleaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_addleave is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVANCESREPORT: {
        if ("layout/activity_advances_report_0".equals(tag)) {
          return new ActivityAdvancesReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advances_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASE: {
        if ("layout/activity_base_0".equals(tag)) {
          return new ActivityBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLIENTLIST: {
        if ("layout/activity_clientlist_0".equals(tag)) {
          return new ActivityClientlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clientlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPREPORT: {
        if ("layout/activity_comp_report_0".equals(tag)) {
          return new ActivityCompReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comp_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTER: {
        if ("layout/activity_filter_0".equals(tag)) {
          return new ActivityFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTEREMPLOYEE: {
        if ("layout/activity_filter_employee_0".equals(tag)) {
          return new ActivityFilterEmployeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_employee is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTEREMPLOYEEPUSH: {
        if ("layout/activity_filter_employee_push_0".equals(tag)) {
          return new ActivityFilterEmployeePushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_employee_push is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERNOTIFICATIONSTATUS: {
        if ("layout/activity_filter_notification_status_0".equals(tag)) {
          return new ActivityFilterNotificationStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_notification_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERSUBJOB: {
        if ("layout/activity_filter_sub_job_0".equals(tag)) {
          return new ActivityFilterSubJobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_sub_job is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPSUBJOB: {
        if ("layout/activity_group_sub_job_0".equals(tag)) {
          return new ActivityGroupSubJobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_sub_job is invalid. Received: " + tag);
      }
      // The tag check is an exact string match, so activity_home1, activity_home1_showcase and
      // activity_home1_temp never accept each other's tags despite their shared prefix. A view
      // tagged "layout/activity_home1_showcase_0" passed with internal id 13 throws here.
      case  LAYOUT_ACTIVITYHOME1: {
        if ("layout/activity_home1_0".equals(tag)) {
          return new ActivityHome1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME1SHOWCASE: {
        if ("layout/activity_home1_showcase_0".equals(tag)) {
          return new ActivityHome1ShowcaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home1_showcase is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME1TEMP: {
        if ("layout/activity_home1_temp_0".equals(tag)) {
          return new ActivityHome1TempBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home1_temp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEAVEREPORT: {
        if ("layout/activity_leave_report_0".equals(tag)) {
          return new ActivityLeaveReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_leave_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEPUSHNOTIFICATION: {
        if ("layout/activity_manage_push_notification_0".equals(tag)) {
          return new ActivityManagePushNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_push_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEPUSHNOTIFICATIONHISTORY: {
        if ("layout/activity_manage_push_notification_history_0".equals(tag)) {
          return new ActivityManagePushNotificationHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_push_notification_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMILAGEREPORT: {
        if ("layout/activity_milage_report_0".equals(tag)) {
          return new ActivityMilageReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_milage_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHNOTIFICATIONLIST: {
        if ("layout/activity_push_notification_list_0".equals(tag)) {
          return new ActivityPushNotificationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_notification_list is invalid. Received: " + tag);
      }
      // Layouts whose names start with neither activity nor frag follow the same tag pattern: id
      // 21 accepts only "layout/custom_subjob_punching_new1_0".
      case  LAYOUT_CUSTOMSUBJOBPUNCHINGNEW1: {
        if ("layout/custom_subjob_punching_new1_0".equals(tag)) {
          return new CustomSubjobPunchingNew1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_subjob_punching_new1 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOUNTRYLIST: {
        if ("layout/dialog_country_list_0".equals(tag)) {
          return new DialogCountryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_country_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERLISTITEMHEADER: {
        if ("layout/drawer_list_item_header_0".equals(tag)) {
          return new DrawerListItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_list_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERLISTITEMHEADERNEW: {
        if ("layout/drawer_list_item_header_new_0".equals(tag)) {
          return new DrawerListItemHeaderNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_list_item_header_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOMPANYALLEMPREPORT: {
        if ("layout/frag_companyallemp_report_0".equals(tag)) {
          return new FragCompanyallempReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_companyallemp_report is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOMPTIMETRACKINGNEW: {
        if ("layout/frag_comptimetracking_new_0".equals(tag)) {
          return new FragComptimetrackingNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_comptimetracking_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGDASHBOARD: {
        if ("layout/frag_dashboard_0".equals(tag)) {
          return new FragDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGDASHBOARDDAILYEARNING: {
        if ("layout/frag_dashboard_daily_earning_0".equals(tag)) {
          return new FragDashboardDailyEarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_dashboard_daily_earning is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGDASHBOARDDAILYEMPCOUNT: {
        if ("layout/frag_dashboard_daily_emp_count_0".equals(tag)) {
          return new FragDashboardDailyEmpCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_dashboard_daily_emp_count is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGDASHBOARDDAILYHOURS: {
        if ("layout/frag_dashboard_daily_hours_0".equals(tag)) {
          return new FragDashboardDailyHoursBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_dashboard_daily_hours is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGDASHBOARDDAILYPUNCHIN: {
        if ("layout/frag_dashboard_daily_punch_in_0".equals(tag)) {
          return new FragDashboardDailyPunchInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_dashboard_daily_punch_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGDASHBOARDDAILYPUNCHINNEW: {
        if ("layout/frag_dashboard_daily_punch_in_new_0".equals(tag)) {
          return new FragDashboardDailyPunchInNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_dashboard_daily_punch_in_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGINVOICEHISTORYLIST: {
        if ("layout/frag_invoice_history_list_0".equals(tag)) {
          return new FragInvoiceHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_invoice_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGOTHEREXPENSE: {
        if ("layout/frag_otherexpense_0".equals(tag)) {
          return new FragOtherexpenseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_otherexpense is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGPUSHMESSAGESNEW: {
        if ("layout/frag_push_messages_new_0".equals(tag)) {
          return new FragPushMessagesNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_push_messages_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGPUSHNOTI: {
        if ("layout/frag_push_noti_0".equals(tag)) {
          return new FragPushNotiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_push_noti is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSUBSCRIPTIONSUPPORT: {
        if ("layout/frag_subscription_support_0".equals(tag)) {
          return new FragSubscriptionSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_subscription_support is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGUPDATEMILEAGE: {
        if ("layout/frag_updatemileage_0".equals(tag)) {
          return new FragUpdatemileageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_updatemileage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGVIEWCOMP: {
        if ("layout/frag_view_comp_0".equals(tag)) {
          return new FragViewCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_view_comp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGVIEWEXPENCESADVANCES: {
        if ("layout/frag_view_expences_advances_0".equals(tag)) {
          return new FragViewExpencesAdvancesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_view_expences_advances is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGVIEWLEAVE: {
        if ("layout/frag_view_leave_0".equals(tag)) {
          return new FragViewLeaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_view_leave is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1: {
        if ("layout/fragment_support_detail1_0".equals(tag)) {
          return new FragmentSupportDetail1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1 is invalid. Received: " + tag);
      }
      // fragment_support_detail1_1 (id 43) and fragment_support_detail1 (id 42) differ only by the
      // "_1" before the trailing "_0". Their tags are "layout/fragment_support_detail1_1_0" and
      // "layout/fragment_support_detail1_0", and the exact equals keeps the two apart.
      case  LAYOUT_FRAGMENTSUPPORTDETAIL11: {
        if ("layout/fragment_support_detail1_1_0".equals(tag)) {
          return new FragmentSupportDetail11BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1: {
        if ("layout/fragment_support_detail1_select1_0".equals(tag)) {
          return new FragmentSupportDetail1Select1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL: {
        if ("layout/fragment_support_detail1_select1_detail_0".equals(tag)) {
          return new FragmentSupportDetail1Select1DetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select1_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL11: {
        if ("layout/fragment_support_detail1_select1_detail1_1_0".equals(tag)) {
          return new FragmentSupportDetail1Select1Detail11BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select1_detail1_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL12: {
        if ("layout/fragment_support_detail1_select1_detail1_2_0".equals(tag)) {
          return new FragmentSupportDetail1Select1Detail12BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select1_detail1_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL21: {
        if ("layout/fragment_support_detail1_select1_detail2_1_0".equals(tag)) {
          return new FragmentSupportDetail1Select1Detail21BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select1_detail2_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL31: {
        if ("layout/fragment_support_detail1_select1_detail3_1_0".equals(tag)) {
          return new FragmentSupportDetail1Select1Detail31BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select1_detail3_1 is invalid. Received: " + tag);
      }
      // Internal id 50 is the last case this method holds, since (50 - 1) / 50 = 0. Ids from 51 up
      // go to internalGetViewDataBinding1 instead, so a case for them placed here would never run.
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL41: {
        if ("layout/fragment_support_detail1_select1_detail4_1_0".equals(tag)) {
          return new FragmentSupportDetail1Select1Detail41BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select1_detail4_1 is invalid. Received: " + tag);
      }
    }
    // Returned only for an internal id with no case in this switch. Under the current numbering,
    // getDataBinder sends only ids 1 to 50 here, and all of them have cases. Every call from there
    // therefore either returns a binding or throws.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal ids 51 to 74. An exact tag match
   * constructs the binding, any other tag throws IllegalArgumentException, and an id without a
   * case returns null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first value for which (id - 1) / 50 equals 1, so getDataBinder routes it
      // here. Its tag must be "layout/fragment_support_detail1_select1_detail5_1_0".
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL51: {
        if ("layout/fragment_support_detail1_select1_detail5_1_0".equals(tag)) {
          return new FragmentSupportDetail1Select1Detail51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select1_detail5_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL52: {
        if ("layout/fragment_support_detail1_select1_detail5_2_0".equals(tag)) {
          return new FragmentSupportDetail1Select1Detail52BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select1_detail5_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL61: {
        if ("layout/fragment_support_detail1_select1_detail6_1_0".equals(tag)) {
          return new FragmentSupportDetail1Select1Detail61BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select1_detail6_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT1DETAIL71: {
        if ("layout/fragment_support_detail1_select1_detail7_1_0".equals(tag)) {
          return new FragmentSupportDetail1Select1Detail71BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select1_detail7_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT2: {
        if ("layout/fragment_support_detail1_select2_0".equals(tag)) {
          return new FragmentSupportDetail1Select2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT3: {
        if ("layout/fragment_support_detail1_select3_0".equals(tag)) {
          return new FragmentSupportDetail1Select3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT3FREEUSER: {
        if ("layout/fragment_support_detail1_select3_free_user_0".equals(tag)) {
          return new FragmentSupportDetail1Select3FreeUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select3_free_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTDETAIL1SELECT3PAIDUSER: {
        if ("layout/fragment_support_detail1_select3_paid_user_0".equals(tag)) {
          return new FragmentSupportDetail1Select3PaidUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_detail1_select3_paid_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORTMAIN1: {
        if ("layout/fragment_support_main1_0".equals(tag)) {
          return new FragmentSupportMain1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_main1 is invalid. Received: " + tag);
      }
      // fragment_updatecomptimetracking (id 60) and frag_comptimetracking_new (id 26) are separate
      // layouts handled in separate methods, and each accepts only its own tag.
      case  LAYOUT_FRAGMENTUPDATECOMPTIMETRACKING: {
        if ("layout/fragment_updatecomptimetracking_0".equals(tag)) {
          return new FragmentUpdatecomptimetrackingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_updatecomptimetracking is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCLIENTLIST: {
        if ("layout/row_client_list_0".equals(tag)) {
          return new RowClientListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_client_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCOMPTIME: {
        if ("layout/row_comp_time_0".equals(tag)) {
          return new RowCompTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comp_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCOMPANYEMPREPORT: {
        if ("layout/row_company_emp_report_0".equals(tag)) {
          return new RowCompanyEmpReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_company_emp_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWEMPLOYEEFILTER: {
        if ("layout/row_employee_filter_0".equals(tag)) {
          return new RowEmployeeFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_employee_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWEMPLOYEEFILTERSUBJOB: {
        if ("layout/row_employee_filter_sub_job_0".equals(tag)) {
          return new RowEmployeeFilterSubJobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_employee_filter_sub_job is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWEXPENSESADVANCES: {
        if ("layout/row_expenses_advances_0".equals(tag)) {
          return new RowExpensesAdvancesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_expenses_advances is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWGROUPSUBJOBLIST: {
        if ("layout/row_group_sub_job_list_0".equals(tag)) {
          return new RowGroupSubJobListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_group_sub_job_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWINVOICELIST: {
        if ("layout/row_invoice_list_0".equals(tag)) {
          return new RowInvoiceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_invoice_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWINVOICEREPORT: {
        if ("layout/row_invoice_report_0".equals(tag)) {
          return new RowInvoiceReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_invoice_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMANAGEPUSHLIST: {
        if ("layout/row_manage_push_list_0".equals(tag)) {
          return new RowManagePushListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_manage_push_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMANAGEPUSHLISTHISTORY: {
        if ("layout/row_manage_push_list_history_0".equals(tag)) {
          return new RowManagePushListHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_manage_push_list_history is invalid. Received: " + tag);
      }
      // row_push_list (id 72) and row_manage_push_list (id 70) share the words push_list, but the
      // exact tag match means neither case accepts the other's view.
      case  LAYOUT_ROWPUSHLIST: {
        if ("layout/row_push_list_0".equals(tag)) {
          return new RowPushListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_push_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSUBJOBREPORT: {
        if ("layout/row_sub_jobreport_0".equals(tag)) {
          return new RowSubJobreportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sub_jobreport is invalid. Received: " + tag);
      }
      // Id 74 is the highest, and (74 - 1) / 50 = 1 with integer division, so it still belongs to
      // this method. Layouts up to id 100 would also land here.
      case  LAYOUT_ROWVACATIONSICK: {
        if ("layout/row_vacation_sick_0".equals(tag)) {
          return new RowVacationSickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vacation_sick is invalid. Received: " + tag);
      }
    }
    // The same null fallback as the first method. With ids 51 to 74 all having cases,
    // getDataBinder does not reach it under the current numbering.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the public resource id into the dense 1-to-74 numbering. Any id missing from the
    // table comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed, so views from unlisted
      // layouts are never required to carry one.
      final Object tag = view.getTag();
      // A null tag throws a plain RuntimeException here. A non-null tag with the wrong value is
      // left to the switch methods, which report which layout was expected.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the internal ids into buckets of 50: ids 1 to 50 give 0, and ids
      // 51 to 74 give 1. Subtracting 1 first keeps id 50 in bucket 0. Without it, 50 / 50 would be
      // 1, and that layout would be sent to the second method and come back null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unlisted layout ids, and for any bucket other than 0 or 1, which the current
    // range of ids cannot produce.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup and zero test as the single-view overload, so an unlisted layout returns null
    // without any tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every bucket value falls through to the null return below.
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer. Its 74
    // entries are therefore built on the first call with a non-null tag and reused afterward.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test is needed because auto-unboxing the null Integer returned for a
    // missing key would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for BR id names, placed in its own nested class. Under Java class initialization rules,
   * its SparseArray is created only when convertBrIdToString first reads sKeys, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only BR id this class can name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource table read by getLayoutId. As with InnerBrLookup, the map is
   * built on the first access to sKeys rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, an initial capacity of 74 rounds up to a table
     * of 128 buckets with a resize threshold of 96. The 74 puts below therefore never trigger a
     * rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Each key must equal, character for character, the string tested in the matching switch
      // case, and each value must be the R.layout id used in INTERNAL_LAYOUT_ID_LOOKUP. Otherwise
      // getLayoutId and getDataBinder disagree about that layout. Adding a layout therefore means
      // four edits: a new constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a switch case and an entry
      // here.
      sKeys.put("layout/activity_add_client_0", R.layout.activity_add_client);
      sKeys.put("layout/activity_addleave_0", R.layout.activity_addleave);
      sKeys.put("layout/activity_advances_report_0", R.layout.activity_advances_report);
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_clientlist_0", R.layout.activity_clientlist);
      sKeys.put("layout/activity_comp_report_0", R.layout.activity_comp_report);
      sKeys.put("layout/activity_filter_0", R.layout.activity_filter);
      sKeys.put("layout/activity_filter_employee_0", R.layout.activity_filter_employee);
      sKeys.put("layout/activity_filter_employee_push_0", R.layout.activity_filter_employee_push);
      sKeys.put("layout/activity_filter_notification_status_0", R.layout.activity_filter_notification_status);
      sKeys.put("layout/activity_filter_sub_job_0", R.layout.activity_filter_sub_job);
      sKeys.put("layout/activity_group_sub_job_0", R.layout.activity_group_sub_job);
      sKeys.put("layout/activity_home1_0", R.layout.activity_home1);
      sKeys.put("layout/activity_home1_showcase_0", R.layout.activity_home1_showcase);
      sKeys.put("layout/activity_home1_temp_0", R.layout.activity_home1_temp);
      sKeys.put("layout/activity_leave_report_0", R.layout.activity_leave_report);
      sKeys.put("layout/activity_manage_push_notification_0", R.layout.activity_manage_push_notification);
      sKeys.put("layout/activity_manage_push_notification_history_0", R.layout.activity_manage_push_notification_history);
      sKeys.put("layout/activity_milage_report_0", R.layout.activity_milage_report);
      sKeys.put("layout/activity_push_notification_list_0", R.layout.activity_push_notification_list);
      sKeys.put("layout/custom_subjob_punching_new1_0", R.layout.custom_subjob_punching_new1);
      sKeys.put("layout/dialog_country_list_0", R.layout.dialog_country_list);
      sKeys.put("layout/drawer_list_item_header_0", R.layout.drawer_list_item_header);
      sKeys.put("layout/drawer_list_item_header_new_0", R.layout.drawer_list_item_header_new);
      sKeys.put("layout/frag_companyallemp_report_0", R.layout.frag_companyallemp_report);
      sKeys.put("layout/frag_comptimetracking_new_0", R.layout.frag_comptimetracking_new);
      sKeys.put("layout/frag_dashboard_0", R.layout.frag_dashboard);
      sKeys.put("layout/frag_dashboard_daily_earning_0", R.layout.frag_dashboard_daily_earning);
      sKeys.put("layout/frag_dashboard_daily_emp_count_0", R.layout.frag_dashboard_daily_emp_count);
      sKeys.put("layout/frag_dashboard_daily_hours_0", R.layout.frag_dashboard_daily_hours);
      sKeys.put("layout/frag_dashboard_daily_punch_in_0", R.layout.frag_dashboard_daily_punch_in);
      sKeys.put("layout/frag_dashboard_daily_punch_in_new_0", R.layout.frag_dashboard_daily_punch_in_new);
      sKeys.put("layout/frag_invoice_history_list_0", R.layout.frag_invoice_history_list);
      sKeys.put("layout/frag_otherexpense_0", R.layout.frag_otherexpense);
      sKeys.put("layout/frag_push_messages_new_0", R.layout.frag_push_messages_new);
      sKeys.put("layout/frag_push_noti_0", R.layout.frag_push_noti);
      sKeys.put("layout/frag_subscription_support_0", R.layout.frag_subscription_support);
      sKeys.put("layout/frag_updatemileage_0", R.layout.frag_updatemileage);
      sKeys.put("layout/frag_view_comp_0", R.layout.frag_view_comp);
      sKeys.put("layout/frag_view_expences_advances_0", R.layout.frag_view_expences_advances);
      sKeys.put("layout/frag_view_leave_0", R.layout.frag_view_leave);
      sKeys.put("layout/fragment_support_detail1_0", R.layout.fragment_support_detail1);
      sKeys.put("layout/fragment_support_detail1_1_0", R.layout.fragment_support_detail1_1);
      sKeys.put("layout/fragment_support_detail1_select1_0", R.layout.fragment_support_detail1_select1);
      sKeys.put("layout/fragment_support_detail1_select1_detail_0", R.layout.fragment_support_detail1_select1_detail);
      sKeys.put("layout/fragment_support_detail1_select1_detail1_1_0", R.layout.fragment_support_detail1_select1_detail1_1);
      sKeys.put("layout/fragment_support_detail1_select1_detail1_2_0", R.layout.fragment_support_detail1_select1_detail1_2);
      sKeys.put("layout/fragment_support_detail1_select1_detail2_1_0", R.layout.fragment_support_detail1_select1_detail2_1);
      sKeys.put("layout/fragment_support_detail1_select1_detail3_1_0", R.layout.fragment_support_detail1_select1_detail3_1);
      sKeys.put("layout/fragment_support_detail1_select1_detail4_1_0", R.layout.fragment_support_detail1_select1_detail4_1);
      sKeys.put("layout/fragment_support_detail1_select1_detail5_1_0", R.layout.fragment_support_detail1_select1_detail5_1);
      sKeys.put("layout/fragment_support_detail1_select1_detail5_2_0", R.layout.fragment_support_detail1_select1_detail5_2);
      sKeys.put("layout/fragment_support_detail1_select1_detail6_1_0", R.layout.fragment_support_detail1_select1_detail6_1);
      sKeys.put("layout/fragment_support_detail1_select1_detail7_1_0", R.layout.fragment_support_detail1_select1_detail7_1);
      sKeys.put("layout/fragment_support_detail1_select2_0", R.layout.fragment_support_detail1_select2);
      sKeys.put("layout/fragment_support_detail1_select3_0", R.layout.fragment_support_detail1_select3);
      sKeys.put("layout/fragment_support_detail1_select3_free_user_0", R.layout.fragment_support_detail1_select3_free_user);
      sKeys.put("layout/fragment_support_detail1_select3_paid_user_0", R.layout.fragment_support_detail1_select3_paid_user);
      sKeys.put("layout/fragment_support_main1_0", R.layout.fragment_support_main1);
      sKeys.put("layout/fragment_updatecomptimetracking_0", R.layout.fragment_updatecomptimetracking);
      sKeys.put("layout/row_client_list_0", R.layout.row_client_list);
      sKeys.put("layout/row_comp_time_0", R.layout.row_comp_time);
      sKeys.put("layout/row_company_emp_report_0", R.layout.row_company_emp_report);
      sKeys.put("layout/row_employee_filter_0", R.layout.row_employee_filter);
      sKeys.put("layout/row_employee_filter_sub_job_0", R.layout.row_employee_filter_sub_job);
      sKeys.put("layout/row_expenses_advances_0", R.layout.row_expenses_advances);
      sKeys.put("layout/row_group_sub_job_list_0", R.layout.row_group_sub_job_list);
      sKeys.put("layout/row_invoice_list_0", R.layout.row_invoice_list);
      sKeys.put("layout/row_invoice_report_0", R.layout.row_invoice_report);
      sKeys.put("layout/row_manage_push_list_0", R.layout.row_manage_push_list);
      sKeys.put("layout/row_manage_push_list_history_0", R.layout.row_manage_push_list_history);
      sKeys.put("layout/row_push_list_0", R.layout.row_push_list);
      sKeys.put("layout/row_sub_jobreport_0", R.layout.row_sub_jobreport);
      // The 74th entry, matching the map's stated capacity and the highest internal id in the
      // forward table.
      sKeys.put("layout/row_vacation_sick_0", R.layout.row_vacation_sick);
    }
  }
}
