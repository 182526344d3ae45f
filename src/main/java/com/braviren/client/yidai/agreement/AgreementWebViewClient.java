package com.braviren.client.yidai.agreement;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link taps inside the agreement's WebView instead of handing them to a browser.
 */
class AgreementWebViewClient extends WebViewClient {

    private final AgreementDetailViewHolder holder;

    AgreementWebViewClient(AgreementDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
