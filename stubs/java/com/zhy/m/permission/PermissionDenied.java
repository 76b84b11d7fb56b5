/*
 * Stand-in for the PermissionDenied annotation of the MPermissions library (com.zhy.m.permission),
 * which is not served. Written for this project: it marks the method a proxy calls on denial.
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionDenied {
    int value();
}
