/*
 * Routes permission results for MyFragment by request code: grant and denied turn code 1000 into
 * the camera callbacks and code 1002 into the storage callbacks, and any other code is ignored.
 */
package com.sytarix.distribution.view.fragment;

import com.zhy.m.permission.PermissionProxy;

public class MyFragment$$PermissionProxy implements PermissionProxy<MyFragment> {

    @Override
    public void denied(final MyFragment target, int requstCode) {
        // Any code other than 1000 and 1002 falls to default and calls nothing.
        switch (requstCode) {
            case 1000:
                target.requestCAMERAFailed();
                break;

            case 1002:
                target.requestSdcardFailed();
                break;

            default:
                break;
        }
    }

    @Override
    public void grant(final MyFragment target, int requstCode) {
        switch (requstCode) {
            case 1000:
                target.requestCAMERASuccess();
                break;

            case 1002:
                target.requestSdcardSuccess();
                break;

            default:
                break;
        }
    }

    @Override
    public void rationale(MyFragment target, int requstCode) {
        switch (requstCode) {
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requstCode) {
        // No code asks for a rationale, so this returns false for every request.
        switch (requstCode) {
            default:
                return false;
        }
    }
}
