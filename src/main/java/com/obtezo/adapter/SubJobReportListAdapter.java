/*
 * Shows sub-job report rows with employee name, job title, a date header, punch-in and punch-out
 * times, earnings and hours, plus a checkbox and plus/minus icons that mark a row selected. Either
 * of two fragments can drive it. The fragment given decides whose call_api runs when the last row
 * is shown and "call_next_api" is "1". Only with SubJobReportFRagment are the plus/minus icons
 * kept visible. Selection is stored in each item as the string "true" or "false", and every change
 * is reported to the OnClickCheckedListener.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.obtezo.Invoice.SubJobReportFRagment;
import com.obtezo.ManageSubJob.ListSubJobReportFRagment;
import com.obtezo.global.DU;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowSubJobreportBinding;
import com.obtezo.model.SubJobReport;
import com.obtezo.utils.Pref;
import com.obtezo.global.Global;

import java.util.ArrayList;

public class SubJobReportListAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;
    /**
     * datalist is static, so every instance shares it. Each constructor replaces it, which changes
     * the list read by any adapter created earlier.
     */
    public static ArrayList<SubJobReport> datalist;
    String prev_header;
    static ArrayList<String> header_visible;
    SubJobReportFRagment fRagment = null;
    ListSubJobReportFRagment fRagment1 = null;
    OnClickCheckedListener onClickCheckedListener;

    public SubJobReportListAdapter(Context context, ArrayList<SubJobReport> datalist, ArrayList<String> header_visible, SubJobReportFRagment fRagment) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.datalist = datalist;
        this.header_visible = header_visible;
        this.fRagment = fRagment;
    }
    public SubJobReportListAdapter(Context context, ArrayList<SubJobReport> datalist, ArrayList<String> header_visible, ListSubJobReportFRagment fRagment1) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.datalist = datalist;
        this.header_visible = header_visible;
        this.fRagment1 = fRagment1;
    }
    /**
     * Must be set before the user touches any row control, because every selection handler calls
     * it.
     */
    public void onClickCheckedListener(OnClickCheckedListener onClickCheckedListener){
        this.onClickCheckedListener=onClickCheckedListener;
    }
    
    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself, not the SubJobReport.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        RowSubJobreportBinding binding ;
        // A new binding is inflated on every call and convertView is ignored, so each row is built
        // from scratch with fresh listeners.
        binding = DataBindingUtil.inflate(mInflater, R.layout.row_sub_jobreport, parent, false);
        convertView = binding.getRoot();
        if(datalist.get(position).getFirstname()!=null && datalist.get(position).getLastname()!=null) {

            // Capitalises the first letter, so "anna" becomes "Anna". An empty name is shown as it
            // is.
            String firstname = Global.capitalizeFirst(datalist.get(position).getFirstname());

            String lastname = Global.capitalizeFirst(datalist.get(position).getLastname());

            binding.txtEmpName.setText(firstname + " " + lastname);
        }
        if(datalist.get(position).getJob_title()!=null) {
            // Capitalises the first character of the title. An empty title would make substring(0,
            // 1) throw, so titles must be null or non-empty.
            String jobtitle = datalist.get(position).getJob_title().substring(0, 1).toUpperCase() +
                    datalist.get(position).getJob_title().substring(1);
            binding.txtSubJob.setText(jobtitle);
        }

            // emp_inTime and emp_outTime must be numeric strings or parseLong throws. The header
            // shows the first 12 characters of the formatted punch-in value, which must be at
            // least that long.
            binding.txtHeaderDate.setText(DU.getDatetimefromTimestampAdapter(Long.parseLong(datalist.get(position).
                    getEmp_inTime())).
                    toString().substring(0, 12));


        binding.txtPunchIn.setText(DU.getDatetimefromTimestampAdapter(Long.parseLong(datalist.get(position).
                getEmp_inTime())));

        binding.txtPunchOut.setText(DU.getDatetimefromTimestampAdapter(Long.parseLong(datalist.get(position).
                getEmp_outTime())));
        binding.txtEarning.setText("$" + datalist.get(position).getEarning());

        binding.txtHour.setText(datalist.get(position).getHours());

        // Row 0 skips this check and keeps the layout's header visibility. Every other row hides
        // its header only when isheader_visible is "0".
        if(position!=0){
            if(datalist.get(position).getIsheader_visible().equals("0")){
                binding.txtHeaderDate.setVisibility(View.GONE);
            }
            else{
                binding.txtHeaderDate.setVisibility(View.VISIBLE);
            }

        }
        // getIs_selected must not be null. Any value other than "true" is shown as unselected.
        if(datalist.get(position).getIs_selected().equals("true")){
            binding.chSubJob.setChecked(true);
            binding.imgMinusRed.setVisibility(View.VISIBLE);
            binding.imgPlusBlue.setVisibility(View.GONE);
        }
        else{
            binding.chSubJob.setChecked(false);
            binding.imgMinusRed.setVisibility(View.GONE);
            binding.imgPlusBlue.setVisibility(View.VISIBLE);
        }
        Log.e("pos", position + " " + datalist.size());
        // Last row shown: load the next page
        if ((position == datalist.size() - 1)) {
            if(Pref.getValue(context, "call_next_api", "").equals("1"))
            {
                // The offset is the number of rows already loaded. For example, with 25 rows,
                // showing position 24 stores 25 and asks for the next page.
                Pref.setValue(context, "offset", datalist.size());
                // SubJobReportFRagment takes precedence. Otherwise fRagment1 is used and must be
                // non-null.
                if(fRagment!=null) {
                 fRagment.call_api();
                }
                else{
                    fRagment1.call_api();
                }
            }
        }
        // Under ListSubJobReportFRagment, both icons are hidden and only the checkbox can change
        // the selection.
        if(fRagment==null){
            binding.imgPlusBlue.setVisibility(View.GONE);
            binding.imgMinusRed.setVisibility(View.GONE);
        }

        binding.imgPlusBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus icon marks the item selected and swaps itself for the minus icon. The
                // checkbox shows the new state only after the row is redrawn.
                datalist.get(position).setIs_selected("true");
                binding.imgPlusBlue.setVisibility(View.GONE);
                binding.imgMinusRed.setVisibility(View.VISIBLE);
                onClickCheckedListener.onClickCheckedListener();
            }
        });

        binding.imgMinusRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datalist.get(position).setIs_selected("false");
                binding.imgPlusBlue.setVisibility(View.VISIBLE);
                binding.imgMinusRed.setVisibility(View.GONE);
                onClickCheckedListener.onClickCheckedListener();
            }
        });
        // This listener is attached after setChecked, so binding the initial state does not fire
        // it or notify the listener.
        binding.chSubJob.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    datalist.get(position).setIs_selected("true");
                }else{
                    datalist.get(position).setIs_selected("false");
            }
            onClickCheckedListener.onClickCheckedListener();
        }
        });

        return convertView;
    }
    public void addalldata(ArrayList<SubJobReport> datalist,ArrayList<String> header_visible,SubJobReportFRagment fRagment) {
        // Appends to the shared static list and updates the fragment used for paging. The caller
        // must refresh the view afterwards.
        this.datalist.addAll(datalist);
        this.fRagment=fRagment;

    }
    public void addalldata(ArrayList<SubJobReport> datalist,ArrayList<String> header_visible,ListSubJobReportFRagment fRagment) {
        this.datalist.addAll(datalist);
        this.fRagment1=fRagment;

    }
}
