/*
 * Builds the screen shown after a registration step succeeds. The constructor inflates the layout
 * and sets texts chosen by styleType. The activity handles clicks on both the submit button and
 * the look-around text, and it can fetch those two views through the package-private getters.
 */
package com.braviren.client.yidai.regist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class RegSuccessView extends BaseViewHolder {
	private RegSuccessActivity activity = null;
	
	private NavigationBar navigationBar = null;
	private TextView titleText = null;
	private TextView lookAroundText = null;
	private Button submitButton = null;
	
	public RegSuccessView(RegSuccessActivity act, int styleType) {
		super(act);
		activity = act;
		setupViews(styleType);
	}
	
	private void setupViews(int styleType) {
		// setContentView must run before the findViewById calls below, because those calls search
		// this layout and would otherwise return null.
		activity.setContentView(R.layout.activity_regist_complete);
		
		navigationBar = (NavigationBar) activity.findViewById(R.id.regist_navi);
		titleText = (TextView) activity.findViewById(R.id.title_txt);
		lookAroundText = (TextView) activity.findViewById(R.id.look_around_txt);
		submitButton = (Button) activity.findViewById(R.id.submit);
		
		lookAroundText.setOnClickListener(activity);
		submitButton.setOnClickListener(activity);
		
		// The texts mark the step just done: 1 is registration, 2 is bank card bound, 3 is payment
		// password set and 4 is bound card changed. Any other value keeps the layout's own texts.
		// Style 3 sets no look-around text, so that view keeps its layout default.
		if (styleType == 1) {
			navigationBar.setTitle("注册成功");
			titleText.setText("恭喜您，注册完成!");
			submitButton.setText("绑定提现银行卡");
			lookAroundText.setText("随便看看");
		} else if (styleType == 2) {
			navigationBar.setTitle("绑定银行卡成功");
			titleText.setText("恭喜您，绑定银行卡成功!");
			lookAroundText.setText("随便看看");
			submitButton.setText("设置支付密码");
		} else if (styleType == 3) {
			navigationBar.setTitle("设置支付密码成功");
			titleText.setText("恭喜您，所有的注册信息全部完成!");
			submitButton.setText("开始我的投资之旅");
		} else if (styleType == 4) {
			navigationBar.setTitle("修改绑定银行卡成功");
			titleText.setText("恭喜您，修改绑定银行卡成功!");
			lookAroundText.setText("随便看看");
			submitButton.setText("返回修改账户页查看");
		}
	}

	View getSubmitView() {
		return submitButton;
	}

	View getLookAroundView() {
		return lookAroundText;
	}

	/**
	 * Replaces the heading that styleType set. It only works after construction, because titleText
	 * is null until setupViews runs.
	 */
	public void setTitleText(String title) {
		titleText.setText(title);
	}

	@Override
	protected void release() {
		
	}
}
