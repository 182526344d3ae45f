/*
 * Applies area lookups to an AreaInfoDialog on the handler's thread. Message what 2 carries an
 * error string shown as a toast. What 1 carries an AreaInfoResponse whose type picks the list:
 * type 1 fills the province list and type 2 the city list. In both cases, when the dialog already
 * has a selection, the entry whose keyword matches it is marked enabled and every other entry
 * disabled. The list's adapter is then refreshed.
 */
package com.braviren.client.yidai.regist;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.braviren.client.yidai.loan.FilterData;
import com.braviren.client.yidai.loan.SimpleFilterData;
import com.braviren.client.yidai.request.AreaInfoResponse;

class AreaInfoHandler extends Handler {

	final AreaInfoDialog owner;

	AreaInfoHandler(AreaInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			// Hidden first so the spinner stops whatever the message kind, including an unknown
			// what.
			owner.progressBar.setVisibility(View.GONE);
			if (msg.what == 2) {
				String res = (String) msg.obj;
				Toast.makeText(owner.context, res, Toast.LENGTH_LONG).show();
			} else if (msg.what == 1) {
				AreaInfoResponse res = (AreaInfoResponse) msg.obj;
				if (res != null) {
					if (res.getType() == 1) {
						owner.provinces = res.getProvinces();
						if (owner.selectedProvince != null) {
							for (SimpleFilterData p : owner.provinces) {
								if (p.getKeyword().equals(
										owner.selectedProvince.getKeyword())) {
									p.setEnabled(true);
								} else {
									p.setEnabled(false);
								}
							}
						}
						// A fresh province adapter is built for every response, while the city
						// adapter below is created once and afterwards only handed the new list.
						owner.provinceAdapter = owner.new ProvinceAdapter(
								owner.context, owner.provinces);
						owner.provinceList.setAdapter(owner.provinceAdapter);
						owner.provinceAdapter.notifyDataSetChanged();
					} else if (res.getType() == 2) {
						owner.cities = res.getCities();
						if (owner.selectedCity != null) {
							for (FilterData c : owner.cities) {
								if (c.getKeyword().equals(
										owner.selectedCity.getKeyword())) {
									c.setEnabled(true);
								} else {
									c.setEnabled(false);
								}
							}
						}
						if (owner.cityAdapter == null) {
							owner.cityAdapter = owner.new CityAdapter(
									owner.context, owner.cities);
							owner.cityList.setAdapter(owner.cityAdapter);
						}
						owner.cityAdapter.setCities(owner.cities);
						owner.cityAdapter.notifyDataSetChanged();
					}
				}
			}
		} catch (Throwable e) {
			// Failures such as a bad cast of msg.obj are logged instead of thrown; String.valueOf
			// turns a null exception message into the text "null" for the log call.
			Log.e("AreaInfoDialog", String.valueOf(e.getMessage()), e);
		}
	}

}
