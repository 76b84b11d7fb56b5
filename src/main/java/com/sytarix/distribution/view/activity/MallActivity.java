/*
 * Full-screen web activity. After ButterKnife binds the view it enables JavaScript, keeps
 * navigation inside the WebView and loads the URL that GetMallUrl builds from the extra; onDestroy
 * releases the binding.
 */
package com.sytarix.distribution.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytarix.distribution.R;
import com.sytarix.distribution.utils.common.GetMallUrl;
import com.sytarix.distribution.view.common.BaseActivity;

/**
 * Shows the mall page given by the "mall_url" extra, signed by GetMallUrl.
 */
public class MallActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, clicked links would leave the app for an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(GetMallUrl.getMallUrl(getIntent().getStringExtra("mall_url")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
