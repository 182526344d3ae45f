/*
 * Builds the agreement list screen. initViews sets the layout and titles the navigation bar. It
 * adds a back button whose clicks go to the activity, and attaches an AgreementAdapter to the list
 * with the activity as item click listener. updateAgreements replaces the adapter's data and
 * redraws the list. getBackView lets the activity recognise back clicks.
 */
package com.braviren.client.yidai.agreement;

import android.view.View;
import android.widget.ListView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.AgreementPage;
import com.braviren.client.yidai.navigationbar.NavigationBar;

import java.util.List;

public class AgreementListViewHolder extends BaseViewHolder {

    private AgreementListActivity activity = null;
    private NavigationBar navigationBar = null;
    private View backView = null;
    private ListView listView = null;
    private AgreementAdapter adapter = null;

    public AgreementListViewHolder(AgreementListActivity activity) {
        super(activity);
        this.activity = activity;
        initViews();
    }

    @Override
    protected void release() {
    }

    public View getBackView() {
        return backView;
    }

    public void updateAgreements(List<AgreementPage> pages) {
        adapter.setAgreements(pages);
    }

    private void initViews() {
        activity.setContentView(R.layout.activity_agreementlist);

        navigationBar = (NavigationBar) activity.findViewById(R.id.agreelist_navi);
        navigationBar.setTitle(R.string.loaninfo_rongzi_paper);
        backView = navigationBar.addBackButton();
        backView.setOnClickListener(activity);

        listView = (ListView) activity.findViewById(R.id.agreelist_list);

        adapter = new AgreementAdapter(activity);
        // Item clicks reach AgreementListActivity.onItemClick, which reads the clicked item back
        // through the adapter's getItem.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(activity);
    }
}
