// Stand-in for HeaderListView, written from the project's callers: a list of sections, each
// with its header, filled by a SectionAdapter that is also told of row clicks.
package com.applidium.headerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class HeaderListView extends FrameLayout {

    private final ListView listView;

    public HeaderListView(Context context) {
        this(context, null);
    }

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(SectionAdapter adapter) {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
    }

    public ListView getListView() {
        return listView;
    }
}
