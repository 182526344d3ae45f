/*
 * Screen where the user sees their enterprise code names and binds a new code. On creation it
 * registers two result listeners, shows loading and posts a names request tagged with TAG; tapping
 * execute posts a bind request. Responses return through MyVipResultListener and
 * MyVipVerifyListener into onQueryResult and onVerifyResult. These hide loading and then show
 * content, show an error or, after a successful bind, post a BindContentLauncher and finish.
 */
package com.braviren.client.yidai.myvip;

import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BindContentLauncher;
import com.braviren.client.yidai.request.BindEntCodeRequest;
import com.braviren.client.yidai.request.BindEntCodeResponse;
import com.braviren.client.yidai.request.EntCodeNamesRequest;
import com.braviren.client.yidai.request.EntCodeNamesResponse;
import com.braviren.client.yidai.security.AppInfoUtil;

public class MyVipActivity extends BaseActivity<MyVipViewHolder>
        implements View.OnClickListener {
    /**
     * Tags the names request; MyVipResultListener compares against the same literal, so the two
     * must change together.
     */
    private static final String TAG = "MyVipActivity";
    /**
     * Per-instance listeners that hold this activity until unRegistListener removes them from the
     * bus.
     */
    private EventHandler<EntCodeNamesResponse> queryResultListener =
            new MyVipResultListener(this);
    private EventHandler<BindEntCodeResponse> verifyResultListener =
            new MyVipVerifyListener(this);
    /**
     * Static and shared across instances; once registerOpenListener adds it, a posted NoOpLauncher
     * opens this screen.
     */
    private static final EventHandler<ActivityLauncher> openListener =
            new MyVipOpener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getIntent();
        }
        mViewHolder = new MyVipViewHolder(this);
        // Both listeners are registered before the request is posted, so they are on the bus when
        // the response arrives.
        EventBus.getInstance().register(queryResultListener);
        EventBus.getInstance().register(verifyResultListener);
        mViewHolder.showLoading();
        EntCodeNamesRequest request = new EntCodeNamesRequest(TAG);
        EventBus.getInstance().post(request);
    }

    @Override
    protected void unRegistListener() {
        super.unRegistListener();
        EventBus.getInstance().unregister(queryResultListener);
        EventBus.getInstance().unregister(verifyResultListener);
    }

    @Override
    public void onClick(View view) {
        if (view == mViewHolder.getBackButton()) {
            onBackPressed();
        } else if (view == mViewHolder.getExecuteButton()) {
            String code = mViewHolder.getInputCode();
            // Empty input is rejected locally with an alert, and no request is sent.
            if (AppInfoUtil.isEmptyOrNull(code)) {
                alertCancelableMsg(R.string.myvip_input_code_null);
            } else {
                mViewHolder.showLoading();
                BindEntCodeRequest request = new BindEntCodeRequest(code);
                EventBus.getInstance().post(request);
            }
        }
    }

    void onQueryResult(EntCodeNamesResponse response) {
        mViewHolder.dismissLoading();
        // Null means there is no usable response, so a generic unknown-error message is shown.
        if (response == null) {
            alertCancelableMsg(R.string.local_unknown);
        } else if (response.isSuccess()){
            mViewHolder.showContent(response.getNames());
        } else {
            alertCancelableMsg(response.getMessage());
        }
    }

    void onVerifyResult(BindEntCodeResponse response) {
        mViewHolder.dismissLoading();
        if (response == null) {
            alertCancelableMsg(R.string.local_unknown);
        } else if (response.isSuccess()){
            // BindVipCodeOpener answers this launcher by opening the bind-success screen with the
            // code name, and this screen then finishes.
            BindContentLauncher launch =
                    new BindContentLauncher(this, response.getCodeName());
            EventBus.getInstance().post(launch);
            finishActivityAndNotSetResult();
        } else {
            alertCancelableMsg(response.getMessage());
        }
    }

    public static final void registerOpenListener() {
        EventBus.getInstance().register(openListener);
    }
}
