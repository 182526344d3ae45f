/*
 * Builds and holds the views of the bind-success screen, wiring every button to the activity's
 * click listener, including the navigation bar's back button. The activity compares clicked views
 * against the getters to decide what to do, and it calls showBindContent with the bound name.
 */
package com.braviren.client.yidai.myvip;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;

public class BindVipCodeViewHolder extends BaseViewHolder {
    private BindVipCodeSuccActivity activity = null;
    private NavigationBar navigationBar = null;
    private View backButton = null;
    private TextView contentText = null;
    private Button myVipButton = null;
    private Button investButton = null;
    private Button recommendButton = null;

    public BindVipCodeViewHolder(BindVipCodeSuccActivity activity) {
        super(activity);
        this.activity = activity;
        // initViews sets the content view, so the holder must be created in onCreate before any
        // getter is used.
        initViews();
    }

    void showBindContent(String content) {
        if (!AppInfoUtil.isEmptyOrNull(content)) {
            // Non-empty content is inserted into the success string resource; null or empty
            // content leaves the text blank.
            contentText.setText(activity.getString(R.string.myvip_bind_success, content));
        } else {
            contentText.setText("");
        }
    }

    @Override
    protected void release() {

    }

    private void initViews() {
        activity.setContentView(R.layout.activity_bind_vipcode_success);
        navigationBar = (NavigationBar) activity.findViewById(R.id.investresult_navi);
        navigationBar.setTitle(R.string.myvip_success_title);
        // The back button is added by the navigation bar rather than found in the layout.
        backButton = navigationBar.addBackButton();
        backButton.setOnClickListener(activity);
        contentText = (TextView) activity.findViewById(R.id.bind_content);
        myVipButton = (Button) activity.findViewById(R.id.go_myvip);
        myVipButton.setOnClickListener(activity);
        investButton = (Button) activity.findViewById(R.id.go_invest);
        investButton.setOnClickListener(activity);
        recommendButton = (Button) activity.findViewById(R.id.go_recomm);
        recommendButton.setOnClickListener(activity);
    }

    View getMyVipButton() {
        return myVipButton;
    }

    View getInvestButton() {
        return investButton;
    }

    View getRecommendButton() {
        return recommendButton;
    }

    View getBackButton() {
        return backButton;
    }
}
