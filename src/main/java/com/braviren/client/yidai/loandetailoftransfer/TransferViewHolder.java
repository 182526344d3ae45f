/*
 * Owns the transfer detail screen's views. It sets the activity's content view, makes the activity
 * the click listener of every control, and builds three tab pages in the same order as the
 * indicator titles. The data area stays hidden until bindTransfer receives a non-null transfer;
 * the header fields, all tab pages and the buy and agreement buttons are then filled from it.
 * IndicatorPageListener swaps pages using itemContainer, itemViews and the detail views, so those
 * fields are package-visible.
 */
package com.braviren.client.yidai.loandetailoftransfer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.TransferLoanDetail;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.indicator.IndicatorView;

public class TransferViewHolder extends BaseViewHolder {
    /**
     * Also the click listener for every control, so its onClick can match views by identity.
     */
    private LoanDetailOfTransferActivity activity = null;
    /**
     * The last bound transfer; the bind helpers read it, so it must be set before they run.
     */
    private TransferLoanDetail transfer = null;
    private NavigationBar navBar = null;
    private View backView = null;
    private Button agreementButton = null;
    private View dataRoot = null;
    private TextView titleView = null;
    private LinearLayout spriteContainer = null;
    private ImageView promotionIcon = null;//活动图标
    // 折让
    private TextView chargeView = null;
    // 转让金额
    private TextView amountView = null;
    // 标签栏
    private IndicatorView indicator = null;
    // 内容部分
    LinearLayout itemContainer = null;
    /**
     * The order must match the tab titles (index 0 info, 1 origin, 2 calculator), because
     * IndicatorPageListener relies on index 2 to hide the detail link.
     */
    TransferItemView[] itemViews = null;
    // 详情按钮
    TextView detailView = null;
    View detailTopLine = null;
    View detailBottomLine = null;
    // 立即购买
    private Button investButton = null;

    /**
     * Builds all views at once; the activity calls this in onCreate before using any getter.
     */
    public TransferViewHolder(LoanDetailOfTransferActivity activity) {
        super(activity);
        this.activity = activity;
        initViews();
    }

    @Override
    protected void release() {

    }

    /**
     * 绑定数据
     */
    void bindTransfer(TransferLoanDetail transfer) {
        this.transfer = transfer;
        // A null transfer leaves every view as it was, including the hidden data area.
        if (this.transfer != null) {
            dataRoot.setVisibility(View.VISIBLE); //如果数据加载未成功，则保持显示加载和出错视图
            bindTitle();
            bindSprites();
            bindPromotion();
            // The buyer charge string is read as a number through parseRate, then shown as money.
            chargeView.setText(
                    FormatUtils.formatMoney(FormatUtils.parseRate(this.transfer.buyerCharge), true));
            // amountShow is shown as given, with the yuan suffix appended.
            amountView.setText(this.transfer.amountShow + "元");
            // Every page is bound, not only the visible one, so switching tabs shows current data
            // without rebinding.
            for (TransferItemView itemView : itemViews) {
                itemView.bind(this.transfer);
            }
            // When ont is 1, buying is enabled and the agreement button shown. Otherwise buying is
            // disabled, and the agreement button shows only when loanData.isShowProtocol equals 1.
            if (transfer.ont == 1) { //如果是1，可以正常投标
                investButton.setEnabled(true);
                agreementButton.setVisibility(View.VISIBLE);
            } else { //否则，不可投标
                investButton.setEnabled(false);
                if (transfer.loanData != null && transfer.loanData.isShowProtocol == 1) {
                    agreementButton.setVisibility(View.VISIBLE);
                } else {
                    agreementButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Must run first, because every findViewById below reads this layout.
        activity.setContentView(R.layout.activity_loandetailfortransfer);
        // 页头
        navBar = (NavigationBar) activity.findViewById(R.id.navi);
        navBar.setTitle(R.string.transfer_title);
        backView = navBar.addBackButton();
        backView.setOnClickListener(activity);
        // Starts hidden; bindTransfer decides its visibility from ont and isShowProtocol.
        agreementButton = navBar.addRightButton();
        agreementButton.setText(R.string.loandetail_agreement);
        agreementButton.setOnClickListener(activity);
        agreementButton.setVisibility(View.GONE);
        // 主体数据
        dataRoot = activity.findViewById(R.id.dataroot);
        dataRoot.setVisibility(View.GONE);// 数据加载未成功，则保持显示加载和出错视图
        titleView = (TextView) activity.findViewById(R.id.loanTitle);
        spriteContainer = (LinearLayout) activity.findViewById(R.id.spriteIcons); //精灵图标
        promotionIcon = (ImageView) activity.findViewById(R.id.promotion_type);//活动标签
        chargeView = (TextView) activity.findViewById(R.id.transfer_loan_charge);
        amountView = (TextView) activity.findViewById(R.id.transfer_loan_amount);
        indicator = (IndicatorView) activity.findViewById(R.id.indicator);
        String[] titles = new String[]{
                AppInfoUtil.getStringResource(R.string.transfer_info),
                AppInfoUtil.getStringResource(R.string.transfer_origin),
                AppInfoUtil.getStringResource(R.string.transfer_calc)
        };
        // The title order here and the itemViews order below must stay the same.
        indicator.setTabs(titles);
        itemViews = new TransferItemView[3];
        itemViews[0] = new TransferInfoView(activity);
        itemViews[1] = new TransferOriginView(activity);
        itemViews[2] = new CalculatorItemView(activity);
        itemContainer = (LinearLayout) activity.findViewById(R.id.itemroot);
        // The first page is placed in the container before any tab switch happens.
        itemContainer.addView(itemViews[0].getView());
        indicator.setOnPageSwitchedListener(new IndicatorPageListener(this));
        detailView = (TextView) activity.findViewById(R.id.loandetail);
        detailTopLine = activity.findViewById(R.id.loandetail_linetop);
        detailBottomLine = activity.findViewById(R.id.loandetail_linebottom);
        detailView.setOnClickListener(activity);
        investButton = (Button) activity.findViewById(R.id.toInvest);
        investButton.setOnClickListener(activity);
    }

    /**
     * 标题
     */
    private void bindTitle() {
        titleView.setText(transfer.title);
    }

    /**
     * 能用到的标签
     */
    private void bindSprites() {
        // Sprite and promotion icons need loanData; without it, their containers keep their
        // current content.
        if (transfer.loanData != null) {
            transfer.loanData.showSpriteIcons(spriteContainer);
        }
    }

    /**
     * 加载活动类型图标
     */
    private void bindPromotion() {
        if (transfer.loanData != null) {
            transfer.loanData.loadPromotionIcon(promotionIcon);
        }
    }

    /**
     * The activity's onClick compares the clicked view against these getters.
     */
    View getBackView() {
        return backView;
    }

    View getAgreementButton() {
        return agreementButton;
    }

    View getDetailView() {
        return detailView;
    }

    Button getInvestButton() {
        return investButton;
    }



}
