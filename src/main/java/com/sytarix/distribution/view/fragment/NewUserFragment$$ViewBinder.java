/*
 * Binds the registration fragment's layout to its fields. bind looks up each required view by id
 * in source, casts it into the matching field of target, and gives the code and new_user buttons
 * debounced click listeners that both forward to target.buttonClick. unbind clears the same five
 * fields.
 */
package com.sytarix.distribution.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytarix.distribution.R;

public class NewUserFragment$$ViewBinder<T extends com.sytarix.distribution.view.fragment.NewUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.code, "field 'code' and method 'buttonClick'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not start two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.new_user, "field 'newUser' and method 'buttonClick'");
    target.newUser = finder.castView(view, R.id.new_user, "field 'newUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to views of a destroyed layout;
    // NewUserFragment reaches this through ButterKnife.unbind in onDestroyView.
    target.editPhone = null;
    target.editCode = null;
    target.code = null;
    target.editPassword = null;
    target.newUser = null;
  }
}
