/*
 * Stand-in for PermissionProxy of the MPermissions library (com.zhy.m.permission), which is not
 * served. Written for this project: the interface the committed MyFragment$$PermissionProxy
 * implements. This stand-in calls only grant and denied.
 */
package com.zhy.m.permission;

public interface PermissionProxy<T> {

    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
