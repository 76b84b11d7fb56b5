/*
 * Runs the login screen: password login against the app's own API, plus QQ and WeChat login, with
 * every path ending in the shared loginSubscriber. Views are bound in onCreateView, and
 * onActivityCreated then registers on the EventBus, sets the title, shows the stored user's avatar
 * and creates the QQ and WeChat SDK handles; onDestroyView undoes the bus registration and the
 * binding. QQ login goes from the login dialog to qqLoginListener, then to a user-info request and
 * then otherLogin. WeChat login sends an auth request, resumes in onEvent(SendAuthResp), exchanges
 * the code for a token, fetches the profile and calls otherLogin. Each server call shows a loading
 * dialog and replaces the previous subscription, and a successful reply stores the user and
 * finishes the hosting activity.
 */
package com.sytarix.distribution.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sytarix.distribution.R;
import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.QQInfoDataE;
import com.sytarix.distribution.model.QQLoginDataE;
import com.sytarix.distribution.model.SendAuthResp;
import com.sytarix.distribution.model.UserInfoData;
import com.sytarix.distribution.model.WeChatInfoDataE;
import com.sytarix.distribution.model.WeChatLoginTokenDataE;
import com.sytarix.distribution.network.manager.NetService;
import com.sytarix.distribution.network.scheduler.NetResultFunc;
import com.sytarix.distribution.utils.common.CheckIsNull;
import com.sytarix.distribution.utils.constants.LoadingDic;
import com.sytarix.distribution.utils.constants.ToastDic;
import com.sytarix.distribution.utils.constants.fragmentdic.NewAndChangeDic;
import com.sytarix.distribution.view.action.ActionFragment;
import com.sytarix.distribution.view.activity.NewAndChangeActivity;
import com.sytarix.distribution.view.common.BaseFragment;
import com.alnora.util.LiSharePreference;
import com.alnora.widget.LiT;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginFragment extends BaseFragment {

    @Bind(R.id.user_image)
    CircleImageView userImage;
    @Bind(R.id.edit_username)
    EditText editUsername;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.change_password)
    TextView changePassword;
    @Bind(R.id.new_user)
    TextView newUser;
    @Bind(R.id.qq_login)
    ImageView qqLogin;
    @Bind(R.id.wechat_login)
    ImageView wechatLogin;
    /**
     * Shared by login and otherLogin, so both server calls end the same way: dismiss the loading
     * dialog, then either toast the error message or store the logged-in user.
     */
    Observer<UserInfoData> loginSubscriber = new Observer<UserInfoData>() {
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
            LiT.ts(ToastDic.LOGIN_SUCCESS);
            // All stored rows of the user class are deleted before the save, so one user row
            // remains, and its id is written to preferences below for initData to read back.
            JApplication.getLiteOrm().deleteAll(userInfo.getUser().getClass());
            JApplication.getLiteOrm().save(userInfo.getUser());
            JApplication.get().setIsLogin(true);
            JApplication.get().setToken(userInfo.getToken());
            LiSharePreference.getLiSharePreference(getActivity()).setInt("user_id", userInfo.getUser().getId());
            // Closing the hosting activity returns the user to the previous screen once the login
            // data is stored.
            getActivity().finish();
        }
    };
    private static final String qqAPPID = "YOUR_QQ_APP_ID";
    public static Tencent tencent;
    /**
     * Receives the QQ login result, both directly from tencent.login and through onActivityResult.
     * It parses the JSON into token, expiry and openid and stores them on tencent, so the QQToken
     * used for the follow-up user-info request is authorised.
     */
    private IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            final QQLoginDataE qqLoginDataE = new Gson().fromJson(response.toString(), QQLoginDataE.class);
            // The expiry is parsed as a number and turned back into a string for setAccessToken.
            tencent.setAccessToken(qqLoginDataE.getAccess_token(), String.valueOf(qqLoginDataE.getExpires_in()));
            tencent.setOpenId(qqLoginDataE.getOpenid());

            QQToken qqToken = tencent.getQQToken();
            UserInfo info = new UserInfo(getActivity(), qqToken);
            info.getUserInfo(new IUiListener() {

                @Override
                public void onError(UiError e) {
                    LiT.ts(e.errorMessage);
                }

                @Override
                public void onComplete(Object response) {
                    QQInfoDataE qqInfoDataE = new Gson().fromJson(response.toString(), QQInfoDataE.class);
                    // Gender becomes 1 when the profile's gender equals the literal compared here
                    // and 2 otherwise. The openid comes from the outer login response held in the
                    // final local, and login way 2 marks QQ, where the WeChat path passes 1.
                    otherLogin(qqInfoDataE.getNickname(), qqInfoDataE.getGender().equals("男") ? 1 : 2, qqInfoDataE.getFigureurl_qq_2(), qqLoginDataE.getOpenid(), 2);
                }

                @Override
                public void onCancel() {

                }
            });


        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    };
    private static final String weChatAPPID = "YOUR_WECHAT_APP_ID";
    private static final String weChatAppSecret = "YOUR_WECHAT_APP_SECRET";
    /**
     * Both SDK handles are static and stay null until initOtherLogin runs in onActivityCreated;
     * the QQ and WeChat click branches depend on that having happened.
     */
    public static IWXAPI weChatLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding fills the @Bind fields and installs the click listeners; it has to come before
        // initData, which loads the avatar into userImage.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration lets the two onEvent methods receive ActionFragment and SendAuthResp events
        // until onDestroyView unregisters.
        EventBus.getDefault().register(this);
        initTitle();
        initData();
        initOtherLogin();
    }

    private void initTitle() {
        getActivity().setTitle("登录");
    }

    private void initData() {
        // Looks up the user row saved by loginSubscriber, using the id it stored under "user_id";
        // if no row matches, userImage keeps its layout image.
        UserInfoData.UserEntity userEntity = JApplication.getLiteOrm().queryById(LiSharePreference.getLiSharePreference(getActivity()).getInt("user_id"), UserInfoData.UserEntity.class);
        if (userEntity != null) {
            // Glide is skipped when the stored avatar URL is empty according to CheckIsNull.
            if (!CheckIsNull.strIsNull(userEntity.getAvatarImg())) {
                Glide.with(this).load(userEntity.getAvatarImg()).crossFade().into(userImage);
            }
        }
    }


    private void initOtherLogin() {
        //qq登录相关的工具
        tencent = Tencent.createInstance(qqAPPID, getActivity());
        //微信登录相关的工具
        weChatLogin = WXAPIFactory.createWXAPI(getActivity(), weChatAPPID, true);
        // The app is registered under the same id used to create the handle, before any auth
        // request is sent from the click handler.
        weChatLogin.registerApp(weChatAPPID);

    }


    @OnClick({R.id.login, R.id.change_password, R.id.new_user, R.id.qq_login, R.id.wechat_login})
    void setNewAndChange(View v) {
        // The intent is built for every click but used only by the change-password and new-user
        // branches. Its extra, keyed by the activity's class name, tells NewAndChangeActivity
        // which fragment to show.
        Intent intentNewAndChange = new Intent(getActivity(), NewAndChangeActivity.class);
        switch (v.getId()) {
            case R.id.login:
                // Both fields must pass CheckIsNull; if either fails, a toast is shown and no
                // request is sent.
                if (CheckIsNull.editTextIsNull(editUsername) || CheckIsNull.editTextIsNull(editPassword)) {
                    LiT.ts(ToastDic.INCOMPLETE_INFORMATION);
                } else {
                    String userName = editUsername.getText().toString();
                    String password = editPassword.getText().toString();
                    // "drp" is the same source value that otherLogin sends for third-party logins.
                    login(userName, password, "drp");
                }
                break;
            case R.id.change_password:
                intentNewAndChange.putExtra(NewAndChangeActivity.class.getName(), NewAndChangeDic.CHANGE_PASSWORD_FRAGMENT);
                startActivity(intentNewAndChange);
                break;
            case R.id.new_user:
                intentNewAndChange.putExtra(NewAndChangeActivity.class.getName(), NewAndChangeDic.NEW_USER_FRAGMENT);
                startActivity(intentNewAndChange);
                break;
            case R.id.qq_login:
                // The result arrives in qqLoginListener, either directly or via onActivityResult
                // when the QQ flow returns through the activity.
                tencent.login(getActivity(), "all", qqLoginListener);
                break;
            case R.id.wechat_login:
                // The auth request needs the WeChat client installed; otherwise only a toast
                // appears. Scope snsapi_userinfo asks for profile access, which getWeChatInfo
                // later uses. onEvent(SendAuthResp) continues the flow with the reply's code.
                if (weChatLogin.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sytarix_login";
                    weChatLogin.sendReq(req);
                } else {
                    LiT.ts("请先下载微信客户端再重试哦");
                }
                break;
        }
    }

    private void login(String userName, String password, String from) {
        showDialog(LoadingDic.LOADING);
        // The earlier subscription is handed to unSubscribe before the field is overwritten, so
        // the new request's handle is the one kept.
        unSubscribe();
        // NetResultFunc turns the API result into the UserInfoData that loginSubscriber expects.
        // The request runs on the io scheduler and delivers on the main thread, because the
        // observer touches the dialog and the activity.
        subscription = NetService.getNetApi().getLogin(getResources().getString(R.string.app_version), userName, password, from)
                .map(new NetResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSubscriber);
    }

    private void otherLogin(String nickName, int gender, String imgUrl, String openId, int loginWay) {
        showDialog(LoadingDic.LOADING);
        unSubscribe();
        // The same pipeline as login, with the profile fields and loginWay (2 from the QQ path, 1
        // from the WeChat path) sent instead of a password.
        subscription = NetService.getNetApi().getOtherLogin(getResources().getString(R.string.app_version), nickName, gender, imgUrl, openId, loginWay, "drp")
                .map(new NetResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSubscriber);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing the result to Tencent with qqLoginListener is how the QQ login dialog's outcome
        // reaches the listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    @Subscribe
    public void onEvent(ActionFragment event) {
        // Any ActionFragment event on the bus closes the hosting activity.
        getActivity().finish();
    }


    /**
     * Both callback bases read the response body once and parse it with Gson; subclasses only
     * supply onError and onResponse.
     */
    public abstract class WeChatTokenCallback extends Callback<WeChatLoginTokenDataE> {

        @Override
        public WeChatLoginTokenDataE parseNetworkResponse(Response response) throws IOException {
            return new Gson().fromJson(response.body().string(), WeChatLoginTokenDataE.class);
        }
    }

    public abstract class WeChatInfoCallback extends Callback<WeChatInfoDataE> {
        @Override
        public WeChatInfoDataE parseNetworkResponse(Response response) throws IOException {
            return new Gson().fromJson(response.body().string(), WeChatInfoDataE.class);
        }
    }


    @Subscribe
    public void onEvent(SendAuthResp sendAuthResp) {
        // The authorization code from the WeChat reply is exchanged for an access token together
        // with the app id and secret.
        String tokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + weChatAPPID + "&secret=" + weChatAppSecret +
                "&code=" + sendAuthResp.getCode() + "&grant_type=authorization_code";
        OkHttpUtils.get().url(tokenUrl).build().execute(new WeChatTokenCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LiT.ts(e.getMessage());
            }

            @Override
            public void onResponse(WeChatLoginTokenDataE weChatLoginTokenDataE) {
                // An error answer carries no token.
                if (weChatLoginTokenDataE.getAccess_token() != null) {
                    // The token and openid from this reply are what the user-info request needs.
                    getWeChatInfo(weChatLoginTokenDataE);
                }
            }
        });
    }

    private void getWeChatInfo(final WeChatLoginTokenDataE weChatLoginTokenDataE) {
        // The profile request is authorised by the access token and names the user by openid.
        String infoUrl = "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token=" + weChatLoginTokenDataE.getAccess_token() +
                "&openid=" + weChatLoginTokenDataE.getOpenid();
        OkHttpUtils.get().url(infoUrl).build().execute(new WeChatInfoCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LiT.ts(e.getMessage());
            }

            @Override
            public void onResponse(WeChatInfoDataE weChatInfoDataE) {
                // An error answer carries no open id.
                if (weChatInfoDataE.getOpenid() != null) {
                    // WeChat's sex value is passed through unchanged as gender, and login way 1
                    // marks WeChat.
                    otherLogin(weChatInfoDataE.getNickname(), weChatInfoDataE.getSex(), weChatInfoDataE.getHeadimgurl(), weChatInfoDataE.getOpenid(), 1);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering mirrors the registration in onActivityCreated, so bus events stop reaching
        // this fragment once its view is gone. ButterKnife.unbind then nulls the bound fields
        // through the binder's unbind.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
