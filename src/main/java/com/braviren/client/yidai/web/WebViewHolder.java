/*
 * Builds the web screen's views for WebActivity. It inflates the layout, sets up the navigation
 * bar with the app name and a back button whose clicks go to the activity, and configures the
 * WebView with JavaScript and a ForumWebViewClient. The activity then drives it through loadUrl
 * and setTitle, and compares clicks against getBackButton.
 */
package com.braviren.client.yidai.web;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class WebViewHolder extends BaseViewHolder
{
	private WebActivity activity						= null;
	private NavigationBar navigationBar					= null;
	private View backButton								= null;
	private WebView webView 							= null;
	
	public WebViewHolder(WebActivity activity)
	{
		super(activity);
		this.activity = activity;
		initViews();
	}
	
	@Override
	protected void release()
	{
		
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews()
	{
		// The content view must be set before the findViewById calls below, or they would find
		// nothing.
		activity.setContentView(R.layout.activity_web);

		navigationBar = (NavigationBar)activity.findViewById(R.id.web_navi);
		navigationBar.setTitle(R.string.app_name);
		backButton = navigationBar.addBackButton();
		backButton.setOnClickListener(activity);

        webView = (WebView)activity.findViewById(R.id.webview_forum);
        
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		webView.setWebViewClient(new ForumWebViewClient(this));
	}
	
	
	public void loadUrl(String url)
	{
		webView.loadUrl(url);
	}
	
	public View getBackButton()
	{
		return this.backButton;
	}

    public void setTitle(String title){
        if (navigationBar != null){
            navigationBar.setTitle(title);
        }
    }
}
