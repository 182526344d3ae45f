/*
 * Base for the loan list pages that holds back the first data load until the view exists. A caller
 * may call requestLoad at any time: before onViewCreated the request is only remembered, and
 * onViewCreated then runs it once. A restored instance always reloads on view creation. Subclasses
 * supply the view, the load itself and the hooks for page selection and event unregistering.
 */
package com.braviren.client.yidai.maintab.invest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLoanListFragment extends Fragment {

    protected LoanTabFragment parentTab = null;

    /**
     * True once onViewCreated has run, so loadData can touch the view from then on.
     */
    private boolean dataLoaded = false;
    private boolean pendingLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataLoaded = true;
        if (savedInstanceState != null) {
            loadData();
        } else if (pendingLoad) {
            pendingLoad = false;
            loadData();
        }
    }

    public void requestLoad() {
        if (dataLoaded) {
            loadData();
        } else {
            pendingLoad = true;
        }
    }

    void setParentTab(LoanTabFragment tab) {
        this.parentTab = tab;
    }

    abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void loadData();

    abstract void onPageSelected(int page);

    abstract void unregisterEvents();
}
