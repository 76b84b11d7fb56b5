/*
 * Holds the avatarImg value returned by the avatar upload request in NetApi.
 */
package com.sytarix.distribution.model;

public class ChangeUserImage {
    private String avatarImg;

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }
}
