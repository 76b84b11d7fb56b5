/*
 * Binds MyFragment's avatar and nickname views from a root view and sends clicks on both to
 * changeMyInfo, which tells them apart by view id; unbind clears the two fields again.
 */
package com.sytarix.distribution.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytarix.distribution.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
                View view;
                // findRequiredView fails with the given description if the layout lacks this id,
                // so both ids must exist in the inflated layout.
                view = finder.findRequiredView(source, R.id.header_image, "field 'headerImage' and method 'changeMyInfo'");
                target.headerImage = finder.castView(view, R.id.header_image, "field 'headerImage'");
                ((View) view).setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                                target.changeMyInfo(v);
                        }
                });
                view = finder.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'changeMyInfo'");
                target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
                ((View) view).setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                                target.changeMyInfo(v);
                        }
                });
        }

        @Override
        public void unbind(T target) {
                // This runs from MyFragment.onDestroyView through ButterKnife.unbind; afterwards
                // the fragment holds no references to these two views.
                target.headerImage = null;
                target.nickname = null;
        }
}
