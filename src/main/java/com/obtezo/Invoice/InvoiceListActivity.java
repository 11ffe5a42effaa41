/*
 * Shows the job entries selected in SubJobReportFRagment, sorted by date and flagged with a header
 * on the first entry of each date, and passes them on for invoicing. init works directly on the
 * static lists SubJobReportFRagment.subJobReportArrayList_selected and selected_track_id. It keeps
 * entries and track ids at matching positions through the sort, and the delete listener keeps them
 * matched by removing at the same position from both. The generate button opens ClientListActivity
 * only while the selected list is non-empty; the history icon opens HistoryInvoiceListActivity.
 */
package com.obtezo.Invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.obtezo.adapter.InvoiceListAdapter;
import com.obtezo.global.DU;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.SubJobReport;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class InvoiceListActivity extends Activity {
    Context context;
    ListView gvItems;
    Button btngenerateinvoice;
    ArrayList<SubJobReport> subJobReportArrayList = new ArrayList<>();
    ImageView img_left,img_history;
    InvoiceListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_invoice_list);
        context = this;
        init();
        btngenerateinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the shared static list, so rows deleted on this screen count. With none
                // left, the button only shows a toast.
                if (SubJobReportFRagment.subJobReportArrayList_selected.size()>0) {
                    Pref.setValue(InvoiceListActivity.this,"from_home", "false");
                    Intent intent = new Intent(context, ClientListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }else{
                    Toast.makeText(InvoiceListActivity.this, "No data found to generate invoice!", Toast.LENGTH_LONG).show();
                }
            }
        });

        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        img_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent = new Intent(InvoiceListActivity.this,HistoryInvoiceListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }

    public void init() {
        gvItems = findViewById(R.id.gvItems);
        btngenerateinvoice = findViewById(R.id.btngenerateinvoice);
        img_left = findViewById(R.id.img_left);
        img_history = findViewById(R.id.img_history);
        if (SubJobReportFRagment.subJobReportArrayList_selected.size() > 0) {
            // Copies taken before sorting: the entry copy finds where each sorted entry came from,
            // and the id copy supplies that entry's id.
            ArrayList<SubJobReport> unsorted = new ArrayList<>(SubJobReportFRagment.subJobReportArrayList_selected);
            ArrayList<String> ids = new ArrayList<>(SubJobReportFRagment.selected_track_id);
            // Sorts by the date string that DU.getDateFromTimestamp makes from emp_inTime,
            // compared as text. Collections.sort is stable, so entries on the same date keep their
            // selection order. A non-numeric emp_inTime makes Long.parseLong throw
            // NumberFormatException.
            Collections.sort(SubJobReportFRagment.subJobReportArrayList_selected, new Comparator<SubJobReport>() {
                @Override
                public int compare(SubJobReport lhs, SubJobReport rhs) {
                    return DU.getDateFromTimestamp(Long.parseLong(lhs.getEmp_inTime())).compareTo(DU.getDateFromTimestamp(Long.parseLong(rhs.getEmp_inTime())));
                }
            });
            // selected_track_id is put in the same order as the sorted entries.
            for (int i = 0; i < unsorted.size(); i++)
                SubJobReportFRagment.selected_track_id.set(i, ids.get(unsorted.indexOf(SubJobReportFRagment.subJobReportArrayList_selected.get(i))));

            // The sorted entries move into this activity's list to be flagged and are then put
            // back into the static list, which is what the adapter shows.
            subJobReportArrayList.clear();
            subJobReportArrayList.addAll(SubJobReportFRagment.subJobReportArrayList_selected);
            SubJobReportFRagment.subJobReportArrayList_selected.clear();
            // Each entry is compared with the one just before it. For example, dates D1, D1, D2
            // give flags "1", "0", "1".
            String previousDate = DU.getDateFromTimestamp(Long.parseLong(subJobReportArrayList.get(0).getEmp_inTime()));
            for (int i = 0; i < subJobReportArrayList.size(); i++) {
                if (i == 0) {
                    subJobReportArrayList.get(i).setIsheader_visible("1");
                } else {
                    if (previousDate.equals(DU.getDateFromTimestamp(Long.parseLong(subJobReportArrayList.get(i).getEmp_inTime())))) {
                        subJobReportArrayList.get(i).setIsheader_visible("0");
                    } else {
                        subJobReportArrayList.get(i).setIsheader_visible("1");
                    }
                    previousDate = DU.getDateFromTimestamp(Long.parseLong(subJobReportArrayList.get(i).getEmp_inTime()));
                }
            }
            SubJobReportFRagment.subJobReportArrayList_selected.addAll(subJobReportArrayList);

             // The adapter gets the static list itself, so removals made in the delete listener
             // show up after notifyDataSetChanged.
             adapter = new InvoiceListAdapter(context, SubJobReportFRagment.subJobReportArrayList_selected);
            adapter.onClickDeleteListener(onClickDeleteListener);
            gvItems.setAdapter(adapter);
        } else {
            // With nothing selected no adapter is created, so the field adapter stays null and the
            // list stays empty.
            Toast.makeText(context, "No data found!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    OnClickDeleteListener onClickDeleteListener = new OnClickDeleteListener() {
        @Override
        public void onClickDeleteListener(int pos) {
            // Removes the entry and its track id at the same position so the two static lists stay
            // aligned.
            SubJobReportFRagment.subJobReportArrayList_selected.remove(pos);
            SubJobReportFRagment.selected_track_id.remove(pos);
            adapter.notifyDataSetChanged();
        }
    };
}
