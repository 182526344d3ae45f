/*
 * Base for the main screen's tab fragments: subclasses build their view, receive intents, load
 * data and free resources through abstract hooks, while this class buffers intents that arrive
 * before the view exists, reports page start and end to analytics on resume and pause, and routes
 * dialogs through the presenter. Callers hand intents to deliverIntent; onViewCreated then either
 * replays the buffered one or, when the fragment is being restored, calls initData.
 */
package com.braviren.client.yidai.maintab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braviren.client.yidai.base.BaseFragmentActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;

public abstract class BaseTabFragment<T extends BaseViewHolder> extends Fragment
        implements BaseViewHolder.ConfirmListener, BaseViewHolder.OkListener {
	
	/**
	 * Starts null; the dialog helpers below dereference it, so a subclass must assign it before
	 * calling them.
	 */
	public T presenter = null;
	private boolean viewCreated = false;
	/**
	 * Holds only the latest intent delivered before the view exists; a second early call replaces
	 * the first.
	 */
	private Intent pendingIntent = null;

    //是否重新刷新，初始为false
    protected boolean shouldRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }
    
    protected abstract View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        
        // On restore the buffered intent is neither delivered nor cleared; initData runs instead.
        if (savedInstanceState != null) {
            initData();
        } else if (pendingIntent != null) {
            onIntentReceived(pendingIntent);
            pendingIntent = null;
        }
    }
    
    public void deliverIntent(Intent i) {
    	if (!viewCreated) {
    		pendingIntent = i;
    	} else {
    	    onIntentReceived(i);
    	}
    }
    
    protected abstract void onIntentReceived(Intent i);
    
    protected abstract void initData(); 
    
    @Override
    public void onConfirm(int requestCode) {
    }
    
    @Override
    public void onOKClicked(int requestCode) {
    }

    protected abstract void releaseResources(); 
    
    @Override
    public void onDestroyView() {
        // Subclass resources are released before super.onDestroyView() runs.
        releaseResources();
        super.onDestroyView();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Keyed by the concrete subclass name, so each tab is tracked as its own page, matched by
        // onPageEnd in onPause.
        AnalyticsTracker.onPageStart(getActivity(), getClass().getName());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd(getActivity(), getClass().getName());
    }
    
    public BaseFragmentActivity getMainActivity() {
    	return (BaseFragmentActivity)getActivity();
    }
    
	public void showConfirmDialog(int msgRes, int requestCode, int okBtnText) {
		presenter.showUncancelableAlert(requestCode, true, 
		        getString(msgRes), getString(okBtnText));
	}

	public void showError(String msg) {
	    presenter.showMsg(msg);
	}

	public void showMessageDialog(int msgRes, int requestCode, int okBtnText) {
	    presenter.showCancelableAlert(getString(msgRes), getString(okBtnText), requestCode);
	}    
}
