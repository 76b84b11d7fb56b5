/*
 * Hosts one screen that the launching intent chooses. After the layout is inflated and the toolbar
 * is bound, it reads a string extra keyed by its own class name and looks that key up in
 * NewAndChangeDic.liFragment. It then puts the result into the frame_settings container. The
 * binding made in onCreate is undone in onDestroy.
 */
package com.sytarix.distribution.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytarix.distribution.R;
import com.sytarix.distribution.utils.constants.fragmentdic.NewAndChangeDic;
import com.sytarix.distribution.view.common.BaseActivity;
import com.alnora.activity.fragment.LiFragment;

public class NewAndChangeActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_view);
        // Binding must come after setContentView, because the toolbar is looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        initToolbar();
        initBase();
    }

    private void initBase() {
        String fragment = getIntent().getStringExtra(NewAndChangeActivity.class.getName());
        // If the intent has no such extra, no fragment is added and the container stays empty.
        if (fragment != null) {
            initFragment(NewAndChangeDic.liFragment.get(fragment));
        }
    }

    private void initFragment(@NonNull Object fragment) {
        // The value from the lookup is cast to LiFragment before it replaces whatever the
        // container holds.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_settings, (LiFragment) fragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
