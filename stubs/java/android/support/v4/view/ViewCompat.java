// Stand-in for the support library's android.support.v4.view.ViewCompat (not served here), with the
// two members Iconify 2.2.2 calls; both hand on to the framework View.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
