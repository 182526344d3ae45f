/*
 * Builds and fills one row of the user's transfer lists, with type choosing what the row shows.
 * Type 0 shows transfers on sale with a cancel button. Type 1 shows transferable investments with
 * either a transfer button or a waiting-days note. Type 2 shows a bracketed status and no button.
 * The constructor inflates the row, tags it with this holder and attaches an ActionClickListener.
 * bind stores the row's map in itemData, which cancelTransfer and CancelTransferListener read
 * later.
 */
package com.braviren.client.yidai.mytransfer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.CancelTransferLoanRequest;
import com.braviren.client.yidai.request.CancelTransferLoanResponse;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;

import java.util.Map;

/**
 * 我的转让列表项视图，type决定各列显示的内容
 */
public  class TransferItemHolder{
	Map<String, String> itemData;
	private View rootView = null;
	private TextView nameText = null;
	private TextView statusText = null;
	private TextView label1 = null;
	private TextView label2 = null;
	private TextView label3 = null;
	private TextView value1 = null;
	private TextView value2 = null;
	private TextView value3 = null;
	private TextView bottomLabel = null;
	private TextView bottomValue = null;
	private TextView waitDaysText = null;
	private Button actionButton = null;
	
	/**
	 * -1 until the constructor sets it; for any type other than 0, 1 or 2, bind writes only the
	 * title.
	 */
	int type = -1;

	/**
	 * One listener per row, built with this holder so the cancel reply reaches this row's host and
	 * itemData.
	 */
	final EventHandler<CancelTransferLoanResponse> cancelListener = new CancelTransferListener(this);
	Activity activity;
	TransferListFragment host;
	
	public TransferItemHolder(Activity activity, LayoutInflater inflater, int type, TransferListFragment host) {
		this.activity = activity;
		this.host = host;
		this.type = type;
		rootView = inflater.inflate(R.layout.itemview_mytransfer, null);
		nameText = (TextView) rootView.findViewById(R.id.invest_item_name);
		statusText = (TextView) rootView.findViewById(R.id.status_txt);
		label1 = (TextView) rootView.findViewById(R.id.transfer_item_label1);
		label2 = (TextView) rootView.findViewById(R.id.transfer_item_label2);
		label3 = (TextView) rootView.findViewById(R.id.transfer_item_label3);
		value1 = (TextView) rootView.findViewById(R.id.transfer_item_value1);
		value2 = (TextView) rootView.findViewById(R.id.transfer_item_value2);
		value3 = (TextView) rootView.findViewById(R.id.transfer_item_value3);
		bottomLabel = (TextView) rootView.findViewById(R.id.bottom_item_label);
		bottomValue = (TextView) rootView.findViewById(R.id.bottom_item_value);
		waitDaysText = (TextView) rootView.findViewById(R.id.tv_wait_days);
		actionButton = (Button) rootView.findViewById(R.id.btn);
		actionButton.setOnClickListener(new ActionClickListener(this));
		// The tag lets code that holds only the view get back to this holder.
		rootView.setTag(this);
	}

	public void bind(Map<String, String> data) {
		// itemData is kept so later button actions use the map last bound to this row.
		this.itemData = data;
		nameText.setText(data.get("title"));
		
		if(type == 0){//在售中的转让标
			label3.setText(AppInfoUtil.getStringResource(R.string.mytrans_transfer_shares));
			value1.setText(data.get("toBeCollectedPrincipalAndInterestShow"));
			value2.setText(data.get("amountShow"));
			value3.setText(data.get("transCount"));
			bottomLabel.setText(AppInfoUtil.getStringResource(R.string.transfer_endtime_label));
			bottomValue.setText(data.get("openEndTime"));
			actionButton.setText(AppInfoUtil.getStringResource(R.string.transfer_canceltrans_label));
		}else if(type == 1){//可转让的
			label1.setText(AppInfoUtil.getStringResource(R.string.transfer_investamount_label));
			label2.setText(AppInfoUtil.getStringResource(R.string.transfer_tobe_rate_label));
			label3.setText(AppInfoUtil.getStringResource(R.string.transfer_tobecollecte_label));
			value1.setText(data.get("transferableAmountShow"));
			// Double.valueOf throws if annualInterestRate is missing or not numeric, so type 1
			// rows need a numeric rate.
			value2.setText(FormatUtils.formatRate(Double.valueOf(data.get("annualInterestRate")), true));
			value3.setText(data.get("toBeCollectedPrincipalAndInterestShow"));
			bottomLabel.setText(AppInfoUtil.getStringResource(R.string.transfer_investtime_label));
			bottomValue.setText(data.get("investTime"));
			// A positive waitDays hides the button and shows the wait note with that day count,
			// e.g. 3; zero or less hides the note and shows the transfer button.
			if(FormatUtils.parseInt(data.get("waitDays")) > 0){
				waitDaysText.setVisibility(View.VISIBLE);
				actionButton.setVisibility(View.GONE);
				waitDaysText.setText(activity.getString(R.string.transfer_wait_days, FormatUtils.parseInt(data.get("waitDays"))));
			}else{
				waitDaysText.setVisibility(View.GONE);
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText(AppInfoUtil.getStringResource(R.string.transfer_totrans_label));
			}
		}else if(type == 2){
			statusText.setVisibility(View.VISIBLE);
			// The raw status value is shown wrapped in brackets.
			statusText.setText("("+data.get("status")+")");
			label3.setText(AppInfoUtil.getStringResource(R.string.transfer_sellerfees_label));
			value1.setText(data.get("toBeCollectedPrincipalAndInterestShow"));
			value2.setText(data.get("amountShow"));
			value3.setText(data.get("sellerFeesShow"));
			bottomLabel.setText(AppInfoUtil.getStringResource(R.string.transfer_applytime_label));
			bottomValue.setText(data.get("createTime"));
			actionButton.setVisibility(View.GONE);
		}
	}

	public View getView() {
		return rootView;
	}

	/**
	 * 取消转让：以当前项的transId发送取消转让请求
	 */
	final void cancelTransfer(){
		// Needs itemData to be bound first, since the request carries its transId; cancelListener
		// receives the reply, ends the loading state and unregisters itself.
		host.getContentView().showLoading();
		EventBus.getInstance().register(cancelListener);
		EventBus.getInstance().post(new CancelTransferLoanRequest(itemData.get("transId")));
	}
}
