/*
 * Concrete binding for activity_home1 that finds every view in one pass over the inflated tree and
 * hands them to the abstract parent's constructor. Static tables map layout ids to slots of a
 * 70-entry array, with slot 3 reserved for the binding of the included drawer header that sits
 * inside slot 1. The layout has no variables or expressions of its own, so the dirty-flag
 * bookkeeping mostly delegates to the included header. Invalidation, pending-binding checks, the
 * lifecycle owner and binding execution are all passed on to that header. Construction ends by
 * marking the binding dirty and requesting a first rebind.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class ActivityHome1BindingImpl extends ActivityHome1Binding {

    /**
     * Describes includes by the slot of the view that contains them, and is sized by the same 70
     * slots as the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(70);
        // Slot 1 holds exactly one include, layout drawer_list_item_header_new, whose binding is
        // stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"drawer_list_item_header_new"},
            new int[] {3},
            new int[] {R.layout.drawer_list_item_header_new});
        // Maps each R.id to the slot where mapBindings stores that view; for example, R.id.app_bar
        // lands in slot 2, and the private constructor passes that slot as appBar.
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
        sViewsWithIds.put(R.id.layout_sub, 18);
        sViewsWithIds.put(R.id.layout_main_subscription, 19);
        sViewsWithIds.put(R.id.layout_add_on_boss_sub, 20);
        sViewsWithIds.put(R.id.layout_add_punch_email_report, 21);
        sViewsWithIds.put(R.id.tx_report, 22);
        sViewsWithIds.put(R.id.layout_report, 23);
        sViewsWithIds.put(R.id.txt_report, 24);
        sViewsWithIds.put(R.id.layout_company_report, 25);
        sViewsWithIds.put(R.id.layout_sub_job_report, 26);
        sViewsWithIds.put(R.id.layout_quick_video2, 27);
        sViewsWithIds.put(R.id.layout_push_noti1, 28);
        sViewsWithIds.put(R.id.txt_invoice, 29);
        sViewsWithIds.put(R.id.layout_create_invoice1, 30);
        sViewsWithIds.put(R.id.layout_create_invoice, 31);
        sViewsWithIds.put(R.id.layout_invoice_history, 32);
        sViewsWithIds.put(R.id.layout_manage_client, 33);
        sViewsWithIds.put(R.id.layout_vacation_report, 34);
        sViewsWithIds.put(R.id.layout_com_time_track_report, 35);
        sViewsWithIds.put(R.id.layout_expenses_report, 36);
        sViewsWithIds.put(R.id.layout_milage_expenses_report, 37);
        sViewsWithIds.put(R.id.layout_quick_video1, 38);
        sViewsWithIds.put(R.id.layout_finger_print1, 39);
        sViewsWithIds.put(R.id.layout_settings1, 40);
        sViewsWithIds.put(R.id.layout_settings2, 41);
        sViewsWithIds.put(R.id.layout_extra, 42);
        sViewsWithIds.put(R.id.layout_ert1, 43);
        sViewsWithIds.put(R.id.layout_employee, 44);
        sViewsWithIds.put(R.id.layout_clockin, 45);
        sViewsWithIds.put(R.id.layout_sub_job_time, 46);
        sViewsWithIds.put(R.id.layout_vacation, 47);
        sViewsWithIds.put(R.id.layout_com_time_track, 48);
        sViewsWithIds.put(R.id.layout_expenses, 49);
        sViewsWithIds.put(R.id.layout_milage_expenses, 50);
        sViewsWithIds.put(R.id.layout_gps, 51);
        sViewsWithIds.put(R.id.img_gps1, 52);
        sViewsWithIds.put(R.id.txt_gps1, 53);
        sViewsWithIds.put(R.id.layout_finger_print, 54);
        sViewsWithIds.put(R.id.layout_settings, 55);
        sViewsWithIds.put(R.id.layout_ert4, 56);
        sViewsWithIds.put(R.id.layout_user_report, 57);
        sViewsWithIds.put(R.id.txt_user_report, 58);
        sViewsWithIds.put(R.id.layout_extra2, 59);
        sViewsWithIds.put(R.id.layout_ert5, 60);
        sViewsWithIds.put(R.id.layout_quick_video3, 61);
        sViewsWithIds.put(R.id.layout_ert3, 62);
        sViewsWithIds.put(R.id.layout_quick_video, 63);
        sViewsWithIds.put(R.id.layout_ert2, 64);
        sViewsWithIds.put(R.id.layout_finger_print3, 65);
        sViewsWithIds.put(R.id.temp_layout, 66);
        sViewsWithIds.put(R.id.layout_support, 67);
        sViewsWithIds.put(R.id.layout_sync, 68);
        sViewsWithIds.put(R.id.layout_logout, 69);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 is the LinearLayout that contains the included header; it has no entry in
     * sViewsWithIds and is kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks root once and returns an Object[70] filled according to the two tables
     * above. The array goes to the private constructor because Java allows no statements before
     * this(...).
     */
    public ActivityHome1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    private ActivityHome1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: there is one observed field, the included header, which
        // onFieldChange knows as local field 0. Each argument's slot comes from sViewsWithIds; for
        // example, bindings[52] is R.id.img_gps1 and becomes imgGps1.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (com.obtezo.itimepunchplus.databinding.DrawerListItemHeaderNewBinding) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ScrollView) bindings[44]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[58]
            );
        // Makes this binding the parent of the header binding, so a rebind requested by the header
        // is scheduled through this one.
        setContainedBinding(this.drawerListItemHeader);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, now that the reference is
        // stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding in the root's tag, which lets DataBindingUtil.getBinding(root)
        // return it later.
        setRootTag(root);
        // Must come after the fields are assigned, because invalidateAll reads
        // drawerListItemHeader.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2L), the general invalidation bit; flag 0 is left for header
                // changes reported through onChangeDrawerListItemHeader.
                mDirtyFlags = 0x2L;
        }
        // The header binding keeps its own dirty flags, so it has to be invalidated separately.
        drawerListItemHeader.invalidateAll();
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the header still counts, even when this binding's own flags are
        // 0.
        if (drawerListItemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout has no variables; any id is accepted and true is returned without anything being
     * stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included header observes with the same lifecycle owner as this binding.
        drawerListItemHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included header, matching the count of 1 given to the
            // constructor; any other id falls through and returns false.
            case 0 :
                return onChangeDrawerListItemHeader((com.obtezo.itimepunchplus.databinding.DrawerListItemHeaderNewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the library to request a rebind; any fieldId other than 0 is ignored
     * and returns false.
     */
    private boolean onChangeDrawerListItemHeader(com.obtezo.itimepunchplus.databinding.DrawerListItemHeaderNewBinding DrawerListItemHeader, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps any flag already set: starting from 0x2L after invalidateAll it
                    // gives 0x3L, and executeBindings later resets it to 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work starts, so a change recorded during
            // execution stays pending instead of being wiped.
            mDirtyFlags = 0;
        }
        // The only binding work here is running the header's pending bindings. mDirtyFlags starts
        // as all ones until the constructor's invalidateAll sets it to 0x2L.
        executeBindingsOn(drawerListItemHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawerListItemHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
