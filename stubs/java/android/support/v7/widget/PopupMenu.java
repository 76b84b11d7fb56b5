// Stand-in for the support library's android.support.v7.widget.PopupMenu (not served here): it is the
// framework's android.widget.PopupMenu (menu, inflater, show, and Robolectric's ShadowPopupMenu);
// its listener type is the framework's under the support name.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    public interface OnMenuItemClickListener extends android.widget.PopupMenu.OnMenuItemClickListener {
    }
}
