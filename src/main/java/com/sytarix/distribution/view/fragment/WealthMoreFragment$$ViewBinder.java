/*
 * Binds and clears the seven view fields of WealthMoreFragment by resource id. bind runs when the
 * fragment calls ButterKnife.bind on its inflated layout, and unbind when it calls
 * ButterKnife.unbind, so the fields are usable only between those calls.
 */
package com.sytarix.distribution.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytarix.distribution.R;

public class WealthMoreFragment$$ViewBinder<T extends WealthMoreFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field takes two steps: findRequiredView looks the id up in source and fails, citing the
     * quoted field description, when the view is absent; castView then converts it to the field's
     * type, so a layout whose id belongs to a different widget class fails here rather than later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
        target.orderId = (TextView) finder.castView(view, R.id.order_id, "field 'orderId'");

        view = (View) finder.findRequiredView(source, R.id.order_state, "field 'orderState'");
        target.orderState = (TextView) finder.castView(view, R.id.order_state, "field 'orderState'");

        view = (View) finder.findRequiredView(source, R.id.center_item, "field 'centerItem'");
        target.centerItem = (LinearLayout) finder.castView(view, R.id.center_item, "field 'centerItem'");

        view = (View) finder.findRequiredView(source, R.id.order_all_left, "field 'orderAllLeft'");
        target.orderAllLeft = (TextView) finder.castView(view, R.id.order_all_left, "field 'orderAllLeft'");

        view = (View) finder.findRequiredView(source, R.id.order_all_right, "field 'orderAllRight'");
        target.orderAllRight = (TextView) finder.castView(view, R.id.order_all_right, "field 'orderAllRight'");

        view = (View) finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
        target.orderTime = (TextView) finder.castView(view, R.id.order_time, "field 'orderTime'");

        view = (View) finder.findRequiredView(source, R.id.order_user, "field 'orderUser'");
        target.orderUser = (TextView) finder.castView(view, R.id.order_user, "field 'orderUser'");
    }

    /**
     * Nulls every bound field so the fragment holds no views after its view is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.orderId = null;

        target.orderState = null;

        target.centerItem = null;

        target.orderAllLeft = null;

        target.orderAllRight = null;

        target.orderTime = null;

        target.orderUser = null;
    }
}
