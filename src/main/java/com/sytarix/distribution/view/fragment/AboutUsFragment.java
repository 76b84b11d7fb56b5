/*
 * Static about screen: it inflates a fixed layout and sets the host activity's title in
 * onActivityCreated, when getActivity is sure to be set.
 */
package com.sytarix.distribution.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytarix.distribution.R;
import com.sytarix.distribution.view.common.BaseFragment;

/**
 * 关于我们：应用名称与版本
 */
public class AboutUsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("关于我们");
    }
}
