/*
 * Callback receiving the touched view, its pay-history entry and the item position.
 */
package com.sytarix.distribution.utils.adapterclick;

import android.view.View;

import com.sytarix.distribution.model.WealthData;

public interface OnWealthTouchListener {


    void onTouch(View view, WealthData.PayHistoryEntity data, int position);

}
