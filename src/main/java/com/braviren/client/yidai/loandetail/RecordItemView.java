/*
 * Holder for one loan record row. It inflates the row layout and stores itself as the row's tag.
 * bind copies three RecordInfo fields into the text views and picks one of two images by the
 * selected flag.
 */
package com.braviren.client.yidai.loandetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.RecordInfo;

public class RecordItemView {
	private View itemView = null;
	private TextView nameView = null;
	private TextView moneyView = null;
	private ImageView statusView = null;
	private TextView timeView = null;
	
	public RecordItemView(LayoutInflater inflater) {
		this.itemView = inflater.inflate(R.layout.itemview_loanrecord, null);
		// The tag is what lets RecordAdapter recover this holder from a recycled view.
		this.itemView.setTag(this);
		this.nameView = (TextView)this.itemView.findViewById(R.id.loanrecord_name);
		this.moneyView = (TextView)this.itemView.findViewById(R.id.loanrecord_money);
		this.statusView = (ImageView)this.itemView.findViewById(R.id.loanrecord_isok);
		this.timeView = (TextView)this.itemView.findViewById(R.id.loanrecord_time);
	}
	
	public void bind(RecordInfo rec) {
		// A null record leaves the row showing whatever it was last bound to.
		if(rec != null) {
			this.nameView.setText(rec.name);
			this.moneyView.setText(rec.desc);
			this.timeView.setText(rec.url);
			if(rec.selected) {
				this.statusView.setImageResource(R.drawable.gou);
			}else {
				this.statusView.setImageResource(R.drawable.cha);
			}
		}
	}

	public View getItemView() {
		return this.itemView;
	}
}
