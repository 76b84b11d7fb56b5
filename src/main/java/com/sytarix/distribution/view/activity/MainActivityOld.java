/*
 * Screen that pairs a list of three tab fragments with a BottomBar widget attached to the
 * activity. A selected tab position maps to the fragment at the same list index, which is passed
 * to switchFragment. liFragment tracks the fragment for the current tab and starts as the first
 * one.
 */
package com.sytarix.distribution.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytarix.distribution.R;
import com.sytarix.distribution.view.common.BaseActivity;
import com.sytarix.distribution.view.fragment.CornucopiaFragment;
import com.sytarix.distribution.view.fragment.MyFragment;
import com.sytarix.distribution.view.fragment.WealthFragment;
import com.alnora.activity.fragment.LiFragment;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabClickListener;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 旧版主界面，采用 BottomBar 做底部导航
 */
public class MainActivityOld extends BaseActivity {

    /**
     * Tab titles, in the order the tabs are created.
     */
    private static final String CORNUCOPIA = "聚宝盆";
    private static final String WEALTH = "财富";
    private static final String MY = "我的";

    @Bind(R.id.fragment) FrameLayout fragment;

    private BottomBar bottomBar;

    LiFragment liFragment;

    List<LiFragment> liFragments = new ArrayList<>(3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Attaching with savedInstanceState lets the bar restore its selected tab. This runs after
        // setContentView and before initBottomBar, which configures the attached instance.
        bottomBar = BottomBar.attach(this, savedInstanceState);

        initFragmentList();

        initBottomBar();
    }

    private void initFragmentList() {
        liFragments.add(0, new CornucopiaFragment());
        liFragments.add(1, new WealthFragment());
        liFragments.add(2, new MyFragment());

        // Only records the first fragment; no fragment transaction runs here.
        liFragment = liFragments.get(0);
    }

    private void initBottomBar() {
        bottomBar.setActiveTabColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // Tab order must match liFragments, since the listener uses the tab position as the list
        // index; all three tabs use the launcher icon.
        bottomBar.setItems(
                new BottomBarTab(R.mipmap.ic_launcher, CORNUCOPIA),
                new BottomBarTab(R.mipmap.ic_launcher, WEALTH),
                new BottomBarTab(R.mipmap.ic_launcher, MY));
        bottomBar.setOnTabClickListener(new OnTabClickListener() {
            @Override
            public void onTabSelected(int position) {
                // switchFragment runs before liFragment is updated, so during that call liFragment
                // still holds the previous tab's fragment.
                switchFragment(liFragments.get(position));
                liFragment = liFragments.get(position);
            }

            @Override
            public void onTabReSelected(int position) {
            }
        });

    }

    public void switchFragment(LiFragment selectFragment) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Necessary to restore the BottomBar's state, otherwise we would
        // lose the current tab on orientation change.
        bottomBar.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        // Logs at error level through Timber when the activity is destroyed.
        Timber.e("destroy");
    }
}
