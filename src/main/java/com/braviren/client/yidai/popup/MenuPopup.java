/*
 * Focusable popup that closes on an outside touch. Its width comes from a dimension resource and
 * its height from its content's measured height. It shows as a drop-down shifted right by screen
 * width minus popup width.
 */
package com.braviren.client.yidai.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

public class MenuPopup extends PopupWindow {
	private Context context = null;
	private int screenWidth = 480;
	private int popupWidth = 300;
	
	public MenuPopup(Context context) {
		super(context);
		this.context = context;
		this.initSize();
	}

	public MenuPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.searcher_bg));
		this.initSize();
	}

	public void setContent(View view) {
		this.setContentView(view);
		// measure(0, 0) passes unspecified specs, so the height is the content's natural height;
		// 12 pixels are added to it.
		view.measure(0, 0);
		this.setWidth(popupWidth);
		this.setHeight(view.getMeasuredHeight() + 12);
	}
	
	public void showBelow(View v) {
		// Example: a screen width of 1080 and a popup width of 300 give an x offset of 780 from
		// the anchor's left edge.
		this.showAsDropDown(v, screenWidth - this.getWidth(),  0);
	}
	
	private void initSize() {
		int[] size = AppInfoUtil.getScreenSize();
		screenWidth = size[0];
		popupWidth = (int)this.context.getResources().getDimension(R.dimen.menu_pop_width);
		
		this.setOutsideTouchable(true);
		this.setFocusable(true);
	}
}
