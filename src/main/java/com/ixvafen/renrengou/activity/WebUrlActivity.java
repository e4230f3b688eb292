package com.ixvafen.renrengou.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.network.Const;

import io.rong.imkit.RongIM;

/**
 * The detail page of a rental offer or a demand (extras title, pro "rentId/" or "needId/" and Id),
 * served by the server as a web page; "聊天" opens a chat with the poster (extras memberId, name).
 */
public class WebUrlActivity extends ToolBarActivity<BasePresenter> {
    public WebView webView;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_weburl;
    }

    @Override
    protected String provideTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String provideButton() {
        return "聊天";
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Const.HOST + "app/detail/" + getIntent().getStringExtra("pro") + getIntent().getStringExtra("Id"));
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startPrivateChat(getContext(), getIntent().getStringExtra("memberId"),
                        getIntent().getStringExtra("name"));
            }
        });
    }
}
