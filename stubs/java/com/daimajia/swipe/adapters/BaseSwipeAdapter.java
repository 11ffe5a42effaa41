// Stand-in for AndroidSwipeLayout's BaseSwipeAdapter, written from the project's callers: a list
// adapter whose rows hold a SwipeLayout. A row is made once by generateView and filled by
// fillValues each time it is shown; a reused row starts closed.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        } else {
            SwipeLayout swipeLayout = v.findViewById(getSwipeLayoutResourceId(position));
            if (swipeLayout != null)
                swipeLayout.close(false);
        }
        fillValues(position, v);
        return v;
    }
}
