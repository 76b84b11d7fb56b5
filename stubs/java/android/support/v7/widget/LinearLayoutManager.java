// Stand-in for the support library's android.support.v7.widget.LinearLayoutManager (not served here):
// the stand-in RecyclerView lays its rows out vertically itself; this answers from the rows' real
// bounds and the scroll position.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** The last row whose whole height is inside the list's visible area, or NO_POSITION. */
    public int findLastCompletelyVisibleItemPosition() {
        ViewGroup rows = recyclerView == null ? null : recyclerView.rows;
        if (rows == null || rows.getParent() != recyclerView) {
            return RecyclerView.NO_POSITION;
        }
        int visibleTop = recyclerView.getScrollY() + recyclerView.getPaddingTop();
        int visibleBottom = recyclerView.getScrollY() + recyclerView.getHeight() - recyclerView.getPaddingBottom();
        for (int i = rows.getChildCount() - 1; i >= 0; i--) {
            View row = rows.getChildAt(i);
            if (rows.getTop() + row.getTop() >= visibleTop && rows.getTop() + row.getBottom() <= visibleBottom) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
