/*
 * Connects MainActivity's views to its fields and its click handler. bind looks up each view by
 * resource ID in the source, casts it to the field's type and stores it on the target. For nine of
 * the ten views it also installs a click listener that forwards to selectBottomBtn. unbind clears
 * every field that bind set. Both methods write MainActivity's package-private fields directly,
 * which is why those fields cannot be private.
 */
package com.sytarix.distribution.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytarix.distribution.R;

public class MainActivity$$ViewBinder<T extends com.sytarix.distribution.view.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the description string when an ID is absent from
   * the layout, so a layout missing any of these views fails here instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The fragment container is only stored and gets no click listener.
    view = finder.findRequiredView(source, R.id.fragment, "field 'fragment'");
    target.fragment = finder.castView(view, R.id.fragment, "field 'fragment'");
    view = finder.findRequiredView(source, R.id.cornucopia, "field 'cornucopia' and method 'selectBottomBtn'");
    target.cornucopia = finder.castView(view, R.id.cornucopia, "field 'cornucopia'");
    // Each listener extends DebouncingOnClickListener, which drops a repeat click that arrives
    // before the previous one is re-enabled. As a result, a quick double tap reaches
    // selectBottomBtn once and does not start its animation twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed on so that selectBottomBtn can branch on its ID; the
          // container, icon and label of a tab all route to this one method.
          target.selectBottomBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wealth, "field 'wealth' and method 'selectBottomBtn'");
    target.wealth = finder.castView(view, R.id.wealth, "field 'wealth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectBottomBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my, "field 'my' and method 'selectBottomBtn'");
    target.my = finder.castView(view, R.id.my, "field 'my'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectBottomBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cornucopia_btn, "field 'cornucopiaBtn' and method 'selectBottomBtn'");
    target.cornucopiaBtn = finder.castView(view, R.id.cornucopia_btn, "field 'cornucopiaBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectBottomBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cornucopia_tv, "field 'cornucopiaTv' and method 'selectBottomBtn'");
    target.cornucopiaTv = finder.castView(view, R.id.cornucopia_tv, "field 'cornucopiaTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectBottomBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wealth_btn, "field 'wealthBtn' and method 'selectBottomBtn'");
    target.wealthBtn = finder.castView(view, R.id.wealth_btn, "field 'wealthBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectBottomBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wealth_tv, "field 'wealthTv' and method 'selectBottomBtn'");
    target.wealthTv = finder.castView(view, R.id.wealth_tv, "field 'wealthTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectBottomBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_btn, "field 'myBtn' and method 'selectBottomBtn'");
    target.myBtn = finder.castView(view, R.id.my_btn, "field 'myBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectBottomBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_tv, "field 'myTv' and method 'selectBottomBtn'");
    target.myTv = finder.castView(view, R.id.my_tv, "field 'myTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectBottomBtn(p0);
        }
      });
  }

  /**
   * The listeners set in bind stay on the views; only the activity's references to them are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.fragment = null;
    target.cornucopia = null;
    target.wealth = null;
    target.my = null;
    target.cornucopiaBtn = null;
    target.cornucopiaTv = null;
    target.wealthBtn = null;
    target.wealthTv = null;
    target.myBtn = null;
    target.myTv = null;
  }
}
