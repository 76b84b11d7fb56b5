/*
 * 设置界面. onCreate loads preferences_settings, looks up four preferences by the key constants and
 * registers this fragment as the click listener of each. onPreferenceClick dispatches on the
 * clicked preference's key. Password change and about each start an activity, passing an extra
 * keyed by that activity's class name whose value picks the fragment to show. Logout asks for
 * confirmation first, then deletes the stored user entities, clears the login flag and exits the
 * apps.
 */
package com.sytarix.distribution.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;

import com.sytarix.distribution.R;
import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.UserInfoData;
import com.sytarix.distribution.utils.constants.fragmentdic.NewAndChangeDic;
import com.sytarix.distribution.utils.constants.fragmentdic.ViewMyDic;
import com.sytarix.distribution.view.activity.MyViewActivity;
import com.sytarix.distribution.view.activity.NewAndChangeActivity;

/**
 * 设置界面
 */
public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
    /**
     * These keys must equal the keys in preferences_settings. Otherwise findPreference returns
     * null and registering the click listener in onCreate throws.
     */
    public static final String PRE_SETTINGS_PASSWORD_MODIFY = "pre_settings_password_modify";
    public static final String PRE_SETTINGS_OTHER_ABOUT = "pre_settings_other_about";
    public static final String PRE_SETTINGS_OTHER_UPDATE = "pre_settings_other_update";
    public static final String PRE_SETTINGS_OTHER_OUT = "pre_settings_other_out";
    Preference settings_password_modify, settings_other_about, settings_other_update, settings_other_out;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference hierarchy has to be loaded before findPreference can return anything.
        addPreferencesFromResource(R.xml.preferences_settings);
        initTitle();
        settings_password_modify = findPreference(PRE_SETTINGS_PASSWORD_MODIFY);
        settings_other_about = findPreference(PRE_SETTINGS_OTHER_ABOUT);
        settings_other_update = findPreference(PRE_SETTINGS_OTHER_UPDATE);
        settings_other_out = findPreference(PRE_SETTINGS_OTHER_OUT);
        settings_password_modify.setOnPreferenceClickListener(this);
        settings_other_about.setOnPreferenceClickListener(this);
        settings_other_update.setOnPreferenceClickListener(this);
        settings_other_out.setOnPreferenceClickListener(this);
    }

    private void initTitle() {
        getActivity().setTitle("设置");
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Switching on the key string works because the case labels are the compile-time constants
        // above.
        switch (preference.getKey()) {
            case PRE_SETTINGS_PASSWORD_MODIFY:
                Intent intentNewAndChange = new Intent(getActivity(), NewAndChangeActivity.class);
                // NewAndChangeActivity reads the extra under its own class name, and
                // CHANGE_PASSWORD_FRAGMENT selects the password change page.
                intentNewAndChange.putExtra(NewAndChangeActivity.class.getName(), NewAndChangeDic.CHANGE_PASSWORD_FRAGMENT);
                startActivity(intentNewAndChange);
                break;
            case PRE_SETTINGS_OTHER_ABOUT:
                Intent intentMyView = new Intent(getActivity(), MyViewActivity.class);
                // MyViewActivity uses the same extra convention, here selecting ABOUT_US_FRAGMENT.
                intentMyView.putExtra(MyViewActivity.class.getName(), ViewMyDic.ABOUT_US_FRAGMENT);
                startActivity(intentMyView);
                break;
            case PRE_SETTINGS_OTHER_UPDATE:
                break;
            case PRE_SETTINGS_OTHER_OUT:
                // Nothing is cleared unless the user confirms. The positive button does the
                // logout, and the negative button only closes the dialog.
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("您真的要退出么?")
                        .setPositiveButton("确定", (dialogInterface, which) -> {
                            // Removes every stored UserEntity row, then resets the login flag
                            // before exiting.
                            JApplication.getLiteOrm().deleteAll(UserInfoData.UserEntity.class);
                            JApplication.get().setIsLogin(false);
                            JApplication.get().exitApps();
                        })
                        .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                        .create();
                dialog.show();
                break;
        }
        // Returning true reports every click as handled, including keys matched by no case.
        return true;
    }
}
