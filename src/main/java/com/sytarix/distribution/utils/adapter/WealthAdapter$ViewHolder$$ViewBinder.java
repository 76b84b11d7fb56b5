/*
 * Fills the time, stateIcon, state, num and msg fields of a WealthAdapter.ViewHolder from an item
 * view, and clears them again. Each id is looked up with findRequiredView, which fails naming the
 * quoted field if the layout lacks it. castView then casts the view to the field's type, so
 * state_icon must be an IconTextView and the others TextViews.
 */
package com.sytarix.distribution.utils.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytarix.distribution.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * <p>
 * Generated code from Butter Knife. Do not modify!
 */
public class WealthAdapter$ViewHolder$$ViewBinder<T extends WealthAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.state_icon, "field 'stateIcon'");
        target.stateIcon = finder.castView(view, R.id.state_icon, "field 'stateIcon'");
        view = finder.findRequiredView(source, R.id.state, "field 'state'");
        target.state = finder.castView(view, R.id.state, "field 'state'");
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
        view = finder.findRequiredView(source, R.id.msg, "field 'msg'");
        target.msg = finder.castView(view, R.id.msg, "field 'msg'");
    }

    /**
     * Clearing every field lets the holder stop referencing the row's views.
     */
    @Override public void unbind(T target) {
        target.time = null;
        target.stateIcon = null;
        target.state = null;
        target.num = null;
        target.msg = null;
    }
}
