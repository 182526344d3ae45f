package com.braviren.client.yidai.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside the WebView and shows the holder's loading dialog while a page loads.
 */
class ForumWebViewClient extends WebViewClient
{
	final WebViewHolder holder;

	ForumWebViewClient(WebViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		holder.showLoading();
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		holder.dismissLoading();
	}
}
