/*
 * One agreement row. The constructor inflates the row layout and stores itself as the view's tag,
 * which AgreementAdapter.getView reads back to reuse the holder. bindAgreement puts the title in
 * the name text and skips a null agreement.
 */
package com.braviren.client.yidai.agreement;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.AgreementPage;

public class AgreementItemViewHolder {
	
	private View itemView = null;
	private TextView nameText = null;
	
	public AgreementItemViewHolder (LayoutInflater inflater) {
		itemView = inflater.inflate(R.layout.itemview_agreement, null);
		itemView.setTag(this);
		nameText = (TextView) itemView.findViewById(R.id.agreement_name);
	}
	
	public void bindAgreement(AgreementPage agreement) {
		if (agreement != null) {
			nameText.setText(agreement.title);
		}
	}
	
	public View getItemView() {
		return itemView;
	}
}
