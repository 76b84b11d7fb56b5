// Stand-in for the support library's android.support.v7.app.AppCompatActivity (not served here): a
// framework Activity whose support action bar hands on to Activity.setActionBar (the theme must be a
// NoActionBar one for that).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
