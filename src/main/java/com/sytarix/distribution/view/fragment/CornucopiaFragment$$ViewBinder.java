package com.sytarix.distribution.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sytarix.distribution.R;

public class CornucopiaFragment$$ViewBinder<T extends CornucopiaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming webView, when the layout has no web_view.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override public void unbind(T target) {
    // Called from ButterKnife.unbind in onDestroyView.
    target.webView = null;
  }
}
