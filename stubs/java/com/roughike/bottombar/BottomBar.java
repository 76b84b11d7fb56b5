// Stand-in for com.roughike.bottombar.BottomBar (not served here), made of framework views: a
// horizontal LinearLayout of TextViews (title, icon drawn above it) put below the activity's content.
// The selected tab shows in the active colour; its position goes into the saved state and comes back
// from it on attach.
package com.roughike.bottombar;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBar extends LinearLayout {

    private static final String STATE_CURRENT_TAB = "com.roughike.bottombar.CURRENT_TAB";
    private static final int INACTIVE_COLOR = 0xFF757575;

    private int currentPosition;
    private int activeColor = Color.BLACK;
    private OnTabClickListener onTabClickListener;

    private BottomBar(Activity activity) {
        super(activity);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Puts a bar under the activity's content view (call it after setContentView); the tab saved by
     * onSaveInstanceState in savedInstanceState is selected again.
     */
    public static BottomBar attach(Activity activity, Bundle savedInstanceState) {
        BottomBar bottomBar = new BottomBar(activity);
        if (savedInstanceState != null) {
            bottomBar.currentPosition = savedInstanceState.getInt(STATE_CURRENT_TAB, 0);
        }
        // Only the first child of content moves into the vertical wrapper, where it takes the
        // height left above the bar.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View contentView = content.getChildAt(0);
        content.removeView(contentView);
        LinearLayout wrapper = new LinearLayout(activity);
        wrapper.setOrientation(VERTICAL);
        wrapper.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        wrapper.addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return bottomBar;
    }

    public void setItems(BottomBarTab... tabs) {
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs[i].title);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, tabs[i].iconResource, 0, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // A saved position past the end of the new tab list falls back to the first tab.
        if (currentPosition >= tabs.length) {
            currentPosition = 0;
        }
        updateColors();
    }

    public void setActiveTabColor(int color) {
        activeColor = color;
        updateColors();
    }

    /** The listener is told the selected tab at once, then on every tap. */
    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
        if (listener != null && getChildCount() > 0) {
            listener.onTabSelected(currentPosition);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_TAB, currentPosition);
    }

    private void selectTab(int position) {
        if (position == currentPosition) {
            if (onTabClickListener != null) {
                onTabClickListener.onTabReSelected(position);
            }
            return;
        }
        currentPosition = position;
        updateColors();
        if (onTabClickListener != null) {
            onTabClickListener.onTabSelected(position);
        }
    }

    private void updateColors() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            int color = i == currentPosition ? activeColor : INACTIVE_COLOR;
            tab.setTextColor(color);
            tab.setCompoundDrawableTintList(ColorStateList.valueOf(color));
        }
    }
}
