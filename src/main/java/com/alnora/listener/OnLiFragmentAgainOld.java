/*
 * Retry callback: LiFragmentOld's retry button passes its clicked View to onAgain.
 */
package com.alnora.listener;

import android.view.View;

public interface OnLiFragmentAgainOld
{
    void onAgain(View v);
}
