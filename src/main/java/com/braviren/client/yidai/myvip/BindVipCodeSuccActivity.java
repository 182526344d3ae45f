/*
 * Shows the result of a successful VIP code bind and routes the user onward by posting launchers
 * on the event bus before finishing. The bound name arrives as an intent extra and is kept across
 * recreation through the saved state. Going back by the back key, the navigation bar or the my-VIP
 * button posts a NoOpLauncher, which MyVipOpener answers by opening MyVipActivity.
 */
package com.braviren.client.yidai.myvip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.DefaultTabLauncher;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.intents.NoOpLauncher;

public class BindVipCodeSuccActivity extends BaseActivity<BindVipCodeViewHolder>
        implements View.OnClickListener {
    private String bindContent = null;
    /**
     * Static, so a single listener exists independently of any instance; registerOpenListener puts
     * it on the bus.
     */
    private static final EventHandler<ActivityLauncher> openListener =
            new BindVipCodeOpener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the intent on first creation and from the saved state on recreation; either
        // source may leave bindContent null, which the view holder shows as blank.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                bindContent = intent.getStringExtra("INTENT_KEY_BIND_CONTENT");
            }
        } else {
            bindContent = savedInstanceState.getString("INTENT_KEY_BIND_CONTENT");
        }
        mViewHolder = new BindVipCodeViewHolder(this);
        mViewHolder.showBindContent(bindContent);
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity against the view holder's views, whose clicks are routed
        // to this method.
        if (view == mViewHolder.getBackButton()) {
            navigateBack();
        } else if (view == mViewHolder.getRecommendButton()) {
            HitLoanLauncher launch = new HitLoanLauncher(this, true, true);
            EventBus.getInstance().post(launch);
            // Each forward route posts its launcher first and then finishes this screen.
            finishActivityAndNotSetResult();
        } else if (view == mViewHolder.getMyVipButton()) {
            navigateBack();
        } else if (view == mViewHolder.getInvestButton()) {
            DefaultTabLauncher launch = new DefaultTabLauncher(this, true, true);
            EventBus.getInstance().post(launch);
            finishActivityAndNotSetResult();
        }
    }

    private void navigateBack() {
        NoOpLauncher launch = new NoOpLauncher(this);
        EventBus.getInstance().post(launch);
        finishActivityAndNotSetResult();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the intent extra, so onCreate reads either source the same way.
        outState.putString("INTENT_KEY_BIND_CONTENT", bindContent);
    }

    public static final void registerOpenListener() {
        EventBus.getInstance().register(openListener);
    }
}
