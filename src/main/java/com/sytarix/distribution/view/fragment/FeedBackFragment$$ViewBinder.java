/*
 * Wires FeedBackFragment to its layout. The name, phone and message EditTexts and the feedback
 * button are looked up by id and cast. A click on the button calls feedback through a debouncing
 * listener. unbind nulls all four fields.
 */
package com.sytarix.distribution.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytarix.distribution.R;

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_msg, "field 'editMsg'");
    target.editMsg = finder.castView(view, R.id.edit_msg, "field 'editMsg'");
    // If the feedback view is missing, the error text names both the field and the click method
    // bound to it.
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'feedback'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.feedback();
          }
        });
  }

  @Override public void unbind(T target) {
    target.editName = null;
    target.editPhone = null;
    target.editMsg = null;
    target.feedback = null;
  }
}
