/*
 * Builds a signed mall URL by appending a from tag and a timestamp, plus the user ID and token
 * when logged in, as query parameters. A final sign parameter is computed by GetSign over the same
 * name=value pairs.
 */
package com.sytarix.distribution.utils.common;

import com.sytarix.distribution.app.JApplication;
import com.alnora.util.LiDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得商城Url链接
 */
public class GetMallUrl {

    private static final String key = "YOUR_MALL_KEY";

    private GetMallUrl() {
    }

    /**
     * The url must carry no query string of its own, since '?' is appended directly to it.
     */
    public static String getMallUrl(String url) {
        List<String> signList = new ArrayList<>();
        String s;
        // A 14-digit local time to the second; the same value goes into both the URL and the
        // signed list.
        String date = LiDate.getCustomTime("yyyyMMddHHmmss");
        if (JApplication.get().getIsLogin()) {
            signList.add("userId=" + GetUserId.getUserId(JApplication.get()));
            signList.add("token=" + JApplication.get().getToken());
            s = url + "?from=drp-app&timeStamp=" + date + "&userId=" + GetUserId.getUserId(JApplication.get()) + "&token="
                    + JApplication.get().getToken();
        } else {
            s = url + "?from=drp-app&timeStamp=" + date;
        }
        signList.add("timeStamp=" + date);
        signList.add("from=drp-app");
        s = s + "&sign=" + GetSign.getSign(signList, "YOUR_SIGN_SECRET");
        return s;
    }

}
