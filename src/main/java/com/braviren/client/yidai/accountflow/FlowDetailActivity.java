/*
 * Shows the detail of one account flow entry. On create it takes the entry id from saved state or
 * the launch intent, builds the view holder, registers its listener on the app event bus and, for
 * a positive id, shows loading and posts a detail request. The reply comes back through the
 * listener to onDetailResponse.
 */
package com.braviren.client.yidai.accountflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.MoneyRecordDetailRequest;
import com.braviren.client.yidai.request.MoneyRecordDetailResponse;

public class FlowDetailActivity extends BaseActivity<FlowDetailViewHolder>
        implements View.OnClickListener
{
    /**
     * Static so navigateToDetail can register it without an instance; once registered it opens
     * this screen for each FlowIdIntent posted.
     */
    private static final EventHandler<ActivityLauncher> detailNavigator
            = new FlowDetailNavigator();
    private final EventHandler<MoneyRecordDetailResponse> detailResponseListener =
            new FlowDetailEventListener(this);
    private long flowId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Intent intent = this.getIntent();
            if (intent != null) {
                // A missing extra leaves the id at 0, which skips the request below.
                flowId = intent.getLongExtra("FlowIdIntentKey", 0);
            }
        } else {
            flowId = savedInstanceState.getLong("FlowIdIntentKey");
        }

        // Built before the listener is registered because a response calls straight into
        // mViewHolder.
        mViewHolder = new FlowDetailViewHolder(this);//保证在初始化数据前
        EventBus.getInstance().register(detailResponseListener);
        if (flowId > 0) {
            mViewHolder.showLoading();
            EventBus.getInstance().post(new MoneyRecordDetailRequest(flowId));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("FlowIdIntentKey", flowId);
    }

    @Override
    protected void unRegistListener() {
        super.unRegistListener();
        EventBus.getInstance().unregister(detailResponseListener);
    }

    @Override
    public void onClick(View v) {

        if (v == mViewHolder.getBackView()) {
            finishActivityAndNotSetResult();
        }
    }

    /**
     * Loading is dismissed first so it closes on every outcome; a null response shows a generic
     * local message, a failed one shows the server's message.
     */
    final void onDetailResponse(MoneyRecordDetailResponse response) {
        mViewHolder.dismissLoading();
        if (response == null) {
            this.toastMsg(R.string.local_unknown);
        } else if (response.isSuccess()) {
            mViewHolder.bindFlow(response.getRecord());
        } else {
            this.toastMsg(response.getMessage());
        }
    }

    public static final void navigateToDetail() {
        EventBus.getInstance().register(detailNavigator);
    }

}
