/*
 * 注册界面. The user enters a phone number and requests a phone verification code. The token returned
 * with that code is kept in phoneCodeToken, and the register button refuses to send anything until
 * it is set. Both requests run on the io scheduler, pass through NetResultFunc and deliver on the
 * main thread to field observers that share the one subscription field, and unSubscribe is called
 * before each new request replaces it. A successful registration stores the user locally, sets
 * login state and token, saves the user id, posts an ActionFragment event and finishes the
 * activity.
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
import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.PhoneCode;
import com.sytarix.distribution.model.UserInfoData;
import com.sytarix.distribution.network.manager.NetService;
import com.sytarix.distribution.network.scheduler.NetResultFunc;
import com.sytarix.distribution.utils.common.CheckIsNull;
import com.sytarix.distribution.utils.constants.LoadingDic;
import com.sytarix.distribution.utils.constants.ToastDic;
import com.sytarix.distribution.view.action.ActionFragment;
import com.sytarix.distribution.view.common.BaseFragment;
import com.alnora.util.LiSharePreference;
import com.alnora.widget.LiT;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册
 */
public class NewUserFragment extends BaseFragment {

    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.code)
    Button code;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.new_user)
    Button newUser;

    //手机验证码token
    private String phoneCodeToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_user,
                container, false);
        // Fills the @Bind fields and wires buttonClick. Any use of editPhone, editCode,
        // editPassword or the buttons needs this to have run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set here rather than in onCreateView because it goes through getActivity().
        initTitle();
    }

    private void initTitle() {
        getActivity().setTitle("注册");
    }

    @OnClick({R.id.code, R.id.new_user})
    void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.code:
                // Only emptiness is checked, so any non-empty text is sent as the phone number.
                if (CheckIsNull.editTextIsNull(editPhone)) {
                    LiT.ts(ToastDic.PHONE_NULL);
                    return;
                }
                getPhoneCode(editPhone.getText().toString());
                break;
            case R.id.new_user:
                // The token stays null until a code request has succeeded, so registering without
                // first tapping the code button only shows a toast.
                if (phoneCodeToken == null || phoneCodeToken.isEmpty()) {
                    LiT.ts(ToastDic.PHONE_CODE_NULL);
                    return;
                }
                // All three fields must be non-empty. For example, with phone and code filled but
                // password empty, control falls through to the incomplete-information toast.
                if (!CheckIsNull.editTextIsNull(editPhone) &&
                        !CheckIsNull.editTextIsNull(editCode) &&
                        !CheckIsNull.editTextIsNull(editPassword)) {
                    // "drp" is the from value the register documentation gives for this platform.
                    register(editPhone.getText().toString(), editCode.getText().toString(),
                            phoneCodeToken, editPassword.getText().toString(), "drp");
                    return;
                }
                LiT.ts(ToastDic.INCOMPLETE_INFORMATION);
                break;
        }
    }

    /**
     * 获取手机验证码
     *
     * @param phone 手机号
     */
    private void getPhoneCode(String phone) {
        showDialog(LoadingDic.LOADING);
        // Releases any earlier request before the subscription field is overwritten, so a stale
        // observer is not left attached.
        unSubscribe();
        // The element type for NetResultFunc is inferred from phoneCodeSubscriber as PhoneCode.
        // Failures arrive in onError and their message is shown as a toast.
        subscription = NetService.getNetApi().getPhoneCode(getResources().getString(R.string.app_version), phone)
                .map(new NetResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phoneCodeSubscriber);
    }

    /**
     * 手机验证码监听
     */
    Observer<PhoneCode> phoneCodeSubscriber = new Observer<PhoneCode>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The loading dialog is dismissed in both onError and onNext because onCompleted does
            // nothing.
            dismissDialog();
            LiT.ts(e.getMessage());
        }

        @Override
        public void onNext(PhoneCode phoneCode) {
            dismissDialog();
            // Each successful request overwrites the token, so registration uses the token from
            // the latest code request.
            phoneCodeToken = phoneCode.getCodeToken();
            LiT.ts(ToastDic.PHONE_CODE_SUCCESS);
        }
    };

    /**
     * 注册
     *
     * @param phone     手机号
     * @param phoneCode 验证码
     * @param codeToken 验证码对应的token
     * @param password  密码
     * @param from      注册的平台,分销平台为drp
     */
    private void register(String phone, String phoneCode, String codeToken,
                          String password, String from) {
        showDialog(LoadingDic.LOADING);
        unSubscribe();
        subscription = NetService.getNetApi().getNewUser(getResources().getString(R.string.app_version),
                phone, phoneCode, codeToken, password, from)
                .map(new NetResultFunc<UserInfoData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(registerSubscriber);
    }

    /**
     * 注册监听
     */
    Observer<UserInfoData> registerSubscriber = new Observer<UserInfoData>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            LiT.ts(e.getMessage());
        }

        @Override
        public void onNext(UserInfoData userInfo) {
            dismissDialog();
            LiT.ts(ToastDic.REGISTER_SUCCESS);
            // Clearing every stored row of the user's class before saving leaves a single local
            // user record.
            JApplication.getLiteOrm().deleteAll(userInfo.getUser().getClass());
            JApplication.getLiteOrm().save(userInfo.getUser());
            JApplication.get().setIsLogin(true);
            JApplication.get().setToken(userInfo.getToken());
            // The user id is kept in shared preferences under "user_id".
            LiSharePreference.getLiSharePreference(getActivity())
                    .setInt("user_id", userInfo.getUser().getId());
            //发送ActionFragment事件
            EventBus.getDefault().post(new ActionFragment());
            //退出当前界面
            getActivity().finish();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment holds none after its view is gone.
        ButterKnife.unbind(this);
    }
}
