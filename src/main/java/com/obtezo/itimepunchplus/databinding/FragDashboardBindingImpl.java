/*
 * Binds a parent layout that embeds four child bindings through includes, and forwards lifecycle,
 * invalidation, pending checks and execution to each child. The constructor maps fourteen slots
 * into the parent's fields and registers the four children with setContainedBinding. mDirtyFlags
 * keeps one bit per child (0x1, 0x2, 0x4, 0x8) plus 0x10 for the layout itself. Children set their
 * bits through onFieldChange, and executeBindings clears every bit before running each child's
 * pending bindings.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.BR;
import com.obtezo.itimepunchplus.R;

public class FragDashboardBindingImpl extends FragDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots in total. Each setIncludes call names a container slot (6, 8, 10, 12) and the
        // slot its included child receives (7, 9, 11, 13), together with that child's layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(6, 
            new String[] {"frag_dashboard_daily_earning"},
            new int[] {7},
            new int[] {R.layout.frag_dashboard_daily_earning});
        sIncludes.setIncludes(8, 
            new String[] {"frag_dashboard_daily_hours"},
            new int[] {9},
            new int[] {R.layout.frag_dashboard_daily_hours});
        sIncludes.setIncludes(10, 
            new String[] {"frag_dashboard_daily_punch_in_new"},
            new int[] {11},
            new int[] {R.layout.frag_dashboard_daily_punch_in_new});
        sIncludes.setIncludes(12, 
            new String[] {"frag_dashboard_daily_emp_count"},
            new int[] {13},
            new int[] {R.layout.frag_dashboard_daily_emp_count});
        // Id'd views take slots 1 through 5, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.btn_daily_earning, 2);
        sViewsWithIds.put(R.id.btn_punch_in_hours, 3);
        sViewsWithIds.put(R.id.btn_punch_in_emp, 4);
        sViewsWithIds.put(R.id.btn_stattistics, 5);
    }
    // views

    public FragDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses the same count of 14 as IncludedLayouts, so every index up to 13 has a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per child, numbered 0 to 3 as in onFieldChange. Slots 7, 9, 11 and
        // 13 hold the child bindings, and slots 6, 8, 10 and 12 hold their container
        // LinearLayouts.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.obtezo.itimepunchplus.databinding.FragDashboardDailyEarningBinding) bindings[7]
            , (com.obtezo.itimepunchplus.databinding.FragDashboardDailyHoursBinding) bindings[9]
            , (com.obtezo.itimepunchplus.databinding.FragDashboardDailyPunchInNewBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.obtezo.itimepunchplus.databinding.FragDashboardDailyEmpCountBinding) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        // Makes this binding the container of each child, so a child's rebind request goes through
        // this parent.
        setContainedBinding(this.dailyEarn);
        setContainedBinding(this.dailyHours);
        setContainedBinding(this.empPunchInDaily);
        setContainedBinding(this.stat);
        // The root and the four include containers have their plain tags cleared once they are
        // mapped.
        this.activityMain.setTag(null);
        this.layoutDailyEarning.setTag(null);
        this.layoutDailyHours.setTag(null);
        this.layoutDailyPunchIn.setTag(null);
        this.layoutDailyEmpCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the layout's own bit is set here, because each child is invalidated
                // directly below.
                mDirtyFlags = 0x10L;
        }
        dailyEarn.invalidateAll();
        dailyHours.invalidateAll();
        empPunchInDaily.invalidateAll();
        stat.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each child in turn. For example, with only dailyHours
        // pending, flags are 0, dailyEarn returns false and dailyHours returns true.
        if (dailyEarn.hasPendingBindings()) {
            return true;
        }
        if (dailyHours.hasPendingBindings()) {
            return true;
        }
        if (empPunchInDaily.hasPendingBindings()) {
            return true;
        }
        if (stat.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every id as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every child so all five bindings share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        dailyEarn.setLifecycleOwner(lifecycleOwner);
        dailyHours.setLifecycleOwner(lifecycleOwner);
        empPunchInDaily.setLifecycleOwner(lifecycleOwner);
        stat.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the child. Each handler reacts only to BR._all, setting that
        // child's bit and returning true; any other field, or an id outside 0 to 3, returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDailyEarn((com.obtezo.itimepunchplus.databinding.FragDashboardDailyEarningBinding) object, fieldId);
            case 1 :
                return onChangeDailyHours((com.obtezo.itimepunchplus.databinding.FragDashboardDailyHoursBinding) object, fieldId);
            case 2 :
                return onChangeEmpPunchInDaily((com.obtezo.itimepunchplus.databinding.FragDashboardDailyPunchInNewBinding) object, fieldId);
            case 3 :
                return onChangeStat((com.obtezo.itimepunchplus.databinding.FragDashboardDailyEmpCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDailyEarn(com.obtezo.itimepunchplus.databinding.FragDashboardDailyEarningBinding DailyEarn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORed in, so bits accumulate: a change to dailyEarn followed by one to stat
                    // gives 0x1 | 0x8 = 0x9.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDailyHours(com.obtezo.itimepunchplus.databinding.FragDashboardDailyHoursBinding DailyHours, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpPunchInDaily(com.obtezo.itimepunchplus.databinding.FragDashboardDailyPunchInNewBinding EmpPunchInDaily, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStat(com.obtezo.itimepunchplus.databinding.FragDashboardDailyEmpCountBinding Stat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the children run, so a change arriving during those
            // calls sets a fresh bit and leaves work pending.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings within this same pass.
        executeBindingsOn(dailyEarn);
        executeBindingsOn(dailyHours);
        executeBindingsOn(empPunchInDaily);
        executeBindingsOn(stat);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dailyEarn
        flag 1 (0x2L): dailyHours
        flag 2 (0x4L): empPunchInDaily
        flag 3 (0x8L): stat
        flag 4 (0x10L): null
    flag mapping end*/
}
