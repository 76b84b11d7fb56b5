/*
 * Maps string keys to a single shared instance each of the new-user and change-password fragments,
 * created once when the class is first initialized.
 */
package com.sytarix.distribution.utils.constants.fragmentdic;

import com.sytarix.distribution.view.fragment.ChangePasswordFragment;
import com.sytarix.distribution.view.fragment.NewUserFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码存储位置
 */
public class NewAndChangeDic {

    public static final String NEW_USER_FRAGMENT = "new_user_fragment";
    public static final String CHANGE_PASSWORD_FRAGMENT = "change_password_fragment";

    /**
     * Values are typed Object, so callers must cast them; every lookup of a key returns the same
     * fragment instance.
     */
    public static final Map<String, Object> liFragment = new HashMap<>();

    static {
        liFragment.put(NEW_USER_FRAGMENT, new NewUserFragment()); //新用户
        liFragment.put(CHANGE_PASSWORD_FRAGMENT, new ChangePasswordFragment()); //找回密码
    }

}
