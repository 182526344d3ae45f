/*
 * Applies the area dialog's choice to the bind-card form on the UI thread. It closes the dialog,
 * copies the dialog's province and city into the holder, and then either prompts for the missing
 * part or writes a label onto the area button.
 */
package com.braviren.client.yidai.regist;

import android.widget.Toast;

class AreaSelectedTask implements Runnable {
	
	final AreaDialogCallback callback;
	
	AreaSelectedTask(AreaDialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.owner.areaDialog.dismiss();
		callback.owner.selectedArea = callback.owner.areaDialog
				.getSelectedProvince();
		callback.owner.selectedCity = callback.owner.areaDialog.getSelectedCity();
		if (callback.owner.selectedArea == null) {
			Toast.makeText(callback.owner.activity, "请选择地区信息", Toast.LENGTH_LONG)
					.show();
		} else if (callback.owner.selectedCity == null) {
			Toast.makeText(callback.owner.activity, "请选择城市信息", Toast.LENGTH_LONG)
					.show();
		} else {
			// For the keywords "110" and "120" only the province's city text is shown; any other
			// keyword appends the city's category to it.
			if (callback.owner.selectedArea.getKeyword().equals("110")
					|| callback.owner.selectedArea.getKeyword().equals("120")) {
				callback.owner.areaBtn.setText(callback.owner.selectedArea.getCity());
			} else {
				callback.owner.areaBtn.setText(callback.owner.selectedArea.getCity()
						+ callback.owner.selectedCity.getCategory());
			}
		}
	}
	
}
