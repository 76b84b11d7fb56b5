// Stand-in for the support library's android.support.v7.widget.RecyclerView (not served here), built
// on the framework's ScrollView: it holds one vertical LinearLayout with a view for every item (each
// created and bound once, nothing is recycled). The ScrollView does the scrolling; a finger dragging
// past the touch slop reports SCROLL_STATE_DRAGGING to the OnScrollListeners and lifting it
// (ACTION_UP/CANCEL) reports SCROLL_STATE_IDLE, once any fling has been carried to its end.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private final List<OnScrollListener> onScrollListeners = new ArrayList<>();
    /** The single child of the ScrollView: one row per adapter item, in adapter order. */
    LinearLayout rows;
    private int scrollState = SCROLL_STATE_IDLE;
    private float downY;
    private final int touchSlop;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        removeAllViews();
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (adapter != null) {
            adapter.recyclerView = this;
            for (int position = 0; position < adapter.getItemCount(); position++) {
                addRow(adapter, position);
            }
        }
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        onScrollListeners.add(listener);
    }

    private <VH extends ViewHolder> VH addRow(Adapter<VH> adapter, int position) {
        // viewType is always 0 here, whereas the library passes getItemViewType(position).
        VH holder = adapter.onCreateViewHolder(this, 0);
        adapter.onBindViewHolder(holder, position);
        rows.addView(holder.itemView, position);
        return holder;
    }

    void onItemRangeInserted(int positionStart, int itemCount) {
        for (int position = positionStart; position < positionStart + itemCount; position++) {
            ViewHolder holder = addRow(adapter, position);
            if (itemAnimator != null) {
                itemAnimator.animateAdd(holder);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // SCROLL_STATE_SETTLING is never reported here; the library reports it while a
                // fling runs.
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return handled;
    }

    /**
     * Carries the fling to where it would stop at once, so the list is at rest when the lifted
     * finger reports SCROLL_STATE_IDLE.
     */
    @Override
    public void fling(int velocityY) {
        if (getChildCount() > 0) {
            int range = Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
            OverScroller scroller = new OverScroller(getContext());
            scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, range);
            scrollTo(0, scroller.getFinalY());
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (OnScrollListener listener : new ArrayList<>(onScrollListeners)) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Never called in this stub, since no row is recycled; the library calls it when a holder
         * is recycled.
         */
        public void onViewRecycled(VH holder) {
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            if (recyclerView != null) {
                recyclerView.onItemRangeInserted(positionStart, itemCount);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The row's index in the list as laid out now, NO_POSITION when it is not in a list. */
        public final int getLayoutPosition() {
            ViewGroup parent = (ViewGroup) itemView.getParent();
            return parent == null ? NO_POSITION : parent.indexOfChild(itemView);
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;
    }

    public abstract static class ItemAnimator {

        /** Called for each row that notifyItemRangeInserted adds. */
        public abstract void animateAdd(ViewHolder holder);
    }

    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }
}
