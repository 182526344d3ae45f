/*
 * Builds and holds the views of the my-VIP screen, wiring the back and execute buttons to the
 * activity's click listener. The activity reads the typed code through getInputCode, matches
 * clicks against the getters, and fills the content text with showContent.
 */
package com.braviren.client.yidai.myvip;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.ui.input.InputView;

public class MyVipViewHolder extends BaseViewHolder {
    private MyVipActivity activity = null;
    private NavigationBar navigationBar = null;
    private View backButton = null;
    private TextView contentText = null;
    private InputView inputView = null;
    private Button executeButton = null;

    public MyVipViewHolder(MyVipActivity activity) {
        super(activity);
        this.activity = activity;
        // initViews calls setContentView, so construct this holder in onCreate before using any
        // getter.
        initViews();
    }

    @Override
    protected void release() {

    }

    void showContent(String content) {
        // Null or empty names show the fixed no-VIP string; otherwise the names are inserted into
        // the content template.
        if (AppInfoUtil.isEmptyOrNull(content)) {
            contentText.setText(R.string.myvip_null);
        } else {
            contentText.setText(activity.getString(R.string.myvip_content, content));
        }
    }

    View getBackButton() {
        return backButton;
    }

    View getExecuteButton() {
        return executeButton;
    }

    String getInputCode() {
        return inputView.getStringText();
    }

    private void initViews() {
        activity.setContentView(R.layout.activity_myvip);
        // Only the back and execute buttons get the click listener; the input view and the content
        // text are read or written directly.
        navigationBar = (NavigationBar) activity.findViewById(R.id.calc_navi);
        navigationBar.setTitle(R.string.account_myvip);
        backButton = navigationBar.addBackButton();
        backButton.setOnClickListener(activity);
        contentText = (TextView) activity.findViewById(R.id.myvip_content);
        inputView = (InputView) activity.findViewById(R.id.input_code);
        executeButton = (Button) activity.findViewById(R.id.execute);
        executeButton.setOnClickListener(activity);
    }
}
