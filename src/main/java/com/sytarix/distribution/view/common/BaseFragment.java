package com.sytarix.distribution.view.common;

import com.alnora.activity.fragment.LiFragment;

import rx.Subscription;

/**
 * Base of the app's fragments: holds the running request so a new one can cancel it.
 */
public class BaseFragment extends LiFragment {

    protected Subscription subscription;

    /**
     * Does nothing with no request yet or one already finished.
     */
    protected void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
