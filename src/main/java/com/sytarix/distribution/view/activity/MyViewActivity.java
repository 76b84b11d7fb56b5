/*
 * initToolbar runs before the fragment is added, so the title that fragment sets appears on the
 * toolbar. When the extra is absent or names no entry in the map, the lookup yields null and
 * frame_settings stays empty.
 */
package com.sytarix.distribution.view.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.sytarix.distribution.R;
import com.sytarix.distribution.utils.constants.fragmentdic.ViewMyDic;
import com.sytarix.distribution.view.common.BaseActivity;

/**
 * Hosts the "my" screens: the extra keyed by this class's name picks the ViewMyDic fragment.
 */
public class MyViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_view);
        initToolbar();
        Object fragment = ViewMyDic.liFragment.get(getIntent().getStringExtra(MyViewActivity.class.getName()));
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_settings, (Fragment) fragment).commit();
        }
    }
}
