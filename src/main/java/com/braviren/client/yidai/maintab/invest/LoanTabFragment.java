/*
 * Hosts the invest tab and delegates to an InvestTab presenter created once in createView.
 * Incoming intents can select a default page, page changes confirmed through onConfirm move the
 * presenter, and releasing resources hides it. registerNavigation adds the static
 * LoanTabEventHandler to the bus.
 */
package com.braviren.client.yidai.maintab.invest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.maintab.BaseTabFragment;

public class LoanTabFragment extends BaseTabFragment<InvestTab> {

    public static final void registerNavigation() {
        EventBus.getInstance().register(navigationSubscriber);
    }

    private static final EventHandler<ActivityLauncher> navigationSubscriber = new LoanTabEventHandler();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = new InvestTab(this, inflater);
        }
        return presenter.getView();
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        if (intent != null) {
            boolean forceLoad = intent.getBooleanExtra("KEY_FORECE_LOAD_DATA", false);
            int defaultTab = intent.getIntExtra("KEY_INDEX_OF_DEFAULT_TAB", 0);
            // The page is selected only while shouldRefresh is false, or when the force flag is
            // set; the flag is then set so later plain intents skip this. The default tab index is
            // 0 when the extra is missing.
            if (!shouldRefresh || forceLoad) {
                shouldRefresh = true;
                presenter.onPageSelected(defaultTab);
            }
        }
    }

    @Override
    protected void initData() {
        shouldRefresh = true;
    }

    @Override
    public void onConfirm(int which) {
        super.onConfirm(which);
        presenter.onPageChanged(which);
    }

    @Override
    protected void releaseResources() {
        presenter.onHidden();
    }

}
