/*
 * Stand-in for MPermissions of the MPermissions library (com.zhy.m.permission), which is not
 * served. Written for this project from its callers: it asks the framework for runtime
 * permissions and routes the outcome to the class named <target class>$$PermissionProxy.
 */
package com.zhy.m.permission;

import android.app.Fragment;
import android.content.pm.PackageManager;

public final class MPermissions {

    private static final String PROXY_SUFFIX = "$$PermissionProxy";

    private MPermissions() {
    }

    /**
     * Calls the proxy's grant at once when every permission is already held; otherwise asks the
     * framework, whose answer comes back through the fragment's onRequestPermissionsResult.
     */
    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (fragment.getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            findProxy(fragment).grant(fragment, requestCode);
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /** Routes the framework's answer to the proxy: grant when every result is granted, else denied. */
    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result means the request was interrupted; that counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        PermissionProxy<Object> proxy = findProxy(fragment);
        if (granted) {
            proxy.grant(fragment, requestCode);
        } else {
            proxy.denied(fragment, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Object target) {
        String name = target.getClass().getName() + PROXY_SUFFIX;
        try {
            Class<?> proxyClass = Class.forName(name, true, target.getClass().getClassLoader());
            return (PermissionProxy<Object>) proxyClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no permission proxy " + name, e);
        }
    }
}
