/*
 * Shows one centered TextView naming the 看题 page and the subject number read from the fragment's
 * arguments.
 */
package com.valrira.primaryscience.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The 看题 page of the practice tab, for the subject given in its "subject" argument.
 */
public class LookExerciseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments, or a Bundle without "subject", give subject 0, since getInt returns 0
        // for an absent key.
        int subject = getArguments() == null ? 0 : getArguments().getInt("subject");
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setText("看题 · 科目 " + subject);
        return tv;
    }
}
