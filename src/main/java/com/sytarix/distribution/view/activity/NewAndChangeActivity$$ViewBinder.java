/*
 * Connects NewAndChangeActivity's toolbar field to the view with id toolbar when the activity
 * binds. unbind clears the field so the activity keeps no reference to a view from an old layout.
 */
package com.sytarix.distribution.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.sytarix.distribution.R;

public class NewAndChangeActivity$$ViewBinder<T extends NewAndChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
