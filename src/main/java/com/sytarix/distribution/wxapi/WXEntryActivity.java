/*
 * Receives results from the SDK's IWXAPI: onCreate and onNewIntent hand the current intent to
 * handleIntent, which calls back onReq or onResp. onResp reports refusal, cancellation or failure
 * through LiT.ts, posts a successful authorization code on EventBus, and finishes the activity for
 * every result.
 */
package com.sytarix.distribution.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.SendAuthResp;
import com.sytarix.distribution.utils.common.Constants;
import com.alnora.widget.LiT;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JApplication.get().addActivity(this);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because onResp rebuilds the auth response from getIntent, which
        // would otherwise still return the first intent.
        setIntent(intent);
        api.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LiT.ts("用户已拒绝");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LiT.ts("用户已取消");
                break;
            case BaseResp.ErrCode.ERR_OK:
                Intent intent = getIntent();
                // The code is read from the intent extras and wrapped in SendAuthResp for
                // subscribers registered on the default EventBus.
                SendAuth.Resp sendAuthResp = new SendAuth.Resp(intent.getExtras());
                EventBus.getDefault().post(new SendAuthResp(sendAuthResp.code));
                break;
            case BaseResp.ErrCode.ERR_COMM:
                LiT.ts("操作出错,请重新尝试");
                break;
        }
        finish();
    }
}
