/*
 * Shows the fixed layout fragment_jd and has no state or behaviour of its own.
 */
package com.example.lgz.shangtian.shouye;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.lgz.shangtian.R;

public class JdFragment extends Fragment {


    public JdFragment() {
        // Required empty public constructor
    }


    /**
     * Passing false for attachToRoot lets the fragment framework add the returned view itself. The
     * container only supplies layout parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_jd, container, false);
    }
}
