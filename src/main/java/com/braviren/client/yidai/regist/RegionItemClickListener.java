/*
 * Handles a province tap in an AreaInfoDialog by making it the only selected province and clearing
 * the city. For keywords 110 and 120 it builds the city itself and runs the callback at once. For
 * any other province it swaps the province list for the city list. It then shows the progress bar
 * and posts an AreaRequest with the province keyword.
 */
package com.braviren.client.yidai.regist;

import android.view.View;
import android.widget.AdapterView;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.request.AreaRequest;
import com.braviren.client.yidai.loan.FilterData;
import com.braviren.client.yidai.loan.SimpleFilterData;

class RegionItemClickListener implements  AdapterView.OnItemClickListener{

	RegionItemClickListener(AreaInfoDialog owner) {
		this.owner = owner;
	}

	final AreaInfoDialog owner;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		for(SimpleFilterData i : owner.provinces){
			i.setEnabled(false);
		}
		owner.selectedProvince = owner.provinces.get(position);
		owner.selectedProvince.setEnabled(true);
		// Cleared so a city picked under an earlier province cannot outlive the new choice.
		owner.selectedCity = null;
		owner.provinceAdapter.notifyDataSetChanged();
		// Municipalities have no city level, so the city is chosen directly
		if(owner.selectedProvince.getKeyword().equals("110")){
			owner.selectedCity = new FilterData();
			owner.selectedCity.setKeyword("1000");
			owner.selectedCity.setCategory("北京市");
			owner.callback.run();
		}else if(owner.selectedProvince.getKeyword().equals("120")){
			owner.selectedCity = new FilterData();
			owner.selectedCity.setKeyword("1100");
			owner.selectedCity.setCategory("天津市");
			owner.callback.run();
		}else{
			owner.provinceList.setVisibility(View.GONE);
			owner.cityList.setVisibility(View.VISIBLE);
			// The next button now takes the user back from the city list to the province list.
			owner.nextBtn.setText("上一步");
			owner.progressBar.setVisibility(View.VISIBLE);
			EventBus.getInstance().post(new AreaRequest(2,owner.selectedProvince.getKeyword()));
		}
	}

}
