package com.sytarix.distribution.view.common;

import android.support.v7.widget.Toolbar;

import com.sytarix.distribution.R;
import com.alnora.activity.LiActivity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends LiActivity {

    /**
     * The layout's toolbar becomes the action bar, so the titles the fragments set show on it.
     */
    protected void initToolbar() {
        // findViewById needs setContentView done first; without R.id.toolbar in the layout it gets
        // null.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }
}
