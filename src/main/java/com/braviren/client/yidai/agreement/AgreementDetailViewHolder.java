/*
 * Builds the agreement detail screen for AgreementDetailActivity. The constructor sets the layout,
 * adds a back button wired to the activity's click handler, and gives the WebView an
 * AgreementWebViewClient. showAgreement then fills the WebView.
 */
package com.braviren.client.yidai.agreement;

import android.view.View;
import android.webkit.WebView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.NamedAgreementPage;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class AgreementDetailViewHolder extends BaseViewHolder {

    private AgreementDetailActivity activity = null;
    private NavigationBar navigationBar = null;
    private View backView = null;
    private WebView webView = null;

    public AgreementDetailViewHolder(AgreementDetailActivity activity) {
        super(activity);
        this.activity = activity;
        initViews();
    }

    public View getBackView() {
        return backView;
    }

    public void showAgreement(NamedAgreementPage page) {
        if (page != null) {
            navigationBar.setTitle(R.string.loaninfo_rongzi_paper);
            // Loads the page's agreementName as HTML with empty base and history URLs. A null page
            // leaves both title and content unchanged.
            webView.loadDataWithBaseURL("", page.agreementName, "text/html", "utf-8","");
        }
    }

    private void initViews() {
        activity.setContentView(R.layout.activity_agreementdetail);
        navigationBar = (NavigationBar) activity.findViewById(R.id.agreementdetail_navi);
        // The activity compares clicked views against this one in onClick to go back.
        backView = navigationBar.addBackButton();
        backView.setOnClickListener(activity);
        webView = (WebView) activity.findViewById(R.id.agreementdetail_content);
        webView.setWebViewClient(new AgreementWebViewClient(this));
    }

    @Override
    protected void release() {}
}
