/*
 * Stores MainActivityOld's fragment container, found by resource ID, into its package-private
 * field on bind and clears that field on unbind; no click listeners are attached.
 */
package com.sytarix.distribution.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sytarix.distribution.R;

public class MainActivityOld$$ViewBinder<T extends com.sytarix.distribution.view.activity.MainActivityOld> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment, "field 'fragment'");
    target.fragment = finder.castView(view, R.id.fragment, "field 'fragment'");
  }

  @Override public void unbind(T target) {
    target.fragment = null;
  }
}
