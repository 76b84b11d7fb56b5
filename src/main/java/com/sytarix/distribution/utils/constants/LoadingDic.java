/*
 * Holds the text shown with the loading animation.
 */
package com.sytarix.distribution.utils.constants;

public class LoadingDic {
    //加载动画
    public static String LOADING = "正在努力加载哦";
}
