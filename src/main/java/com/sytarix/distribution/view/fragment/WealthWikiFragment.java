/*
 * Static help screen on how earnings are credited: it inflates a fixed layout and titles the host
 * activity in onActivityCreated, when getActivity is sure to be set.
 */
package com.sytarix.distribution.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytarix.distribution.R;
import com.sytarix.distribution.view.common.BaseFragment;

/**
 * 入账详解
 */
public class WealthWikiFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wealth_wiki, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("入账详解");
    }
}
