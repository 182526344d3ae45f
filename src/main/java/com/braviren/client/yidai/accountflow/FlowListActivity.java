/*
 * Lists account flow records page by page under a chosen flow type. It tracks the last requested
 * page and the filter, posts list requests on the app event bus, and gets replies through its
 * registered listener in onListResponse. First load, pull-to-refresh and a new filter all restart
 * at page 1; load-more asks for the next page; tapping a row posts a FlowIdIntent carrying the
 * record's id.
 */
package com.braviren.client.yidai.accountflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.FlowIdIntent;
import com.braviren.client.yidai.request.MoneyRecordListRequest;
import com.braviren.client.yidai.request.MoneyRecordListResponse;
import com.braviren.client.yidai.loan.TradeRecord;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

public class FlowListActivity extends BaseActivity<FlowListViewHolder> implements
        View.OnClickListener, AdapterView.OnItemClickListener, FlowTypeFilterView.OnTypeFilterListener,
        PullListView.OnRefreshListener {
    private static final EventHandler<ActivityLauncher> listNavigator = new FlowListNavigator();
    private final EventHandler<MoneyRecordListResponse> listResponseListener = new FlowListEventListener(
            this);
    /**
     * Last page requested; 0 means none, so each request path increments it first and the first
     * request is for page 1.
     */
    private int currentPage = 0;
    private FlowType filterType = FlowType.ALL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            currentPage = 0;
            Intent intent = this.getIntent();
            if (intent != null) {
                // fromIntent falls back to ALL for a missing or unknown code.
                filterType = FlowType.fromIntent(intent);
            }
        } else {
            // Restores the filter saved by onSaveInstanceState below; the same keys must be used in
            // both places. The recreated list is empty, so loading restarts at page 1.
            filterType = FlowType.fromBundle(savedInstanceState);
            currentPage = 0;
        }
        mViewHolder = new FlowListViewHolder(this);// 保证在初始化数据前
        mViewHolder.setFilterTitle(filterType);
        EventBus.getInstance().register(listResponseListener);
        currentPage++;
        mViewHolder.showLoading();
        EventBus.getInstance().post(new MoneyRecordListRequest(filterType, currentPage));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        filterType.fillBundle(outState);
        outState.putInt("mCurrentPage", currentPage);
    }

    @Override
    protected void unRegistListener() {
        super.unRegistListener();
        EventBus.getInstance().unregister(listResponseListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object itemObject = parent.getItemAtPosition(position);
        if (itemObject != null && itemObject instanceof TradeRecord) {
            TradeRecord record = (TradeRecord) itemObject;
            EventBus.getInstance().post(new FlowIdIntent(this, record.tradeId));
        }
    }

    @Override
    public void onRefresh() {
        // Skipped while the loading indicator is up, so a pull does not post a second page-1
        // request on top of the first load or a filter change.
        if(!mViewHolder.isLoading()){
            currentPage = 0;
            currentPage++;
            EventBus.getInstance().post(new MoneyRecordListRequest(filterType, currentPage));
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one requested, with the same filter.
        currentPage++;
        EventBus.getInstance().post(new MoneyRecordListRequest(filterType, currentPage));
    }

    @Override
    public void onClick(View v) {

        if (v == mViewHolder.getBackView()) {
            finish();
        } else if (v == mViewHolder.getFilterView()) {
            mViewHolder.showFilter();
        }
    }

    @Override
    public void onTypeSelected(FlowType type) {
        this.filterType = type;
        mViewHolder.setFilterTitle(filterType);
        currentPage = 0;
        currentPage++;
        // Old rows stay visible under the loading indicator until the page-1 response clears them.
        mViewHolder.showLoading();
        mViewHolder.dismissFilter();
        EventBus.getInstance().post(new MoneyRecordListRequest(filterType, currentPage));
    }

    void onListResponse(MoneyRecordListResponse response) {
        // Pull and loading indicators are all stopped first, whichever of the request paths
        // started them.
        mViewHolder.stopRefresh();
        mViewHolder.stopLoadMore();
        mViewHolder.setRefreshTime(FormatUtils.getCurrentTime());
        mViewHolder.dismissLoading();
        if (response == null) {
            // Stepping back means a failed page is retried: page 3 fails, the counter returns to
            // 2, and the next load-more asks for 3 again.
            currentPage--;
            this.toastMsg(R.string.local_unknown);
        } else if (response.isSuccess()) {
            // Page 1 replaces the list; later pages append to it.
            if(currentPage == 1){
                mViewHolder.clearItems();
            }
            ((FlowListViewHolder) mViewHolder).showItems(response.getRecords());
            // With pageCount 3, pages 1 and 2 leave load-more on and page 3 switches it off.
            if(currentPage < response.getPageCount()){
                mViewHolder.enableLoadMore();
            }else{
                mViewHolder.disableLoadMore();
            }
        } else {
            currentPage--;
            this.toastMsg(response.getMessage());
        }
    }

    /**
     * Registers the shared navigator so AccountFlowLauncher events open this screen.
     */
    public static final void navigateToList() {
        EventBus.getInstance().register(listNavigator);
    }
}
