/*
 * Shows the account menu from a preference resource and turns a click on each entry into an
 * activity launch. Four entries open MallActivity with a page address in the mall_url extra. Three
 * open MyViewActivity with a ViewMyDic value that names which screen to show.
 */
package com.sytarix.distribution.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.sytarix.distribution.R;
import com.sytarix.distribution.utils.constants.fragmentdic.ViewMyDic;
import com.sytarix.distribution.view.activity.MallActivity;
import com.sytarix.distribution.view.activity.MyViewActivity;

public class MySettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener{
    /**我的订单*/
    public static final String PRE_MY_ORDER = "pre_my_order";

    /**我的地址*/
    public static final String PRE_MY_ADDRESS= "pre_my_address";

    /**购物车*/
    public static final String PRE_MY_CART= "pre_my_cart";

    /**我的补贴*/
    public static final String PRE_MY_SUBSIDY= "pre_my_subsidy";

    /**账户设置*/
    public static final String PRE_MY_ACCOUNT= "pre_my_account";

    /**意见反馈*/
    public static final String PRE_MY_FEEDBACK= "pre_my_feedback";

    /**设置*/
    public static final String PRE_MY_SETTING= "pre_my_setting";


    /**
     * These are looked up by the keys above in onCreate; each key must exist in preferences_my, or
     * the listener call on the null result fails.
     */
    Preference my_order;
    Preference my_address;
    Preference my_cart;
    Preference my_subsidy;
    Preference my_account;
    Preference my_feedback;
    Preference my_setting;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resource must be loaded before findPreference, which searches only what has been
        // added.
        addPreferencesFromResource(R.xml.preferences_my);


        my_order   = findPreference(PRE_MY_ORDER);
        my_address = findPreference(PRE_MY_ADDRESS);
        my_cart    = findPreference(PRE_MY_CART);
        my_subsidy = findPreference(PRE_MY_SUBSIDY);
        my_account = findPreference(PRE_MY_ACCOUNT);
        my_feedback= findPreference(PRE_MY_FEEDBACK);
        my_setting = findPreference(PRE_MY_SETTING);

        // All seven entries share this fragment as listener, so onPreferenceClick tells them apart
        // by key.
        my_order.setOnPreferenceClickListener(this);
        my_address.setOnPreferenceClickListener(this);
        my_cart.setOnPreferenceClickListener(this);
        my_subsidy.setOnPreferenceClickListener(this);
        my_account.setOnPreferenceClickListener(this);
        my_feedback.setOnPreferenceClickListener(this);
        my_setting.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Both intents are built on each click, but only the one chosen by the key is started.
        Intent intentMyView = new Intent(getActivity(), MyViewActivity.class);
        Intent intentMallView = new Intent(getActivity(), MallActivity.class);

        switch (preference.getKey()){
            case PRE_MY_ORDER:
                // The mall entries differ only in the page address passed under mall_url.
                intentMallView.putExtra("mall_url","https://m.shop.example/u/order/list.html");
                startActivity(intentMallView);
                break;
            case PRE_MY_ADDRESS:
                intentMallView.putExtra("mall_url","https://m.shop.example/u/address/list.html");
                startActivity(intentMallView);
                break;
            case PRE_MY_CART:
                intentMallView.putExtra("mall_url","https://m.shop.example/u/car/list.html");
                startActivity(intentMallView);
                break;
            case PRE_MY_SUBSIDY:
                intentMallView.putExtra("mall_url","https://m.shop.example/u/dis/list.html");
                startActivity(intentMallView);
                break;
            case PRE_MY_ACCOUNT:
                // The extra is keyed by MyViewActivity's class name, and its value picks the
                // account, feedback or settings screen.
                intentMyView.putExtra(MyViewActivity.class.getName(),ViewMyDic.ACCOUNT_FRAGMENT);
                startActivity(intentMyView);
                break;
            case PRE_MY_FEEDBACK:
                intentMyView.putExtra(MyViewActivity.class.getName(),ViewMyDic.FEEDBACK_FRAGMENT);
                startActivity(intentMyView);
                break;
            case PRE_MY_SETTING:
                intentMyView.putExtra(MyViewActivity.class.getName(),ViewMyDic.SETTINGS_FRAGMENT);
                startActivity(intentMyView);
            break;
        }
        // Returns true for every key, which reports the click as handled; a key outside the seven
        // cases starts nothing.
        return true;
    }
}
