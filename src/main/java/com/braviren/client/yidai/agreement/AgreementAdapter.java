/*
 * List adapter that shows AgreementPage rows. setAgreements swaps in a new list and notifies the
 * list view. getCount and getAgreement treat a null list as empty. getView reuses a row whose tag
 * holds an AgreementItemViewHolder, or inflates a new one.
 */
package com.braviren.client.yidai.agreement;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braviren.client.yidai.loan.AgreementPage;

import java.util.List;

public class AgreementAdapter extends BaseAdapter {

	private Activity activity = null;
	private LayoutInflater inflater = null;
	private List<AgreementPage> agreements = null;

	@Override
	public Object getItem(int position) {
		return getAgreement(position);
	}

	public AgreementAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
	}

	public void setAgreements(List<AgreementPage> agreements) {
		this.agreements = agreements;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so nothing is shown until setAgreements gives a list.
		return agreements == null ? 0 : agreements.size();
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		AgreementItemViewHolder holder = null;
		if (convertView == null) {
			holder = new AgreementItemViewHolder(inflater);
		} else {
			// A recycled view whose tag is not an AgreementItemViewHolder is returned as it is,
			// without binding.
			if (convertView.getTag() != null
					&& convertView.getTag() instanceof AgreementItemViewHolder) {
				holder = (AgreementItemViewHolder) convertView.getTag();
			} else {
				return view;
			}
		}

		holder.bindAgreement(getAgreement(position));
		view = holder.getItemView();
		return view;
	}

	public AgreementPage getAgreement(int position) {
		// With no list the result is null, which bindAgreement ignores. With a list, a position
		// out of range throws from List.get.
		return agreements == null ? null : agreements.get(position);
	}
}
