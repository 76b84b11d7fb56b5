/*
 * Wires ChangePasswordFragment to its layout. The username, code and password EditTexts and the
 * code and new-password buttons are looked up by id and cast to their field types. Each button
 * gets its own listener, and both call the same buttonClick with the tapped view, so the fragment
 * can tell them apart by id. unbind nulls all five fields.
 */
package com.sytarix.distribution.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytarix.distribution.R;

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editUsername'");
    target.editUsername = finder.castView(view, R.id.edit_username, "field 'editUsername'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.code, "field 'code' and method 'buttonClick'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            // The clicked view is passed on rather than dropped, because buttonClick switches on
            // its id.
            target.buttonClick(p0);
          }
        });
    // The view variable is reused for this lookup only after the code button's listener has been
    // attached.
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword' and method 'buttonClick'");
    target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.buttonClick(p0);
          }
        });
  }

  @Override public void unbind(T target) {
    target.editUsername = null;
    target.editCode = null;
    target.code = null;
    target.editPassword = null;
    target.newPassword = null;
  }
}
