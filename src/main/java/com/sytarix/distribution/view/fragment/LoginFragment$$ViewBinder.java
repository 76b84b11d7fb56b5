/*
 * Connects the views of a LoginFragment's layout to its fields and routes their clicks back to the
 * fragment. For each of eight view ids, bind looks up the view in source through the Finder and
 * casts it into the matching field of target. Five of those views also get a debouncing click
 * listener that calls target.setNewAndChange with the clicked view. unbind sets the same eight
 * fields back to null, so the fields are usable only between a bind and the next unbind.
 */
package com.sytarix.distribution.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytarix.distribution.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginFragment$$ViewBinder<T extends com.sytarix.distribution.view.fragment.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the quoted description when the layout has
    // no view with this id, so a renamed or removed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
    // castView converts the found view to the field's declared type, here a CircleImageView; a
    // type mismatch is reported using the same description.
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editUsername'");
    target.editUsername = finder.castView(view, R.id.edit_username, "field 'editUsername'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'setNewAndChange'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // a quick double tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setNewAndChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'setNewAndChange'");
    target.changePassword = finder.castView(view, R.id.change_password, "field 'changePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setNewAndChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_user, "field 'newUser' and method 'setNewAndChange'");
    target.newUser = finder.castView(view, R.id.new_user, "field 'newUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setNewAndChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_login, "field 'qqLogin' and method 'setNewAndChange'");
    target.qqLogin = finder.castView(view, R.id.qq_login, "field 'qqLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setNewAndChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'setNewAndChange'");
    target.wechatLogin = finder.castView(view, R.id.wechat_login, "field 'wechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setNewAndChange(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views themselves.
    target.userImage = null;
    target.editUsername = null;
    target.editPassword = null;
    target.login = null;
    target.changePassword = null;
    target.newUser = null;
    target.qqLogin = null;
    target.wechatLogin = null;
  }
}
