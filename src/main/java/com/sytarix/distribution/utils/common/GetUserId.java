/*
 * Finds the logged-in user's ID by reading the user_id stored in preferences and loading that user
 * record from the LiteOrm database.
 */
package com.sytarix.distribution.utils.common;

import android.content.Context;

import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.UserInfoData;
import com.alnora.util.LiSharePreference;

/**
 * 获取UserId值
 */
public class GetUserId {

    private GetUserId() {
    }

    public static int getUserId(Context context) {
        // Stays 0 when no stored record matches the preference ID, so callers get 0 rather than an
        // exception or null.
        int userId = 0;
        LiSharePreference liSharePreference = LiSharePreference.getLiSharePreference(context);
        UserInfoData.UserEntity userEntity = JApplication.getLiteOrm().queryById(liSharePreference.getInt("user_id"), UserInfoData.UserEntity.class);
        if (userEntity != null) {
            userId = userEntity.getId();
        }
        return userId;
    }
}
