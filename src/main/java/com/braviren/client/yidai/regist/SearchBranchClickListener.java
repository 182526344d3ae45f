/*
 * Searches the branches of the chosen bank by the keyword typed in the sub-bank field, posting a
 * GetBankListRequest when both are present and showing a toast otherwise.
 */
package com.braviren.client.yidai.regist;

import android.view.View;
import android.widget.Toast;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.request.GetBankListRequest;

class SearchBranchClickListener implements View.OnClickListener
{
	final RegBindCardViewHolder owner;
	
	SearchBranchClickListener(final RegBindCardViewHolder owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View view)
	{
		final String keyWord = this.owner.subBankEdit.getText().toString();
        if(keyWord == null || keyWord.length() == 0)
        {
            // Toast duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.owner.activity, "\u8bf7\u8f93\u5165\u652f\u884c\u5173\u952e\u5b57", 1).show();
        }
        else
        {
            // owner.selectedBank must be non-null here; a null or empty value gives the second
            // toast, and visibility 0 is View.VISIBLE.
            if (this.owner.selectedBank.getValue() != null && !"".equals(this.owner.selectedBank.getValue()))
            {
                this.owner.progressBar.setVisibility(0);
                EventBus.getInstance().post(new GetBankListRequest(this.owner.selectedBank.getValue(), keyWord));
            }
            else
            {
                Toast.makeText(this.owner.activity, "\u8bf7\u9009\u62e9\u5f00\u6237\u884c", 1).show();
            }
        }
	}
}
