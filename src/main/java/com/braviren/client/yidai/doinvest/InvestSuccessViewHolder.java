/*
 * Builds the investment-success screen inside InvestSuccessActivity and fills it with one result.
 * The constructor inflates the layout into the activity, looks up the views and makes the activity
 * the click listener of the back view and five buttons. showResult later writes the project name,
 * the invested amount formatted as money, and whether the yaojiang button appears. The
 * package-private getters return those views so the activity can tell which one was clicked.
 */
package com.braviren.client.yidai.doinvest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.FormatUtils;

public class InvestSuccessViewHolder extends BaseViewHolder {
    private InvestSuccessActivity activity = null;

    // view
    private NavigationBar navigationBar = null;
    private View navRightView = null;
    private TextView projectNameView = null;
    private TextView investNumView = null;
    private Button yaoJiangButton = null;
    private Button checkHistoryButton = null;
    private Button continueButton = null;
    private Button homeButton = null;
    private Button shareButton = null;

    public InvestSuccessViewHolder(InvestSuccessActivity activity) {
        super(activity);
        this.activity = activity;
        initViews();
    }

    @Override
    protected void release() {

    }

    /**
     * canYaoJiang works as a flag: only exactly 1 shows the yaojiang button, while 0, 2 or any
     * other value hides it with GONE, so it takes no layout space.
     */
    public void showResult(String projectName, double investNum, int canYaoJiang) {
        projectNameView.setText(projectName);
        investNumView.setText(FormatUtils.formatMoney(investNum, true));

        if (canYaoJiang == 1) {
            yaoJiangButton.setVisibility(View.VISIBLE);
        } else {
            yaoJiangButton.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // The layout has to be set before the lookups below, since findViewById searches the
        // activity's current content view.
        activity.setContentView(R.layout.activity_investresult);

        navigationBar = (NavigationBar) activity.findViewById(R.id.investresult_navi);
        navigationBar.setTitle(R.string.invest_result_success_title);
        // addBackButton returns the new back view; the activity is its click listener, as it is
        // for every button here, so all taps end in the activity's single onClick.
        navRightView = navigationBar.addBackButton();
        navRightView.setOnClickListener(activity);

        projectNameView = (TextView) activity.findViewById(R.id.investresult_projectname);
        investNumView = (TextView) activity.findViewById(R.id.investresult_investnum);

        yaoJiangButton = (Button) activity.findViewById(R.id.investresult_yaojiang);
        yaoJiangButton.setOnClickListener(activity);

        checkHistoryButton = (Button) activity.findViewById(R.id.investresult_checkhistroy);
        checkHistoryButton.setOnClickListener(activity);

        continueButton = (Button) activity.findViewById(R.id.invest_continue);
        continueButton.setOnClickListener(activity);

        homeButton = (Button) activity.findViewById(R.id.investresult_backtohome);
        homeButton.setOnClickListener(activity);

        shareButton = (Button) activity.findViewById(R.id.investresult_share);
        shareButton.setOnClickListener(activity);
        // The share button gets a listener but starts hidden, and nothing in this class makes it
        // visible again.
        shareButton.setVisibility(View.GONE);
    }

    View getYaoJiangButton() {
        return yaoJiangButton;
    }

    View getCheckHistoryButton() {
        return checkHistoryButton;
    }

    View getContinueButton() {
        return continueButton;
    }

    View getHomeButton() {
        return homeButton;
    }

    View getShareButton() {
        return shareButton;
    }

    View getNavRightView() {
        return navRightView;
    }

    /**
     * Any other click; only the share button, which stays hidden, lands here. Nothing to do.
     */
    void handleOtherClick() {
    }

}
