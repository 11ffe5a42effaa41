/*
 * Concrete binding for frag_companyallemp_report. The public constructor calls mapBindings to walk
 * the inflated tree once and fill a 26-slot array: slot 0 holds the root RelativeLayout, and slots
 * 1 to 25 hold the views keyed in sViewsWithIds. The private constructor casts those slots into
 * the parent's fields, tags the root and schedules a first binding pass. With no variables or
 * observed fields, that pass only clears mDirtyFlags.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class FragCompanyallempReportBindingImpl extends FragCompanyallempReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot that view lands in; the private constructor reads the same
        // numbers, so a slot changed here must change in the matching cast.
        sViewsWithIds.put(R.id.drawer_layout, 1);
        sViewsWithIds.put(R.id.txtfromdate, 2);
        sViewsWithIds.put(R.id.txttodate, 3);
        sViewsWithIds.put(R.id.rg_overtime, 4);
        sViewsWithIds.put(R.id.rb_hourly_selection, 5);
        sViewsWithIds.put(R.id.rb_weekly_selection, 6);
        sViewsWithIds.put(R.id.btnGo, 7);
        sViewsWithIds.put(R.id.ln_hdr_view, 8);
        sViewsWithIds.put(R.id.tv_summary, 9);
        sViewsWithIds.put(R.id.tv_details, 10);
        sViewsWithIds.put(R.id.ln_summary_view, 11);
        sViewsWithIds.put(R.id.tv_total_hours, 12);
        sViewsWithIds.put(R.id.tv_total_auto_lunch_punch_hours, 13);
        sViewsWithIds.put(R.id.tv_total_overrime_hours, 14);
        sViewsWithIds.put(R.id.tv_total_earnings, 15);
        sViewsWithIds.put(R.id.tv_total_tips, 16);
        sViewsWithIds.put(R.id.tv_overtime_earing, 17);
        sViewsWithIds.put(R.id.lnSubJobHours, 18);
        sViewsWithIds.put(R.id.tvSubJoHoursDetails, 19);
        sViewsWithIds.put(R.id.tv_subjob_hours, 20);
        sViewsWithIds.put(R.id.lnSubJobEarnings, 21);
        sViewsWithIds.put(R.id.tvSubJoEarningsDetails, 22);
        sViewsWithIds.put(R.id.tv_subjob_earnings, 23);
        sViewsWithIds.put(R.id.gvItems, 24);
        sViewsWithIds.put(R.id.myWebViewPrint, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragCompanyallempReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one root slot plus the 25 id-keyed views, so it must equal the largest slot number
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragCompanyallempReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: btnGo comes first from
        // slot 7 because R.id.btnGo maps to 7, and drawerLayout follows from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ListView) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.webkit.WebView) bindings[25]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        // Slot 0 holds the root, which this layout makes a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag before setRootTag frees it to hold this binding, letting
        // ViewDataBinding look the binding up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0 marks the single rebind case this layout has; requestRebind
                // then schedules executeBindings rather than running it now.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones start value, means executeBindings has not
            // run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class no observed change needs a rebind; none are
        // registered, since the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no view receives bound values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
