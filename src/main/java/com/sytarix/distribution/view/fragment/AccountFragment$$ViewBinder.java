/*
 * Wires AccountFragment to its layout. Each of the four EditText fields and the account button is
 * looked up by id and cast to its field type, and a click on the button calls setAccount. unbind
 * nulls all five fields, so the fragment holds no views after its view is destroyed.
 */
package com.sytarix.distribution.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytarix.distribution.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_pay_num, "field 'editPayNum'");
    target.editPayNum = finder.castView(view, R.id.edit_pay_num, "field 'editPayNum'");
    view = finder.findRequiredView(source, R.id.edit_pay_name, "field 'editPayName'");
    target.editPayName = finder.castView(view, R.id.edit_pay_name, "field 'editPayName'");
    // The description names both the field and the click method, so if the account view is
    // missing, the error reports both uses.
    view = finder.findRequiredView(source, R.id.account, "field 'account' and method 'setAccount'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    // A debouncing listener collapses rapid repeated taps, so each one does not start its own
    // request.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.setAccount();
          }
        });
  }

  @Override public void unbind(T target) {
    target.editName = null;
    target.editPhone = null;
    target.editPayNum = null;
    target.editPayName = null;
    target.account = null;
  }
}
