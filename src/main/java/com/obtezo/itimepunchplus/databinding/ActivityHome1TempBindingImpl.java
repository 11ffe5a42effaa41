/*
 * Implements the binding for the activity_home1_temp layout: static tables assign each view id to
 * a slot in a 78-entry array, and the constructor fills that array from the view tree and passes
 * the slots to the parent constructor as typed fields. No variables are bound, so the only state
 * is a dirty-flag word: flag 0 follows the included drawer header binding and flag 1 means a full
 * rebind. invalidateAll, hasPendingBindings and executeBindings read or change that word inside
 * synchronized(this) and also forward to the header binding, so the two refresh together.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.BR;
import com.obtezo.itimepunchplus.R;

public class ActivityHome1TempBindingImpl extends ActivityHome1TempBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 78 is the number of slots and must equal the count passed to mapBindings; it covers
        // indices 0 through 77, the highest being btnAddEmp at 77.
        sIncludes = new ViewDataBinding.IncludedLayouts(78);
        // The view in slot 1 contains the drawer_list_item_header_new include, and that include's
        // binding goes into slot 3, which the constructor casts to DrawerListItemHeaderNewBinding.
        sIncludes.setIncludes(1, 
            new String[] {"drawer_list_item_header_new"},
            new int[] {3},
            new int[] {com.obtezo.itimepunchplus.R.layout.drawer_list_item_header_new});
        // Maps each view id to its slot. Slots 0, 1 and 3 are absent because 0 and 1 are the
        // containers held in mboundView0 and mboundView1, and 3 holds the header binding. Example:
        // R.id.btnSubscribe maps to 76, so bindings[76] is cast to Button and passed as
        // btnSubscribe.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.txt_login_type, 4);
        sViewsWithIds.put(R.id.img_gps, 5);
        sViewsWithIds.put(R.id.txt_gps, 6);
        sViewsWithIds.put(R.id.lay_boss, 7);
        sViewsWithIds.put(R.id.txt_boss, 8);
        sViewsWithIds.put(R.id.img_boss, 9);
        sViewsWithIds.put(R.id.lay_emp, 10);
        sViewsWithIds.put(R.id.txt_employee, 11);
        sViewsWithIds.put(R.id.img_emp, 12);
        sViewsWithIds.put(R.id.layout_boss, 13);
        sViewsWithIds.put(R.id.layout_emp, 14);
        sViewsWithIds.put(R.id.layout_daily_summary, 15);
        sViewsWithIds.put(R.id.layout_push_noti, 16);
        sViewsWithIds.put(R.id.layout_company_profile, 17);
        sViewsWithIds.put(R.id.layout_main_subscription, 18);
        sViewsWithIds.put(R.id.layout_company_report, 19);
        sViewsWithIds.put(R.id.layout_sub_job_report, 20);
        sViewsWithIds.put(R.id.layout_quick_video2, 21);
        sViewsWithIds.put(R.id.tx_report, 22);
        sViewsWithIds.put(R.id.layout_report, 23);
        sViewsWithIds.put(R.id.txt_report, 24);
        sViewsWithIds.put(R.id.layout_push_noti1, 25);
        sViewsWithIds.put(R.id.txt_invoice, 26);
        sViewsWithIds.put(R.id.layout_create_invoice1, 27);
        sViewsWithIds.put(R.id.layout_create_invoice, 28);
        sViewsWithIds.put(R.id.layout_invoice_history, 29);
        sViewsWithIds.put(R.id.layout_manage_client_ab, 30);
        sViewsWithIds.put(R.id.layout_manage_client, 31);
        sViewsWithIds.put(R.id.layout_vacation_report, 32);
        sViewsWithIds.put(R.id.layout_com_time_track_report, 33);
        sViewsWithIds.put(R.id.layout_expenses_report_ab, 34);
        sViewsWithIds.put(R.id.layout_expenses_report, 35);
        sViewsWithIds.put(R.id.layout_milage_expenses_report, 36);
        sViewsWithIds.put(R.id.layout_premium_report, 37);
        sViewsWithIds.put(R.id.layout_finger_print_ab, 38);
        sViewsWithIds.put(R.id.layout_settings_ab, 39);
        sViewsWithIds.put(R.id.layout_quick_video1, 40);
        sViewsWithIds.put(R.id.layout_finger_print1, 41);
        sViewsWithIds.put(R.id.layout_settings1, 42);
        sViewsWithIds.put(R.id.layout_settings2, 43);
        sViewsWithIds.put(R.id.layout_extra, 44);
        sViewsWithIds.put(R.id.layout_ert_ab, 45);
        sViewsWithIds.put(R.id.layout_extra1, 46);
        sViewsWithIds.put(R.id.layout_ert1, 47);
        sViewsWithIds.put(R.id.layout_employee, 48);
        sViewsWithIds.put(R.id.layout_clockin, 49);
        sViewsWithIds.put(R.id.layout_sub_job_time, 50);
        sViewsWithIds.put(R.id.layout_vacation, 51);
        sViewsWithIds.put(R.id.layout_com_time_track, 52);
        sViewsWithIds.put(R.id.layout_expenses, 53);
        sViewsWithIds.put(R.id.layout_milage_expenses, 54);
        sViewsWithIds.put(R.id.layout_gps, 55);
        sViewsWithIds.put(R.id.img_gps1, 56);
        sViewsWithIds.put(R.id.txt_gps1, 57);
        sViewsWithIds.put(R.id.layout_finger_print, 58);
        sViewsWithIds.put(R.id.layout_settings, 59);
        sViewsWithIds.put(R.id.layout_ert4, 60);
        sViewsWithIds.put(R.id.layout_user_report, 61);
        sViewsWithIds.put(R.id.txt_user_report, 62);
        sViewsWithIds.put(R.id.layout_extra2, 63);
        sViewsWithIds.put(R.id.layout_ert5, 64);
        sViewsWithIds.put(R.id.layout_quick_video3, 65);
        sViewsWithIds.put(R.id.layout_ert3, 66);
        sViewsWithIds.put(R.id.layout_quick_video, 67);
        sViewsWithIds.put(R.id.layout_ert2, 68);
        sViewsWithIds.put(R.id.layout_finger_print3, 69);
        sViewsWithIds.put(R.id.temp_layout, 70);
        sViewsWithIds.put(R.id.layout_support, 71);
        sViewsWithIds.put(R.id.layout_sync, 72);
        sViewsWithIds.put(R.id.layout_logout, 73);
        sViewsWithIds.put(R.id.flPurchaseOptionView, 74);
        sViewsWithIds.put(R.id.lnSubBottomView, 75);
        sViewsWithIds.put(R.id.btnSubscribe, 76);
        sViewsWithIds.put(R.id.btnAddEmp, 77);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The root FrameLayout and the LinearLayout that hosts the header include; the parent class
     * has no fields for them, so they are kept here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the tree under root once, placing each view found through sViewsWithIds or
     * sIncludes into its slot of a 78-element array, which the private constructor then unpacks.
     */
    public ActivityHome1TempBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 78, sIncludes, sViewsWithIds));
    }
    private ActivityHome1TempBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observed local field count, covering only the header as local field 0. The
        // remaining arguments follow the parent's parameter order, not slot order; for example,
        // bindings[77] comes second as btnAddEmp and bindings[76] third as btnSubscribe.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[77]
            , (android.widget.Button) bindings[76]
            , (com.obtezo.itimepunchplus.databinding.DrawerListItemHeaderNewBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[74]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ScrollView) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[62]
            );
        // Links the header binding to this one as its container; this must come after super, which
        // is where the drawerListItemHeader field is assigned.
        setContainedBinding(this.drawerListItemHeader);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Nulls any tag left on the container after mapping, so app code calling getTag() does not
        // see it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding or a later bind on
        // the same root returns this instance instead of building another.
        setRootTag(root);
        // Replaces the field's all-ones starting value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 rather than OR-ing it in, which also drops any pending flag 0;
                // the header is then invalidated directly so that it redoes its own bindings.
                mDirtyFlags = 0x2L;
        }
        drawerListItemHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the read of mDirtyFlags and is released before the header is asked.
        // Example: if the flags here are 0 but the header has pending bindings, the result is
        // still true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (drawerListItemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and the value ignored; the true result
        // cannot tell callers that an id is unknown.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same lifecycle owner, after super has set it on this binding.
        drawerListItemHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding, matching the count of 1 given to super; any other
        // id returns false, and returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawerListItemHeader((com.obtezo.itimepunchplus.databinding.DrawerListItemHeaderNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawerListItemHeader(com.obtezo.itimepunchplus.databinding.DrawerListItemHeaderNewBinding DrawerListItemHeader, int fieldId) {
        // Only a whole-object change sets flag 0: for example, flags 0x2 become 0x2 | 0x1 = 0x3
        // and true is returned. A specific field id returns false and leaves the flags as they
        // are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags first, then runs the header's pending bindings immediately; there
            // are no variables to apply to this binding's own views, so the header is the only
            // work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(drawerListItemHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawerListItemHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
