/*
 * Launches the app through the package's launch intent and checks the first screen. The fragment
 * container holds the cornucopia fragment, and its web view has loaded a signed mall URL. All
 * three tabs are visible, and the first one is titled 聚宝盆.
 */
package com.sytarix.distribution;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.webkit.WebView;

import com.sytarix.distribution.view.activity.MainActivity;
import com.sytarix.distribution.view.fragment.CornucopiaFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTest {

    @Test
    public void startsOnTheMallTabWithThreeTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = open(MainActivity.class, launch);

        Fragment shown = main.getFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(shown instanceof CornucopiaFragment);
        // Robolectric's WebView shadow records the last URL given to loadUrl, which is what is
        // checked here.
        String url = shadowOf((WebView) shown.getView().findViewById(R.id.web_view)).getLastLoadedUrl();
        // The timestamp changes on every run, so the test checks only the fixed prefix and that a
        // sign parameter is present.
        assertTrue(url, url.startsWith("https://m.shop.example/?from=drp-app&timeStamp="));
        assertTrue(url, url.contains("&sign="));
        for (int tab : new int[]{R.id.cornucopia_tv, R.id.wealth_tv, R.id.my_tv}) {
            assertTrue(main.findViewById(tab).isShown());
        }
        assertEquals("聚宝盆", ((android.widget.TextView) main.findViewById(R.id.cornucopia_tv)).getText().toString());
    }
}
