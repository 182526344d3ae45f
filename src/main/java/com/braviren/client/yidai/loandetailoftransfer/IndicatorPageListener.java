/*
 * Switches the tab content when the indicator changes page, making the selected tab's view the
 * only child of the holder's container. The tab at index 2, which is the calculator in the
 * holder's ordering, hides the loan-detail link and its separator lines; every other tab shows
 * them.
 */
package com.braviren.client.yidai.loandetailoftransfer;

import android.view.View;

import com.braviren.client.yidai.ui.indicator.IndicatorView;

class IndicatorPageListener implements IndicatorView.PageSwitchListener {
    final TransferViewHolder holder;
    IndicatorPageListener(TransferViewHolder transferViewHolder) {
        holder = transferViewHolder;
    }

    @Override
    public void onPageSwitched(int previousIndex, int index) {
        // Reselecting the current tab leaves the views untouched.
        if (previousIndex != index) {
            holder.itemContainer.removeAllViews();
            // An out-of-range index leaves the container empty.
            if (index > -1 && index < holder.itemViews.length) {
                holder.itemContainer.addView(holder.itemViews[index].getView());
            }
            if (index == 2) {
                holder.detailView.setVisibility(View.GONE);
                holder.detailTopLine.setVisibility(View.GONE);
                holder.detailBottomLine.setVisibility(View.GONE);
            } else {
                holder.detailView.setVisibility(View.VISIBLE);
                holder.detailTopLine.setVisibility(View.VISIBLE);
                holder.detailBottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

}
