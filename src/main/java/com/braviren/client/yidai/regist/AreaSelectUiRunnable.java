/*
 * Applies a finished area pick on the UI thread: it closes the picker, copies its province and
 * city into the RegBindCardViewHolder, then either toasts about a missing choice or writes the
 * area onto the area button.
 */
package com.braviren.client.yidai.regist;

import android.widget.Toast;

class AreaSelectUiRunnable implements Runnable
{
	final AreaSelectRunnable runner;
	
	AreaSelectUiRunnable(final AreaSelectRunnable runner)
	{
		this.runner = runner;
	}
	
	@Override
	public void run()
	{
		this.runner.owner.areaPicker.dismiss();
        this.runner.owner.selectedArea = this.runner.owner.areaPicker.getSelectedProvince();
        this.runner.owner.selectedCity = this.runner.owner.areaPicker.getSelectedCity();
        // Province is checked before city, so at most one toast shows; duration 1 is
        // Toast.LENGTH_LONG.
        if(this.runner.owner.selectedArea == null)
        {
            Toast.makeText(this.runner.owner.activity, "\u8bf7\u9009\u62e9\u5730\u533a\u4fe1\u606f", 1).show();
        }
        else if(this.runner.owner.selectedCity == null)
        {
            Toast.makeText(this.runner.owner.activity, "\u8bf7\u9009\u62e9\u57ce\u5e02\u4fe1\u606f", 1).show();
        }
        else
        {
            // getKeyword must be non-null here. For keywords "110" and "120" the button shows only
            // the province name; otherwise province and city names are joined with no separator.
            if (!this.runner.owner.selectedArea.getKeyword().equals("110") && !this.runner.owner.selectedArea.getKeyword().equals("120"))
            {
                this.runner.owner.areaButton.setText(String.valueOf(this.runner.owner.selectedArea.getCity()) + this.runner.owner.selectedCity.getCategory());
            }
            else
            {
                this.runner.owner.areaButton.setText(this.runner.owner.selectedArea.getCity());
            }
        }
	}
}
