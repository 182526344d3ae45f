/*
 * Fragment base whose lifecycle callbacks hand off to subclass hooks: onCreateView returns
 * whatever createView builds, initView runs once that view exists, and releaseResources runs
 * during teardown. Dialog callbacks from the view holder arrive here but do nothing unless
 * overridden.
 */
package com.braviren.client.yidai.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braviren.client.yidai.third.analytics.AnalyticsTracker;

/**
 * Fragment base that splits setup into createView and initView, releases in releaseResources and
 * reports page start and end to analytics.
 */
public abstract class BaseFragment<T extends BaseViewHolder>	extends Fragment
		implements BaseViewHolder.ConfirmListener, BaseViewHolder.OkListener {
    
    /**
     * Set by subclasses; alertCancelableMsg dereferences it, and no code here releases it.
     */
    protected T viewHolder = null;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);
    
    protected abstract void initView();
    
    protected abstract void releaseResources();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	initView();
    }

	@Override
	public void onDestroyView() {
		// releaseResources runs before the superclass call, whereas initView runs after its
		// superclass call.
		releaseResources();
    	super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Pages are keyed by the concrete subclass name, so each fragment type is tracked
		// separately.
		AnalyticsTracker.onPageStart(this.getActivity(), getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		
		AnalyticsTracker.onPageEnd(this.getActivity(), getClass().getName());
	}

	/**
	 * Empty so fragments ignore dialog codes unless they override.
	 */
	@Override
	public void onOKClicked(int code) {
    }

    @Override
    public void onConfirm(int code) {
    }
    
    /**
     * Uses the one-button dialog with cancelable true, so OK goes to onConfirm with the code,
     * which is empty here.
     */
    public void alertCancelableMsg(int res, int code, int btnTxt) {
        viewHolder.showUncancelableAlert(code, true,
                getString(res), getString(btnTxt));
    }
}
