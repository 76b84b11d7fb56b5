/*
 * Wires the views of a WealthFragment layout into that fragment's fields through ButterKnife's
 * Finder, and adds a debounced click handler on the more button that forwards to menuMore. bind
 * has to run before any of these fields is read. unbind nulls each of them so the fragment keeps
 * no view references once its view is gone.
 */
package com.sytarix.distribution.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytarix.distribution.R;

public class WealthFragment$$ViewBinder<T extends WealthFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so a layout lacking any of these six
   * ids fails here. The quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'menuMore'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens the menu only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.menuMore(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_num, "field 'balanceNum'");
    target.balanceNum = finder.castView(view, R.id.balance_num, "field 'balanceNum'");
    view = finder.findRequiredView(source, R.id.profit_num, "field 'profitNum'");
    target.profitNum = finder.castView(view, R.id.profit_num, "field 'profitNum'");
    view = finder.findRequiredView(source, R.id.withdrawals_num, "field 'withdrawalsNum'");
    target.withdrawalsNum = finder.castView(view, R.id.withdrawals_num, "field 'withdrawalsNum'");
    view = finder.findRequiredView(source, R.id.cumulative_num, "field 'cumulativeNum'");
    target.cumulativeNum = finder.castView(view, R.id.cumulative_num, "field 'cumulativeNum'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Clears exactly the six fields that bind set. ButterKnife.unbind in onDestroyView reaches this
   * method.
   */
  @Override public void unbind(T target) {
    target.more = null;
    target.balanceNum = null;
    target.profitNum = null;
    target.withdrawalsNum = null;
    target.cumulativeNum = null;
    target.recyclerView = null;
  }
}
