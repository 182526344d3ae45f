/*
 * Shows one web page in an embedded browser, with a navigation-bar title and a back button. The
 * URL and title come from intent extras on first creation and from the saved bundle after
 * recreation, under the same keys that onSaveInstanceState writes. Back, from the system or from
 * the bar button, either pops normally or returns to StartupActivity.
 */
package com.braviren.client.yidai.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.startup.StartupActivity;

public class WebActivity extends BaseActivity<WebViewHolder> implements View.OnClickListener
{
	private String url = "";
	private String title = "";
	
	private static final EventHandler<ActivityLauncher> openListener = new OpenWebActivityListener();
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mViewHolder = new WebViewHolder(this);
		
		// A null bundle means a fresh start; without an intent, both fields keep their empty
		// defaults.
		if(savedInstanceState == null)
		{
			Intent intent = getIntent();
			if(intent != null)
			{
				this.url = intent.getStringExtra("URLKey");
				this.title = intent.getStringExtra("TITLE");
			}
		}
		else
		{
			this.url = savedInstanceState.getString("URLKey");
			this.title = savedInstanceState.getString("TITLE");
		}


		mViewHolder.loadUrl(this.url);

        if (title != null){
            mViewHolder.setTitle(title);
        }

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("URLKey", this.url);
		outState.putString("TITLE", this.title);
	}
	
	@Override
	public void onBackPressed()
	{
		if(AccountSession.isUpdating())
		{
			super.onBackPressed();
		}
		else
		{
            Intent intent = new Intent(this, StartupActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing StartupActivity in the task and drops
            // the screens above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
			this.finishActivityAndNotSetResult();
		}
	}
	@Override
	public void onClick(View v)
	{
		if(v == mViewHolder.getBackButton())
		{
			onBackPressed();
		}
	}
	
    /**
     * Hooks the shared static listener into the EventBus so that posted launchers open this
     * screen.
     */
    public static final void register()
    {
    	EventBus.getInstance().register(openListener);
    }
    
}
