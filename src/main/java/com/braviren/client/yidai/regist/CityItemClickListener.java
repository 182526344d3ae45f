/*
 * Single selection for the city list of an AreaInfoDialog: clears every city's flag, marks the
 * tapped city as selectedCity and refreshes the list, then runs the dialog callback at once, so a
 * city tap completes the choice without a submit.
 */
package com.braviren.client.yidai.regist;

import android.view.View;
import android.widget.AdapterView;

import com.braviren.client.yidai.loan.FilterData;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	CityItemClickListener(AreaInfoDialog owner) {
		this.owner = owner;
	}

	final AreaInfoDialog owner;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		for(FilterData i : owner.cities){
			i.setEnabled(false);
		}
		owner.selectedCity = owner.cities.get(position);
		owner.selectedCity.setEnabled(true);
		owner.cityAdapter.notifyDataSetChanged();
		owner.callback.run();
	}

}
