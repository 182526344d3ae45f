/*
 * Builds the scanner screen when constructed: it sets the activity_zxing layout as the activity's
 * content and keeps the widgets the activity needs. These are the back and album buttons, whose
 * clicks both go to the activity, the viewfinder overlay and the progress indicator. The getters
 * hand these views to the activity and other scanner classes.
 */
package com.braviren.client.yidai.zxing;

import android.view.View;
import android.widget.Button;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.zxing.view.ViewfinderView;

public class ZxingViewHolder extends BaseViewHolder
{
	private ZxingActivity activity = null;
	private View backButton = null;
	private Button albumButton = null;
	private ViewfinderView viewfinder = null;
	private View progressView = null;

	public ZxingViewHolder(ZxingActivity activity)
	{
		super(activity);
		this.activity = activity;
		initViews();
	}

	@Override
	protected void release()
	{
	}

	private void initViews()
	{
		// Must run before the findViewById calls below, which can only find views once this layout
		// is the content.
		activity.setContentView(R.layout.activity_zxing);

		NavigationBar navigationBar = (NavigationBar) activity.findViewById(R.id.navi);
		navigationBar.setTitle(R.string.scan_text1);
		backButton = navigationBar.addBackButton();
		// Both buttons share the activity as their click listener.
		backButton.setOnClickListener(activity);
		albumButton = navigationBar.addRightButton();
		albumButton.setText("\u76f8\u518c");
		albumButton.setOnClickListener(activity);

		viewfinder = (ViewfinderView) activity.findViewById(R.id.viewfinder_view);
		progressView = activity.findViewById(R.id.progressBar);
	}

	ViewfinderView getViewfinder()
	{
		return viewfinder;
	}

	View getBackButton()
	{
		return backButton;
	}

	View getAlbumButton()
	{
		return albumButton;
	}

	View getProgressView()
	{
		return progressView;
	}
}
