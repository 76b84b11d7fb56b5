// Stand-in for the support library's android.support.v4.app.FragmentActivity (not served here): a
// framework Activity whose "support" fragment manager hands on to the framework's getFragmentManager().
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    /**
     * A new wrapper on each call, unlike the library, which returns one manager.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
