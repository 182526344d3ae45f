/*
 * Feeds banner pages to a recycling pager, where each page is a BannerPageHolder view rebound to
 * the RemoteFile at its position. All pages share one ImageLoader. setBanners swaps the list and
 * notifies the pager, and getCount reports zero until a list is set.
 */
package com.braviren.client.yidai.maintab.taba;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.braviren.client.yidai.imagecache.ImageLoader;
import com.braviren.client.yidai.loan.RemoteFile;
import com.braviren.client.yidai.ui.pager.RecyclingPagerAdapter;

import java.util.List;

/** 首页banner的适配器 */
class BannerAdapter extends RecyclingPagerAdapter {
	private List<RemoteFile> banners = null;
	private View.OnClickListener clickListener = null;
	private LayoutInflater inflater = null;
	/**
	 * Created once in the constructor and passed to every bind, so all banner pages load their
	 * images through the same loader.
	 */
	private ImageLoader imageLoader = null;
	
	public BannerAdapter(Context context, LayoutInflater inflater, View.OnClickListener listener){
		this.inflater = inflater;
		clickListener = listener;
		imageLoader = new ImageLoader(context);
	}
	
	/** 设置banner列表 */
	public void setBanners(List<RemoteFile> files){
		banners = files;
		notifyDataSetChanged();
	}
	
	/** 取得Page数量 */
	@Override
	public int getCount() {
		return banners == null ? 0 : banners.size();
	}

	/** 获取或创建指定位置的view */
	@Override
	protected View createView(View view, int position) {
		BannerPageHolder holder;
		if(view == null){
			holder = new BannerPageHolder(clickListener, inflater);
			view = holder.getView();
			holder.bind(banners.get(position), imageLoader);
			Log.e("Recomm", "banner new: " + position);
		} else {
			// A reused view carries its holder as its tag, which the BannerPageHolder constructor
			// set.
			holder = (BannerPageHolder) view.getTag();
			holder.bind(banners.get(position), imageLoader);
			Log.e("Recomm", "banner reuse: " + position);
		}
		return view;
	}

}
