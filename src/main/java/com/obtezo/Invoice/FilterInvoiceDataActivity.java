/*
 * Filter screen for the sub-job report. It opens the employee and sub-job picker screens and shows
 * how many of each are selected. Apply copies the ticked emp_ids and job_ids from the pickers'
 * static adapter lists into SubJobReportFRagment.filter_emp and filter_job. The back button, back
 * icon and Clear all each empty both lists before finishing, so only Apply leaves a filter in
 * place.
 */
package com.obtezo.Invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.adapter.FilterSubJobListAdapter;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityFilterBinding;
import com.obtezo.utils.Pref;

public class FilterInvoiceDataActivity extends Activity {
    ActivityFilterBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_filter);

        mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the back icon discards any filter, the same as Clear all.
                SubJobReportFRagment.filter_emp.clear();
                SubJobReportFRagment.filter_job.clear();
                finish();
            }
        });

        mBinding.txtEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without expecting a result; the picker passes its selection back through
                // the "filter_emp" preference and the adapter's static list.
                Intent in = new Intent(FilterInvoiceDataActivity.this, FilterEmployeeListActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(in);
            }
        });

        mBinding.txtSubJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(FilterInvoiceDataActivity.this, FilterSubJobListActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(in);
            }
        });

        mBinding.btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each list is rebuilt from scratch with only the ids whose is_selected is "true";
                // a null adapter list leaves that filter empty.
                SubJobReportFRagment.filter_emp.clear();
                if (FilterEmployeeListAdapter.datalist != null) {
                    for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                        if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                            SubJobReportFRagment.filter_emp.add(FilterEmployeeListAdapter.datalist.get(i).getEmp_id());
                        }
                    }
                }
                SubJobReportFRagment.filter_job.clear();
                if (FilterSubJobListAdapter.datalist != null) {
                    for (int i = 0; i < FilterSubJobListAdapter.datalist.size(); i++) {
                        if (FilterSubJobListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                            SubJobReportFRagment.filter_job.add(FilterSubJobListAdapter.datalist.get(i).getJob_id());
                        }
                    }
                }
                finish();
            }
        });
        mBinding.txtClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubJobReportFRagment.filter_emp.clear();
                SubJobReportFRagment.filter_job.clear();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on return from a picker. A non-empty "filter_emp" preference supplies the
        // count directly; for example "3" shows "3 Selected". Otherwise the size of the applied
        // filter list is shown. "filter_sub_job" is handled the same way for sub-jobs.
        if (Pref.getValue(FilterInvoiceDataActivity.this, "filter_emp", "").equals("")) {
            mBinding.txtEmpSelected.setText(SubJobReportFRagment.filter_emp.size() + " Selected");
        } else {
            mBinding.txtEmpSelected.setText(Pref.getValue(FilterInvoiceDataActivity.this, "filter_emp", "") + " Selected");
        }
        if (Pref.getValue(FilterInvoiceDataActivity.this, "filter_sub_job", "").equals("")) {
            mBinding.txtSubJobSelected.setText(SubJobReportFRagment.filter_job.size() + " Selected");
        } else {
            mBinding.txtSubJobSelected.setText(Pref.getValue(FilterInvoiceDataActivity.this, "filter_sub_job", "") + " Selected");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pressing back also discards the filter before finishing.
        SubJobReportFRagment.filter_emp.clear();
        SubJobReportFRagment.filter_job.clear();
        finish();
    }
}
