/*
 * Shows FAQ entries as an accordion. Each row shows a question and its HTML answer, and the
 * entry's is_open flag decides whether the answer is visible. Tapping the row or its arrow flips
 * that flag, and opening one entry sets every other entry to "0". notifyDataSetChanged then
 * redraws all rows from the flags. The list is static, so each constructor call replaces it for
 * every instance.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.FAQ;

import java.util.ArrayList;

public class FAQListAdapter extends BaseAdapter {

    private Context context;
    public static ArrayList<FAQ> faqLIstArrayList;


    public FAQListAdapter(Context context, ArrayList<FAQ> faqLIstArrayList) {
        this.context = context;
        this.faqLIstArrayList = faqLIstArrayList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of an exception.
        if(faqLIstArrayList != null){
            return faqLIstArrayList.size();
        }else {
            return 0;
        }
    }

    @Override
    public String getItem(int position) {
        // Returns the question text rather than the FAQ object, or null when there is no list.
        if(faqLIstArrayList != null){
            return faqLIstArrayList.get(position).getQue();
        }else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call and the recycled one is ignored. Because no parent
        // is given, the root's XML layout params are not applied.
        View vi = mInflater.inflate(R.layout.faq_list, null);

        final TextView txt_que = (TextView) vi.findViewById(R.id.txt_que);
        final TextView web_ans = (TextView) vi.findViewById(R.id.web_ans);
        final ImageView img_arrow = (ImageView) vi.findViewById(R.id.img_arrow);
        LinearLayout layout = (LinearLayout) vi.findViewById(R.id.layout);

        txt_que.setText(faqLIstArrayList.get(position).getQue());
        // The answer is parsed as HTML, so its tags render as formatting and links.
        web_ans.setText(Html.fromHtml(faqLIstArrayList.get(position).getAnswer()));


        web_ans.setAutoLinkMask(Linkify.ALL);
        web_ans.setLinksClickable(true);
        // LinkMovementMethod handles taps on links inside the answer instead of letting them fall
        // through to the row.
        web_ans.setMovementMethod(LinkMovementMethod.getInstance());

        // Only "0" hides the answer; "1" or any other value shows it.
        if (faqLIstArrayList.get(position).getIs_open().equals("0")) {
            web_ans.setVisibility(View.GONE);
            img_arrow.setImageResource(R.drawable.right);
        } else {
            web_ans.setVisibility(View.VISIBLE);
            img_arrow.setImageResource(R.drawable.down);
        }

        // A tap anywhere on the row is forwarded to the arrow, so both share one toggle path.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_arrow.callOnClick();
            }
        });


        // Toggles this answer; opening one closes all others
        img_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here only "1" counts as open. Any value other than "0" or "1" is treated as
                // closed, so the tap opens it.
                if (faqLIstArrayList.get(position).getIs_open().equals("1")) {
                    img_arrow.setImageResource(R.drawable.right);
                    web_ans.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.activity_slide_up);
                    web_ans.startAnimation(animation);
                    // The state is stored on the model because the redraw below rebuilds every row
                    // from the flags.
                    faqLIstArrayList.get(position).setIs_open("0");
                } else {
                    img_arrow.setImageResource(R.drawable.down);
                    web_ans.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.activity_slide_down);
                    web_ans.startAnimation(animation);

                    // The loop writes every flag, so at most one entry stays open. For example,
                    // opening row 2 of 5 sets row 2 to "1" and rows 0, 1, 3 and 4 to "0".
                    for (int i = 0; i < faqLIstArrayList.size(); i++) {
                        if (i == position) {
                            faqLIstArrayList.get(position).setIs_open("1");
                        } else {
                            faqLIstArrayList.get(i).setIs_open("0");
                        }
                    }

                }
                // Redraws all rows so that entries closed by the loop lose their visible answers.
                notifyDataSetChanged();
            }
        });

        return vi;
    }
}
