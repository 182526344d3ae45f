/*
 * Builds a navigation bar as a RelativeLayout: construction applies the background colour, padding
 * and bar height from resources, then adds a centred title TextView. Callers add buttons
 * afterwards, either back and plus image buttons as tall as the bar, or text buttons pinned to the
 * left or right and centred vertically. initStyle must run before addTitle, because the title and
 * the image buttons take their height from barHeight, which initStyle reads from resources. Each
 * add method returns its new view so the caller can attach click handling; calling one twice
 * places a second view at the same edge.
 */
package com.braviren.client.yidai.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;

/**
 * 导航栏
 */
public class NavigationBar extends android.widget.RelativeLayout {

	/**
	 * 上下文对象
	 */
	private Context context = null;

	/**
	 * 导航栏高度
	 */
	private int barHeight = 100;

	/**
	 * 标题对象
	 */
	private TextView titleView = null;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public NavigationBar(Context context) {
		super(context);

		// 初始化
		this.context = context;
		// initStyle has to come first, because addTitle sizes the title with barHeight; otherwise
		// the title would get the field's starting value of 100 px.
		this.initStyle();
		this.addTitle();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 初始化
		this.context = context;
		this.initStyle();
		this.addTitle();
	}

	/**
	 * 设置背景为二级背景色
	 */
	public void setSecondaryBackground() {
		// Replaces the colour set in initStyle and can be called at any time after construction.
		this.setBackgroundColor(this.context.getResources().getColor(R.color.navi_bg_b2));
	}

	/**
	 * 初始化
	 */
	private void initStyle() {
		// 背景色
		this.setBackgroundColor(this.context.getResources().getColor(R.color.navi_bg));

		// 高度
		this.barHeight = (int) this.context.getResources().getDimension(R.dimen.navigationbar_height);

		// 四周内边距
		int offsetH = (int) this.context.getResources().getDimension(R.dimen.dis3);
		// Horizontal padding uses dis3 and vertical padding uses dis2, applied equally on both
		// sides.
		int offsetV = (int) this.context.getResources().getDimension(R.dimen.dis2);
		this.setPadding(offsetH, offsetV, offsetH, offsetV);
	}

	/**
	 * 设置标题
	 * 
	 * @param resid
	 *            标题文字资源ID
	 */
	public void setTitle(int resid) {
		if (this.titleView != null) {
			this.titleView.setText(resid);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param caption
	 *            标题文字
	 */
	public void setTitle(String caption) {
		if (this.titleView != null) {
			this.titleView.setText(caption);
		}
	}

	/**
	 * 增加标题
	 */
	private void addTitle() {
		// -2 is LayoutParams.WRAP_CONTENT, and -1 passed to addRule is RelativeLayout.TRUE, which
		// turns the rule on; the height is the full bar height so the text lines up with the image
		// buttons.
		RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(-2, this.barHeight);
		titleLp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		
		this.titleView = this.createTitleView();
		// Centres the text inside its own view; CENTER_IN_PARENT then centres that view in the
		// bar.
		this.titleView.setGravity(Gravity.CENTER);
		this.addView(this.titleView, titleLp);
	}

	/**
	 * 增加返回按钮
	 * 
	 * @return 按钮对象
	 */
	public View addBackButton() {
		// 按钮位置
		RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(-2, this.barHeight);
		titleLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		titleLp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		
		ImageView btn = new ImageView(this.context);
		btn.setImageResource(R.drawable.ic_back);
		// With the width set to wrap content, adjustViewBounds lets the image scale to the bar
		// height while keeping its aspect ratio.
		btn.setAdjustViewBounds(true);
		
		this.addView(btn, titleLp);

		return btn;
	}
	

	/**
	 * 增加添加按钮
	 * 
	 * @return 按钮对象
	 */
	public View addPlusButton() {
		// 按钮位置
		RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(-2, this.barHeight);
		// Same layout as the back button, but pinned to the right edge.
		titleLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		titleLp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		
		ImageView btn = new ImageView(this.context);
		btn.setImageResource(R.drawable.ic_plus);
		btn.setAdjustViewBounds(true);
		
		this.addView(btn, titleLp);

		return btn;
	}

	/**
	 * 增加左侧按钮
	 * 
	 * @return 按钮对象
	 */
	public Button addLeftButton() {
		// 按钮位置
		RelativeLayout.LayoutParams btnLp = new RelativeLayout.LayoutParams(-2, -2);
		// Both dimensions wrap content, so text buttons take the height of their text plus
		// padding, not barHeight.
		btnLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		btnLp.addRule(RelativeLayout.CENTER_VERTICAL, -1);

		// 添加按钮
		Button btn = this.createButton();
		this.addView(btn, btnLp);

		return btn;
	}

	/**
	 * 增加右侧按钮
	 * 
	 * @return 按钮对象
	 */
	public Button addRightButton() {
		// 按钮位置
		RelativeLayout.LayoutParams btnLp = new RelativeLayout.LayoutParams(-2, -2);
		btnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		btnLp.addRule(RelativeLayout.CENTER_VERTICAL, -1);

		// 添加按钮
		Button btn = this.createButton();
		this.addView(btn, btnLp);

		return btn;
	}

	/**
	 * 创建标题
	 * 
	 * @return 标题控件
	 */
	private TextView createTitleView() {
		// 标题
		TextView labelTitle = new TextView(this.context);
		// The title starts empty until setTitle is called.
		labelTitle.setText("");
		// COMPLEX_UNIT_PX is used because getDimension already returns pixels; a scaled unit would
		// apply density a second time.
		labelTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.navigationbar_fs_title));
		labelTitle.setTextColor(this.context.getResources().getColor(R.color.white1));
		return labelTitle;
	}

	/**
	 * 创建按钮
	 * 
	 * @return 按钮对象
	 */
	private Button createButton() {
		Button button = new Button(this.context);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.navigationbar_fs_button));
		// The button gets horizontal dis3 padding and vertical dis1 padding, which is tighter
		// vertically than the bar's own dis2 padding.
		int offsetH = (int) this.context.getResources().getDimension(R.dimen.dis3);
		int offsetV = (int) this.context.getResources().getDimension(R.dimen.dis1);
		button.setPadding(offsetH, offsetV, offsetH, offsetV);
		button.setBackgroundResource(R.drawable.bg_btn_blue);

		button.setTextColor(this.context.getResources().getColor(R.color.white4));

		return button;
	}

}
