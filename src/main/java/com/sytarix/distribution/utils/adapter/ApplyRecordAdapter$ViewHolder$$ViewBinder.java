/*
 * Fills the time, num, state and msg fields of an ApplyRecordAdapter.ViewHolder from an item view,
 * and clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field name when the layout lacks that id, and castView then casts the view to the field's
 * TextView type.
 */
package com.sytarix.distribution.utils.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytarix.distribution.R;

/**
 * <p>
 * Generated code from Butter Knife. Do not modify!
 */
public class ApplyRecordAdapter$ViewHolder$$ViewBinder<T extends ApplyRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
        view = finder.findRequiredView(source, R.id.state, "field 'state'");
        target.state = finder.castView(view, R.id.state, "field 'state'");
        view = finder.findRequiredView(source, R.id.msg, "field 'msg'");
        target.msg = finder.castView(view, R.id.msg, "field 'msg'");
    }

    /**
     * Nulling the fields drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.time = null;
        target.num = null;
        target.state = null;
        target.msg = null;
    }
}
