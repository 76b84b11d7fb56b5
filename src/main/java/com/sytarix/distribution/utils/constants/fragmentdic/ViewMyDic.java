/*
 * Maps eight string keys to fragment instances for the "my" section: settings, feedback, account,
 * login, withdrawal record, more, about us and wealth wiki. The static block fills the map once at
 * class initialization, so each key yields one shared instance for the whole process and no
 * fragment is created again on later lookups.
 */
package com.sytarix.distribution.utils.constants.fragmentdic;

import com.sytarix.distribution.view.fragment.AboutUsFragment;
import com.sytarix.distribution.view.fragment.AccountFragment;
import com.sytarix.distribution.view.fragment.ApplyRecordFragment;
import com.sytarix.distribution.view.fragment.FeedBackFragment;
import com.sytarix.distribution.view.fragment.LoginFragment;
import com.sytarix.distribution.view.fragment.SettingsFragment;
import com.sytarix.distribution.view.fragment.WealthMoreFragment;
import com.sytarix.distribution.view.fragment.WealthWikiFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的模块存储位置
 */
public class ViewMyDic {

    public static final String SETTINGS_FRAGMENT = "settings_fragment";
    public static final String FEEDBACK_FRAGMENT = "feedback_fragment";
    public static final String ACCOUNT_FRAGMENT = "account_fragment";
    public static final String LOGIN_FRAGMENT = "login_fragment";
    public static final String APPLY_RECORD_FRAGMENT = "apply_record_fragment";

    public static final String WEALTH_MORE_FRAGMENT = "wealth_more_fragment";
    public static final String ABOUT_US_FRAGMENT = "about_us_fragment";
    public static final String WEALTH_WIKI_FRAGMENT = "wealth_wiki_fragment";

    /**
     * Values are stored as Object, so a caller must cast each one to the fragment type that
     * matches its key. Adding an entry means adding both a key constant above and a put below.
     */
    public static final Map<String, Object> liFragment = new HashMap<>();

    static {
        liFragment.put(SETTINGS_FRAGMENT, new SettingsFragment()); //设置
        liFragment.put(FEEDBACK_FRAGMENT, new FeedBackFragment()); //反馈
        liFragment.put(ACCOUNT_FRAGMENT, new AccountFragment()); //账号
        liFragment.put(LOGIN_FRAGMENT, new LoginFragment()); //登录
        liFragment.put(APPLY_RECORD_FRAGMENT, new ApplyRecordFragment()); //提现记录

        liFragment.put(WEALTH_MORE_FRAGMENT, new WealthMoreFragment()); //更多
        liFragment.put(ABOUT_US_FRAGMENT, new AboutUsFragment()); //关于我们
        liFragment.put(WEALTH_WIKI_FRAGMENT, new WealthWikiFragment()); //财富百科

    }
}
