/*
 * Owns the detail screen's views: the constructor sets the activity's content layout, finds the
 * text fields and adds a back button whose clicks go to the activity. bindFlow then fills the
 * fields from a trade record, rendering the comment as HTML lines.
 */
package com.braviren.client.yidai.accountflow;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.TradeRecord;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;

public class FlowDetailViewHolder extends BaseViewHolder
{
    private FlowDetailActivity activity =null;
    private View backView = null;

    private NavigationBar navigationBar = null;
    private TextView typeText =null;
    private TextView amountText=null;
    private TextView timeText=null;
    private TextView commentText=null;
    public FlowDetailViewHolder(FlowDetailActivity activity)
    {
        super(activity);
        this.activity = activity;
        this.initViews();
    }

    /**
     * A null record leaves every field as it was; a null or empty comment leaves the comment field
     * untouched.
     */
    public void bindFlow(TradeRecord flow)
    {
        if(flow!=null)
        {
            typeText.setText(flow.typeName);
            amountText.setText(flow.amount);
            timeText.setText(flow.tradeTime);
            if(!AppInfoUtil.isEmptyOrNull(flow.tradeComment))
            {
                // The comment is split on the full-width semicolon and each piece becomes its own
                // line, followed by a closing line with the trade-time label and time; for example
                // "a；b" with time T renders as lines a, b, then the label plus T.
                String[] dataArr = flow.tradeComment.split("；");
                if(dataArr!=null&&dataArr.length>0)
                {
                    StringBuffer sb =new StringBuffer();
                    for(String str:dataArr)
                    {
                        sb.append(str);
                        sb.append("<br>");
                    }
                    sb.append(activity.getString(R.string.flow_detail_tradetime));
                    sb.append(flow.tradeTime);
                    sb.append("<br>");
                    commentText.setText(Html.fromHtml(sb.toString()));
                }
            }
        }

    }


    private void initViews()
    {
        // The layout must be set before the lookups below, which search the activity's view tree.
        activity.setContentView(R.layout.activity_account_flow_detail);
        navigationBar = (NavigationBar) activity.findViewById(R.id.nav_title);
        navigationBar.setTitle(R.string.account_flow_detail);
        backView = navigationBar.addBackButton();
        // Clicks land in FlowDetailActivity.onClick, which matches the view against getBackView.
        backView.setOnClickListener(activity);

        typeText = (TextView) activity.findViewById(R.id.flowdetail_typename);
        amountText = (TextView)activity.findViewById(R.id.flowdetail_amount);
        timeText = (TextView)activity.findViewById(R.id.flowdetail_tradetime);
        commentText = (TextView)activity.findViewById(R.id.flowdetail_tradecomment);
    }

    public View getBackView()
    {
        return backView;
    }

    @Override
    protected void release() {

    }


}
