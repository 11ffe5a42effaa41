package com.obtezo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.obtezo.global.Constants;
import com.obtezo.itimepunchplus.R;

/**
 * Use the {@link FirstWelcomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FirstWelcomeFragment extends Fragment {

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public FirstWelcomeFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The argument is not used.
     *
     * @return A new instance of fragment FirstWelcomeFragment.
     */
    public static FirstWelcomeFragment newInstance(String param1) {
        FirstWelcomeFragment fragment = new FirstWelcomeFragment();
        // An empty Bundle is still set, so getArguments() is non-null.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All four welcome pages share this layout. They differ only in the analytics event and
        // the image.
        View view = inflater.inflate(R.layout.fragment_first_welcome, container, false);
        // Logged every time the view is created, including after recreation.
        Constants.firebaseAnalyticsEntry("saw_onboarding_1");
        ImageView imgMain = view.findViewById(R.id.imgMain);
        // Glide is tied to the activity's lifecycle. The fragment must be attached when this runs.
        Glide.with(getActivity()).load(R.drawable.first_w1).into(imgMain);
        return view;
    }
}
