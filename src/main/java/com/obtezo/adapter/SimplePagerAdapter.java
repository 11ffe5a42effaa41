/*
 * Supplies the pages of an image slider for a ViewPager, one SliderImages item per page. Each page
 * shows its item's imageID as the background of its image view. instantiateItem inflates the page,
 * adds it to the container and returns the page view itself as the key. isViewFromObject compares
 * that key by identity, and destroyItem removes that same view.
 */
package com.obtezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.SliderImages;

import java.util.ArrayList;

public class SimplePagerAdapter extends PagerAdapter {
    ArrayList<Object> imagesData;
    Activity _activity;
    public LayoutInflater inflater;


    public SimplePagerAdapter(Activity act, ArrayList<Object> images) {
        this._activity = act;
        imagesData = images;
    }

    @Override
    public int getCount() {
        return imagesData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Key and page are the same object. The cast requires the page layout's root to be a
        // LinearLayout, or it throws ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SliderImages mSlider=(SliderImages) imagesData.get(position);
        inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the container so layout params apply, but not attached (false), because
        // addView attaches it at index 0 right after.
        View imageLayout = inflater.inflate(R.layout.custom_pager_item, container, false);
        ImageView iv_screen = (ImageView) imageLayout.findViewById(R.id.iv_screen);
        iv_screen.setBackgroundResource(mSlider.imageID);
        ((ViewPager) container).addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);

    }

    /**
     * The older View-based overload is also overridden; it removes the key as a plain View rather
     * than as a LinearLayout.
     */
    @Override
    public void destroyItem(View container, int position, Object view) {
        ((ViewPager) container).removeView((View) view);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter adds no state of its own when the pager saves its
        // state.
        return null;
    }
}
