/*
 * Resets a password in two steps. The code button checks that the username is a mobile number or
 * an email and requests a verification code by the matching route. Both routes deliver to
 * phoneCodeSubscriber, which stores the returned code token. The new-password button then needs
 * that token plus filled username, code and password fields, and sends all four to the server; on
 * success the host activity finishes. Each request shows a loading dialog and replaces the
 * fragment's single subscription.
 */
package com.sytarix.distribution.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytarix.distribution.R;
import com.sytarix.distribution.model.DataNull;
import com.sytarix.distribution.model.PhoneCode;
import com.sytarix.distribution.network.manager.NetService;
import com.sytarix.distribution.network.scheduler.NetResultFunc;
import com.sytarix.distribution.utils.common.CheckIsNull;
import com.sytarix.distribution.utils.common.CheckUserName;
import com.sytarix.distribution.utils.constants.LoadingDic;
import com.sytarix.distribution.utils.constants.ToastDic;
import com.sytarix.distribution.view.common.BaseFragment;
import com.alnora.widget.LiT;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordFragment extends BaseFragment {

    @Bind(R.id.edit_username)
    EditText editUsername;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.code)
    Button code;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.new_password)
    Button newPassword;

    /**
     * Null until a code request succeeds, and each later code request overwrites it. The reset
     * step will not run while strIsNull reports it empty.
     */
    private String phoneCodeToken;

    /**
     * Shared by the phone and email code requests, so whichever route succeeded last supplies the
     * token.
     */
    Observer<PhoneCode> phoneCodeSubscriber = new Observer<PhoneCode>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            LiT.ts(e.getMessage());
        }

        @Override
        public void onNext(PhoneCode phoneCode) {
            dismissDialog();
            phoneCodeToken = phoneCode.getCodeToken();
            LiT.ts(ToastDic.PHONE_CODE_SUCCESS);
        }
    };

    Observer<DataNull> newPasswordSubscriber = new Observer<DataNull>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            LiT.ts(e.getMessage());
        }

        @Override
        public void onNext(DataNull dataNull) {
            dismissDialog();
            LiT.ts(ToastDic.CHANGE_SUCCESS);
            // Success closes the whole host activity.
            getActivity().finish();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle();
    }

    private void initTitle() {
        getActivity().setTitle("\u4fee\u6539\u5bc6\u7801");
    }

    @OnClick({R.id.code, R.id.new_password})
    void buttonClick(View view) {
        // Both buttons lead here, and the view id picks which step runs.
        switch (view.getId()) {
            case R.id.code:
                // 判断用户名
                if (CheckIsNull.editTextIsNull(editUsername)) {
                    LiT.ts(ToastDic.PHONE_NULL);
                } else if (!CheckUserName.isMobile(editUsername.getText().toString())
                        && !CheckUserName.isEmail(editUsername.getText().toString())) {
                    LiT.ts(ToastDic.USERNAME_ERROR);
                } else if (CheckUserName.isMobile(editUsername.getText().toString())) {
                    getPhoneCode(editUsername.getText().toString());
                } else {
                    getEmailCode(editUsername.getText().toString());
                }
                break;
            case R.id.new_password:
                // The token is checked first. Before any code has been requested, the user gets
                // the missing-code message even if every field is empty.
                if (CheckIsNull.strIsNull(phoneCodeToken)) {
                    LiT.ts(ToastDic.PHONE_CODE_NULL);
                } else if (CheckIsNull.editTextIsNull(editUsername)
                        || CheckIsNull.editTextIsNull(editCode)
                        || CheckIsNull.editTextIsNull(editPassword)) {
                    LiT.ts(ToastDic.INCOMPLETE_INFORMATION);
                } else {
                    // The username is passed as the phone argument, whether it was a mobile number
                    // or an email.
                    newPassword(
                            editUsername.getText().toString(),
                            editCode.getText().toString(),
                            phoneCodeToken,
                            editPassword.getText().toString()
                    );
                }
                break;
        }
    }

    /**
     * Sends only the app version and the number. The result arrives in phoneCodeSubscriber on the
     * main thread.
     */
    private void getPhoneCode(String phone) {
        showDialog(LoadingDic.LOADING);
        unSubscribe();
        subscription = NetService.getNetApi().getPhoneCode(
                getResources().getString(R.string.app_version), phone)
                .map(new NetResultFunc<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(phoneCodeSubscriber);
    }

    /**
     * Works like getPhoneCode but uses the email endpoint. It feeds the same observer and so sets
     * the same token field.
     */
    private void getEmailCode(String email) {
        showDialog(LoadingDic.LOADING);
        unSubscribe();
        subscription = NetService.getNetApi().getEmailCode(
                getResources().getString(R.string.app_version), email)
                .map(new NetResultFunc<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(phoneCodeSubscriber);
    }

    /**
     * codeToken is the value stored by phoneCodeSubscriber, sent together with the code the user
     * typed.
     */
    private void newPassword(String phone, String code, String codeToken, String password) {
        showDialog(LoadingDic.LOADING);
        unSubscribe();
        subscription = NetService.getNetApi().getNewPassword(
                getResources().getString(R.string.app_version),
                phone,
                code,
                codeToken,
                password)
                .map(new NetResultFunc<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(newPasswordSubscriber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
