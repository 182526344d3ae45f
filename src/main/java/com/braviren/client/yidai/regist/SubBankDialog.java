/*
 * Shows a sub-bank picker at half the screen height. The caller fills it through setSubBanks once
 * the dialog is created, and taps go to SubBankItemClickListener, which sets selectedSubBank.
 * Submit runs onSubmit only when an entry is selected, and the caller then reads it through
 * getSelectedSubBank. It fetches no data itself and has no progress bar.
 */
package com.braviren.client.yidai.regist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.TextItem;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.List;

public class SubBankDialog extends Dialog implements View.OnClickListener {

	protected static final String TAG = "SubBankInfoDialog";

	/**
	 * Only stores its arguments; views are built in onCreate.
	 */
	public SubBankDialog(Context context,Runnable onSubmit) {
		super(context, R.style.RegBindCardDialog); 
		this.context = context;
		this.onSubmit = onSubmit;
	}

	SubBankAdapter adapter;
	private ListView listView;
	private Context context = null;
	private Button closeButton;
	private Button submitButton;
	/**
	 * Shared with SubBankItemClickListener, which indexes it by list position; setSubBanks hands
	 * the adapter this same list, so positions match.
	 */
	List<TextItem> subBanks = null;
	TextItem selectedSubBank;
	private Runnable onSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_bankinfo_dialog);
		initViews();
	}
	
	private void initViews(){
		this.setCanceledOnTouchOutside(true);
		Window window = this.getWindow(); 
		WindowManager.LayoutParams wl = window.getAttributes();
		// Half the screen height, e.g. 1920 / 2 = 960 pixels.
		wl.height = AppInfoUtil.getScreenSize()[1]/2;
		window.setAttributes(wl);
		listView = (ListView) findViewById(R.id.listView);
		closeButton = (Button) findViewById(R.id.close_btn);
		submitButton = (Button)findViewById(R.id.submit);
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		listView.setOnItemClickListener(new SubBankItemClickListener(this));
	}
	
	/**
	 * listView is assigned in initViews, so this must run after onCreate. The first call builds
	 * the adapter; later calls swap the adapter's list and refresh rather than creating another
	 * adapter.
	 */
	public void setSubBanks(List<TextItem> subBanks){
		this.subBanks = subBanks;
		if(this.adapter == null){ 
			adapter = new SubBankAdapter(context,this.subBanks);
			this.listView.setAdapter(adapter);
		}
		else{
			this.adapter.setItems(subBanks);
			this.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Every view other than the close button acts as submit; with nothing selected a toast asks
	 * for a sub-bank instead of running onSubmit.
	 */
	@Override
	public void onClick(View v) {
		if(v == closeButton){
			this.dismiss();
		}else{
			if(selectedSubBank == null){
				Toast.makeText(context, "请选择支行", Toast.LENGTH_LONG).show();
			}else{
				this.onSubmit.run();
			}
		}
	}

	/**
	 * Rows show each item's hint as its name and its selected flag as the button's selected state.
	 */
	class SubBankAdapter extends BaseAdapter{

		private Context context;  
		private LayoutInflater inflater;
		private List<TextItem> items = null; 

		public SubBankAdapter(Context context,List<TextItem> items) {  		 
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

		private class SubBankViewHolder{  
			TextView nameText;
			Button checkBox;
		} 

		@Override  
		public View getView(int position, View convertView, ViewGroup parent) {  
			SubBankViewHolder holder;  

			// Inflates only when nothing is recycled; the holder kept in the tag spares
			// findViewById on reuse.
			if (convertView == null) {  
				convertView = inflater.inflate(R.layout.regist_bankinfo_item, null);      
				holder = new SubBankViewHolder();     
				holder.nameText = (TextView) convertView.findViewById(R.id.name_text);  
				holder.checkBox = (Button) convertView.findViewById(R.id.is_selected_checkBox);
				convertView.setTag(holder); 
			}else {  
				holder = (SubBankViewHolder) convertView.getTag();  
			} 
			TextItem subBank = this.items.get(position);
			holder.nameText.setText(subBank.getHint());
			holder.checkBox.setSelected(subBank.isSelected());
			return convertView;   
		}  

		/**
		 * Swaps the list reference without notifying; setSubBanks calls notifyDataSetChanged right
		 * after.
		 */
		public void setItems(List<TextItem> items) {
			this.items = items;
		}  
	}

	public TextItem getSelectedSubBank() {
		return selectedSubBank;
	}



}
