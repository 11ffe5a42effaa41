/*
 * Lists overtime rows built from CsvOvertimehourObject items, showing date, hours to two decimals,
 * the overtime pay rate and earnings. The constructor reads the stored user from the "userObject"
 * preference once and parses it with Gson. The fallback pay rate therefore reflects that
 * preference as it was at construction. An empty preference leaves _userObject null, and the
 * fallback is then skipped.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.CsvOvertimehourObject;
import com.obtezo.model.UserInfo;

import java.util.ArrayList;

public class ReportOvertimeListAdapterNew extends BaseAdapter {
    private ArrayList<Object> dataItems;
    private Context _context;
    /**
     * Stays null when no user is stored; getView checks it before reading the employee pay rate.
     */
    private UserInfo _userObject=null;
    public ReportOvertimeListAdapterNew(Context context, ArrayList<Object> data) {
        this._context = context;
        this.dataItems = data;
        String usrObj=Global.getPreference("userObject","");
        if(!usrObj.equals("")) {
            _userObject=new Gson().fromJson(usrObj, UserInfo.class);
        }
    }

    @Override
    public int getCount() {
        return dataItems.size();
    }

    @Override
    public Object getItem(int position) {
        return dataItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CsvOvertimehourObject mOvertimehourObject = (CsvOvertimehourObject) dataItems.get(position);
        LayoutInflater mInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.custom_overtime, null);

        TextView txtOtDate = (TextView) v.findViewById(R.id.txtDate);
        TextView txtOvertime = (TextView) v.findViewById(R.id.txtOverTime);
        TextView txtTotEarnings = (TextView) v.findViewById(R.id.txtEarning);
        TextView tvPayRate=(TextView) v.findViewById(R.id.txtPayRate);


        if (!mOvertimehourObject.otDate.equals("")) {
            txtOtDate.setText(DU.getDateFromTimestamp(Long.parseLong(mOvertimehourObject.otDate)));
        }
        // overtime is paid at 1.5 times the rate; falls back to the employee's pay rate
        try{
            // Example: OtPayRate "20" gives 20.0 * 1.5 = 30.0, passed as "30.0" to
            // Global.getAmount. A null or non-numeric rate throws and lands in the catch.
            tvPayRate.setText(Global.getAmount(""+ Float.parseFloat(mOvertimehourObject.OtPayRate)*1.5));
        }catch(Exception e){
            e.printStackTrace();
            if(_userObject!=null) {
                // This second parse has no try of its own. A non-numeric pay_rate, or a null
                // employee, therefore throws out of getView.
                tvPayRate.setText(Global.getAmount(""+ Float.parseFloat(_userObject.employee.pay_rate)*1.5));
            }
        }

        // otHours must parse as a float; for example "2.5" gives "2.50 hr". Formatting uses the
        // default locale, so the separator may be a comma.
        txtOvertime.setText(String.format("%.2f", Float.parseFloat(mOvertimehourObject.otHours)) + " hr");
        txtTotEarnings.setText(Global.getAmount(mOvertimehourObject.otEarning));

        return v;
    }
}
