/*
 * Does the UI work posted to the activity's handler by the bind-card listeners and the countdown
 * task. It reads and resets the activity's countdown fields, hides the progress bar for every
 * response code and prefills the form from an earlier binding. All view access goes through the
 * activity's view holder cast to RegBindCardViewHolder. Any exception is logged and ends with the
 * progress bar hidden.
 */
package com.braviren.client.yidai.regist;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.BankCardLauncher;
import com.braviren.client.yidai.request.BackForBindBankResponse;
import com.braviren.client.yidai.loan.PlainBean;
import com.braviren.client.yidai.loan.FilterData;
import com.braviren.client.yidai.loan.SimpleFilterData;
import com.braviren.client.yidai.loan.TextItem;

/**
 * Message codes: 1 is a countdown tick from SendCodeCountdownTask, 2 is an error alert, 3 is the
 * phone-verify result, 4 is step 1 bound, and 5 fills the form from earlier bind info.
 */
class RegBindCardMessageHandler extends Handler{

	RegBindCardMessageHandler(RegBindCardByDaikouActivity owner) {
		this.activity = owner;
	}


	final RegBindCardByDaikouActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg); 
		try {
			if(msg.what == 1){
				// While countdownSeconds is positive, e.g. 42, the button shows 42 with the resend
				// text. At 0 the timer is cancelled, the counter is reset to 60 for the next send
				// and the button is enabled again.
				if (activity.countdownSeconds > 0) {
					((RegBindCardViewHolder)activity.mViewHolder).getVerifyCodeButton().setText( activity.countdownSeconds + "秒后重发" );
				} else {
					//让倒计时停止
					activity.countdownTimer.cancel();
					// Nulling the field lets SendCodeListener skip cancel on the next send.
					activity.countdownTimer = null;
					activity.countdownSeconds=60;
					((RegBindCardViewHolder)activity.mViewHolder).getVerifyCodeButton().setEnabled(true);
					((RegBindCardViewHolder)activity.mViewHolder).getVerifyCodeButton().setText("重发验证码");
				}
			}else if(msg.what == 2){
				((RegBindCardViewHolder)activity.mViewHolder).getProgressBar().setVisibility(View.GONE);
				activity.alertCancelableMsgByCode((String)msg.obj,1);
			}else if(msg.what == 3){
				((RegBindCardViewHolder)activity.mViewHolder).getProgressBar().setVisibility(View.GONE);
				Object[] objs = (Object[])msg.obj;
				// Unboxes the flag set by BindVerifyListener; the phone is read only when
				// verification is to be shown, otherwise an empty string is passed.
				boolean isShow = (Boolean)objs[0];
				String tel= "";
				if (isShow){
					tel=(String)objs[1];
				}
				((RegBindCardViewHolder)activity.mViewHolder).showPhoneVerify(isShow,tel);
			}else if(msg.what == 4){
				((RegBindCardViewHolder)activity.mViewHolder).getProgressBar().setVisibility(View.GONE);
				// Step 1 succeeded, so the login step moves to 2 before the bank card screen is
				// launched through the bus.
				LoginManager.getInstance().setStep(2);
				EventBus.getInstance().post(new BankCardLauncher(activity,1));
			}else if (msg.what==5){
				((RegBindCardViewHolder)activity.mViewHolder).getProgressBar().setVisibility(View.GONE);
				BackForBindBankResponse response=(BackForBindBankResponse)msg.obj;
				fillBindInfo(response);
			}
		}catch(Throwable ex){
			((RegBindCardViewHolder)activity.mViewHolder).getProgressBar().setVisibility(View.GONE);
			Log.e("RegBindCardActivity", String.valueOf(ex.getMessage()), ex);
		}
	}
	/**
	 * Prefills name, ID number, bank, card number, province and city from an earlier binding. The
	 * bank's count takes the area parsed as an int, so a non-numeric or null area throws there;
	 * handleMessage catches it after the name and ID are already set.
	 */
	private void fillBindInfo(BackForBindBankResponse response){
		((RegBindCardViewHolder)activity.mViewHolder).setRealName(response.getRealName());
		((RegBindCardViewHolder)activity.mViewHolder).setIdNo(response.getIdNo());
		PlainBean plainBean=new PlainBean();
		plainBean.setValue(response.getBankCode());
		plainBean.setName(response.getBankName());
		plainBean.setCount(Integer.parseInt(response.getArea()));		
		((RegBindCardViewHolder)activity.mViewHolder).setSelectedBank(plainBean);		
		((RegBindCardViewHolder)activity.mViewHolder).setCardNo(response.getCardNo());		
		// The province goes into SimpleFilterData with its name in setCity, and the city into
		// FilterData with its name in setCategory, the same shapes RegionItemClickListener builds.
		SimpleFilterData citySimple=new SimpleFilterData();
		citySimple.setKeyword(response.getProvinceCode());
		citySimple.setCity(response.getBankProvince());
		((RegBindCardViewHolder)activity.mViewHolder).setSelectedArea(citySimple);
		FilterData city=new FilterData();
		city.setKeyword(response.getCityCode());
		city.setCategory(response.getBankCity());
		((RegBindCardViewHolder)activity.mViewHolder).setSelectedCity(city);
		// Only area "0" gets a sub-bank: its id goes into text and its name into hint, the field
		// SubBankDialog rows display.
		if ("0".equals(response.getArea())){
			TextItem item=new TextItem();
			item.setText(response.getAccountBankId());
			item.setHint(response.getAccountBankName());
			((RegBindCardViewHolder)activity.mViewHolder).setSelectedSubBank(item);
		}
	}
}
