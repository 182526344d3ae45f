/*
 * Shows a bank picker whose list is fetched over the event bus, with the request chosen by the
 * type argument. The reply reaches the handler through one of two listeners. The handler fills the
 * list and marks any preset selection, and taps update selectedBankCode through the item click
 * listener. Submit runs the confirm callback only once a real bank, not the "-1" entry, is
 * selected. initViews runs before loadBankCodes because the handler writes to progressBar and
 * bankListView.
 */
package com.braviren.client.yidai.regist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BankCodesRequest;
import com.braviren.client.yidai.request.BankCodesResponse;
import com.braviren.client.yidai.request.QuickPayBankCodesRequest;
import com.braviren.client.yidai.loan.PlainBean;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.List;

public class BankCodeDialog extends Dialog implements View.OnClickListener {

	protected static final String TAG = "BankCodeDialog";

	/**
	 * Picks the request loadBankCodes posts: 1 posts BankCodesRequest, 2 posts
	 * QuickPayBankCodesRequest, and any other value posts nothing while the progress bar stays
	 * visible.
	 */
	public static final int TYPE_BANK_CODE = 1;
	public static final int TYPE_BANK_LIST = 2;

	/**
	 * Only stores its arguments; views and loading wait for onCreate, and the caller reads the
	 * final choice through getSelectedBankCode once onConfirm runs.
	 */
	public BankCodeDialog(Context context,Runnable onConfirm,int type) {
		super(context, R.style.RegBindCardDialog); 
		this.context = context;
		this.onConfirm = onConfirm;
		this.dialogType = type;
	}

	BankCodeAdapter adapter;
	ListView bankListView;
	ProgressBar progressBar;
	Context context = null;
	private Button closeButton;
	private Button submitButton;
	/**
	 * May be preset through setSelectedBankCode so the handler marks it when the list arrives;
	 * item taps replace it.
	 */
	PlainBean selectedBankCode;
	private int dialogType = TYPE_BANK_CODE;

	/**
	 * bankCodes is the same list object the adapter shows, so replaceItems changes it too and list
	 * positions keep matching its indices; otherBankCodes holds the entries swapped in for the
	 * "-1" entry.
	 */
	List<PlainBean> bankCodes = null;
	List<PlainBean> otherBankCodes = null;
	/**
	 * Built in a field initializer, so it binds to the looper of the thread that constructs the
	 * dialog; both query listeners send their results through it.
	 */
	Handler handler = new BankCodeHandler(this);
	private Runnable onConfirm;
	/**
	 * Only one of these is registered, depending on dialogType, but both exist so
	 * unregisterListeners can remove either.
	 */
	private EventHandler<BankCodesResponse> queryListener = new BankCodeQueryListener(this);
	private EventHandler<BankCodesResponse> secondQueryListener = new BankCodeSecondQueryListener(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_bankinfo_dialog);
		initViews();
		loadBankCodes();
	}

	/**
	 * Height is three quarters of the screen height, e.g. 1920 - 1920/4 = 1440 pixels.
	 */
	private void initViews(){
		this.setCanceledOnTouchOutside(true);
		Window window = this.getWindow(); 
		WindowManager.LayoutParams wl = window.getAttributes();
		int height = AppInfoUtil.getScreenSize()[1];
		wl.height = height - height/4;
		window.setAttributes(wl);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		bankListView = (ListView) findViewById(R.id.listView);
		closeButton = (Button) findViewById(R.id.close_btn);
		submitButton = (Button)findViewById(R.id.submit);
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		bankListView.setOnItemClickListener(new BankCodeItemClickListener(this));
	}

	/**
	 * The handler hides the progress bar when either a result or an error arrives. The listener is
	 * registered before the request is posted so it is already in place when the response comes.
	 */
	private void loadBankCodes(){
		progressBar.setVisibility(View.VISIBLE);
		if(this.dialogType==TYPE_BANK_CODE){
			EventBus.getInstance().register(queryListener);
			EventBus.getInstance().post(new BankCodesRequest());
		}else if(this.dialogType==TYPE_BANK_LIST){
			EventBus.getInstance().register(secondQueryListener);
			EventBus.getInstance().post(new QuickPayBankCodesRequest());
		}
	}

	/**
	 * Any view other than the close button counts as submit. A missing selection or the "-1"
	 * placeholder shows a toast instead of running onConfirm. This covers tapping "-1", which
	 * expands the list but keeps "-1" as the selection.
	 */
	@Override
	public void onClick(View v) {
		if(v == closeButton){
			this.dismiss();
		}else{
			if(selectedBankCode == null || selectedBankCode.getValue().equals("-1")){ 
				Toast.makeText(context, "请选择开户行", Toast.LENGTH_LONG).show();
			}else{
				onConfirm.run();
			}
		}
	}


	/**
	 * Adapter over a mutable list shared with the dialog; each row shows the bean's name, and the
	 * bean's enabled flag sets the selected state of the row's button.
	 */
	class BankCodeAdapter extends BaseAdapter{

		private Context context;  
		private LayoutInflater inflater;
		private List<PlainBean> items = null; 

		public BankCodeAdapter(Context context,List<PlainBean> items) {  		 
			this.context = context;  
			this.inflater = LayoutInflater.from(this.context); 
			this.items = items;
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private class BankCodeViewHolder{  
			TextView nameText;
			Button checkBox;
		} 

		@Override  
		public View getView(int position, View convertView, ViewGroup parent) {  
			BankCodeViewHolder holder;  

			// Inflates only when no recycled view is given and caches the child views in the tag,
			// so recycled rows skip findViewById.
			if (convertView == null) {  
				convertView = inflater.inflate(R.layout.regist_bankinfo_item, null);      
				holder = new BankCodeViewHolder();     
				holder.nameText = (TextView) convertView.findViewById(R.id.name_text);  
				holder.checkBox = (Button) convertView.findViewById(R.id.is_selected_checkBox);
				convertView.setTag(holder); 
			}else {  
				holder = (BankCodeViewHolder) convertView.getTag();  
			} 
			PlainBean bankCode = this.items.get(position);
			holder.nameText.setText(bankCode.getName());
			holder.checkBox.setSelected(bankCode.isEnabled());
			return convertView;   
		}  

		/**
		 * Works in place: removes the given entry and appends the list at the end, e.g. [A, -1]
		 * with others [C, D] becomes [A, C, D]. Callers call notifyDataSetChanged afterwards.
		 */
		public void replaceItems(PlainBean item, List<PlainBean> items) {
			this.items.remove(item);
			this.items.addAll(items);
		}  
	}

	public PlainBean getSelectedBankCode() {
		return selectedBankCode;
	}

	public void setSelectedBankCode(PlainBean selectedBankCode) {
		this.selectedBankCode = selectedBankCode;
	}

	/**
	 * The dialog itself never calls this; its owner must, or both listeners stay registered on the
	 * singleton bus, each still holding this dialog.
	 */
	public void unregisterListeners() {
		EventBus.getInstance().unregister(queryListener);
		EventBus.getInstance().unregister(secondQueryListener);
	}


}
