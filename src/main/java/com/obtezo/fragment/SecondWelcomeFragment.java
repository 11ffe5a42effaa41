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
 * Use the {@link SecondWelcomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SecondWelcomeFragment extends Fragment {

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public SecondWelcomeFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The argument is not used.
     *
     * @return A new instance of fragment SecondWelcomeFragment.
     */
    public static SecondWelcomeFragment newInstance(String param1) {
        SecondWelcomeFragment fragment = new SecondWelcomeFragment();
        // An empty Bundle is still set, so getArguments() is non-null.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the first page's layout. Only the event name and the image differ.
        View view = inflater.inflate(R.layout.fragment_first_welcome, container, false);
        // The event name is sent exactly as written. It is logged on
        // every view creation.
        Constants.firebaseAnalyticsEntry("saw_onboarding_2");
        ImageView imgMain = view.findViewById(R.id.imgMain);
        // Glide is tied to the activity's lifecycle. The fragment must be attached when this runs.
        Glide.with(getActivity()).load(R.drawable.second_w1).into(imgMain);
        return view;
    }
}
