/*
 * Mall home tab: it reuses the activity_mall layout and binds its WebView. Once the activity
 * exists it enables JavaScript, keeps navigation inside the view and loads the fixed shop address
 * through GetMallUrl.
 */
package com.sytarix.distribution.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytarix.distribution.R;
import com.sytarix.distribution.utils.common.GetMallUrl;
import com.sytarix.distribution.view.common.BaseFragment;

/**
 * 聚宝盆：商城首页
 */
public class CornucopiaFragment extends BaseFragment {

    @Bind(R.id.web_view)
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mall, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(GetMallUrl.getMallUrl("https://m.shop.example/"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here sets webView to null when the view goes, since the fragment object can
        // outlive its view.
        ButterKnife.unbind(this);
    }
}
