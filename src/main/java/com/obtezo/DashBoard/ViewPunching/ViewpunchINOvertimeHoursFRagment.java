/*
 * Lists the overtime entries collected by ViewPunchInFragment in a ListView, with the floating
 * action button hidden. onCreateView only inflates the layout and stores the activity. onResume
 * calls init, which retitles whichever dashboard activity is active, copies each shared Overtime
 * into a new list and binds it to PunchInOvertimeAdapter. onResume then hides that activity's
 * drawer and save text. Because init runs on every resume, the list is rebuilt from the shared
 * data each time the fragment comes back to the foreground.
 */
package com.obtezo.DashBoard.ViewPunching;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.melnykov.fab.FloatingActionButton;
import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeDashBoardActivity;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.adapter.PunchInOvertimeAdapter;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Overtime;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class ViewpunchINOvertimeHoursFRagment extends Fragment  {
    View rootView;

    PunchInOvertimeAdapter adapter;
    /**
     * Cleared and refilled by init, so it holds one copy per entry of
     * ViewPunchInFragment.overtimeArrayList as of the last resume.
     */
    public ArrayList<Overtime> overtimeArrayList_temp=new ArrayList<>();
    Context context;
    ListView lvItems;
    FloatingActionButton fab;


    public ViewpunchINOvertimeHoursFRagment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        this.rootView = inflater.inflate(R.layout.frag_overtimehours, container,false);
        this.context=getActivity();


        return rootView;
    }


    /**
     * Needs rootView and context from onCreateView, so it is only called from onResume.
     */
    public void init(){
        lvItems = (ListView) rootView.findViewById(R.id.lvItems);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setVisibility(View.GONE);

        // Any stored value other than "false", including the empty default when the preference is
        // unset, selects the archived dashboard.
        if (Pref.getValue(context,"from_archive","").equals("false")){
            EmployeeDashBoardActivity.txt_title.setText("Overtime Hours");
        }else{
            ArchivedEmployeeDashBoardActivity.txt_title.setText("Overtime Hours");
        }

        // Clearing first keeps repeated resumes from appending duplicate rows.
        overtimeArrayList_temp.clear();
        Log.v("overtimeArrayList_size",ViewPunchInFragment.overtimeArrayList.size()+"---");
        for(int i=0;i<ViewPunchInFragment.overtimeArrayList.size();i++){
            // A fresh Overtime per entry means the adapter's list shares no Overtime objects with
            // the source list; only the six fields copied here carry over.
            Overtime overtime[]={new Overtime()};
            overtime[0].setPunch_in_time(ViewPunchInFragment.overtimeArrayList.get(i).getPunch_in_time());
            overtime[0].setOvertime_date(ViewPunchInFragment.overtimeArrayList.get(i).getOvertime_date());
            overtime[0].setOvertime_type(ViewPunchInFragment.overtimeArrayList.get(i).getOvertime_type());

            overtime[0].setEarning(ViewPunchInFragment.overtimeArrayList.get(i).getEarning());
            overtime[0].setOvertime_rate(ViewPunchInFragment.overtimeArrayList.get(i).getOvertime_rate());
            overtime[0].setOvertime_hours(ViewPunchInFragment.overtimeArrayList.get(i).getOvertime_hours());



            overtimeArrayList_temp.add(overtime[0]);

        }

        lvItems = (ListView) rootView.findViewById(R.id.lvItems);
        adapter=new PunchInOvertimeAdapter(context,overtimeArrayList_temp);
        lvItems.setAdapter(adapter);


    }




    @Override
    public void onResume() {
        super.onResume();
        init();
        if (Pref.getValue(context,"from_archive","").equals("false")){
            EmployeeDashBoardActivity.invisibledrawer();
            EmployeeDashBoardActivity.txtsave_invisible();
        }else{
            ArchivedEmployeeDashBoardActivity.invisibledrawer();
            ArchivedEmployeeDashBoardActivity.txtsave_invisible();
        }

        String from_date=Pref.getValue(context,"from_date_value","");
        String to_date=Pref.getValue(context,"to_date_value","");
    }

}
