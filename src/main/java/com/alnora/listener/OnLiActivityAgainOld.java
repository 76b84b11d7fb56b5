/*
 * Single-method callback that receives a View; it declares nothing else.
 */
package com.alnora.listener;

import android.view.View;

public interface OnLiActivityAgainOld
{
    void onAgain(View v);
}
