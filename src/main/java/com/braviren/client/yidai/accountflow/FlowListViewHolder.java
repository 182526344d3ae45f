/*
 * Builds and drives the flow list screen's views for FlowListActivity, which is wired as the
 * listener for back and filter taps, row clicks, pull-to-refresh, load-more and filter choices.
 * The activity calls its methods to show or clear records, stop the pull indicators, toggle
 * load-more, and open or close the type filter popup.
 */
package com.braviren.client.yidai.accountflow;

import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.TradeRecord;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.popup.MenuPopup;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.List;

public class FlowListViewHolder extends BaseViewHolder {
    private PullListView listView = null;
    private FlowAdapter adapter = null;
    private NavigationBar navigationBar = null;
    private View emptyView = null;
    private View backView = null;
    private View filterView = null;
    private MenuPopup filterPopup = null;
    private FlowTypeFilterView typeFilterView;

    public FlowListViewHolder(FlowListActivity activity) {
        super(activity);
        activity.setContentView(R.layout.activity_account_flow);
        navigationBar = (NavigationBar) activity.findViewById(R.id.nav_title);
        // Starts with the ALL label; the activity sets the actual filter through setFilterTitle
        // right after construction.
        navigationBar.setTitle(FlowType.ALL.getLabel());

        emptyView = activity.findViewById(R.id.nodata);
        backView = navigationBar.addBackButton();
        filterView = navigationBar.addPlusButton();
        backView.setOnClickListener(activity);
        filterView.setOnClickListener(activity);
        listView = (PullListView) activity.findViewById(R.id.account_flow_listview);
        adapter = new FlowAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(activity);
        // Load-more starts off and is turned on only once a response reports further pages;
        // refresh is available at once.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(activity);
        typeFilterView = new FlowTypeFilterView(activity);
        typeFilterView.setOnTypeFilterListener(activity);
        filterPopup = new MenuPopup(activity);
        // The filter view lives inside a popup, which showFilter places below the navigation bar.
        filterPopup.setContent(typeFilterView);
    }

    public void showFilter(){
        filterPopup.showBelow(navigationBar);
    }

    public void dismissFilter(){
        filterPopup.dismiss();
    }

    public void showItems(List<TradeRecord> records) {
        // Visibility follows only the records passed in this call; null or empty records still
        // reach addItems, which ignores null.
        if (records == null || records.size() < 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.addItems(records);
    }


    public void clearItems(){
        // Called by the activity when page 1 arrives, so refreshed results replace the old ones
        // rather than follow them.
        adapter.clearItems();
    }
    public void stopLoadMore()
    {
        listView.stopLoadMore();
    }

    public void enableLoadMore(){
        listView.setPullLoadEnable(true);
    }

    public void disableLoadMore(){
        listView.setPullLoadEnable(false);
    }

    @Override
    protected void release() {

    }

    public void stopRefresh(){
        listView.stopRefresh();
    }

    public void setRefreshTime(String time) {
        listView.setRefreshTime(time);
    }

    public View getBackView() {
        return backView;
    }

    public View getFilterView() {
        return filterView;
    }

    public void setFilterTitle(FlowType filterType){
        navigationBar.setTitle(filterType.getLabel());
    }


}
