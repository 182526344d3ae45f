/*
 * Shows the account status screen and routes taps to the next step. onResume registers two
 * EventBus listeners and posts an AccountMessageRequest. postAccountResult, given a
 * ParsedMapResponse, forwards either the error text (what 1) or the value map (what 2) to an
 * AccountInfoHandler. applyAccountInfo turns such a map into the mobile, real-name, pay-password
 * and bank-card rows, and stores the three flags that onClick branches on. Taps that leave the
 * screen unregister both listeners first, and onResume registers them again and reloads. A tap on
 * a bound card posts a BindedCardInfoRequest, and handleInfoResponse picks the next launcher from
 * the returned card's channel and view codes.
 */
package com.braviren.client.yidai.accountinfo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.intents.ActionLauncher;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BankCardLauncher;
import com.braviren.client.yidai.intents.IdentityLauncher;
import com.braviren.client.yidai.intents.MinPayAmountLauncher;
import com.braviren.client.yidai.loan.BankCardInfo;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.request.AccountMessageRequest;
import com.braviren.client.yidai.request.BindedCardInfoRequest;
import com.braviren.client.yidai.request.BindedCardInfoResponse;
import com.braviren.client.yidai.request.ParsedMapResponse;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.Map;

/**
 * 账户信息 Activity
 */
public class AccountInfoActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener{

    /**
     * Request code for the cancelable alert shown by the pay-password button before step 3;
     * onOKClicked matches it to start the step-based flow.
     */
    private static final int REQUEST_CODE = 14;
    /**
     * Static, unlike the two per-instance listeners; registerListener is the only place here that
     * adds it to the EventBus, and unRegistListener never removes it.
     */
    private static final EventHandler<ActivityLauncher> sharedListener = new AccountInfoOpener(); 
    
    private NavigationBar titleBar = null;
    
    private TextView accountNameText = null;
    private Button realNameButton = null;
    private Button resetPwdButton = null;
    private Button bankCardButton = null;
    private Button resetPayPwdButton = null;
    private TextView payPwdText = null;
    private TextView bankCardNameText = null;
    private TextView bankCardText = null;
    private Button modifyMobileButton = null;
    private TextView mobileText = null;
    
    ProgressBar progressBar = null;
    private View backView = null;  // 返回按钮
    
    /**
     * Set by applyAccountInfo from the last account reply. All three stay false until a reply is
     * applied, so early taps take the not-verified, not-set and not-bound branches in onClick.
     */
    private boolean isRealName = false;
    private boolean isPayPwdSet = false;
    private boolean isBankCardBound = false;

    /**
     * Receives what 1 (error text) and what 2 (value map) messages from postAccountResult.
     */
    private Handler handler = new AccountInfoHandler(this);
    
    /**
     * Both listeners are registered in onResume. They are removed by unRegistListener, which runs
     * in onDestroy and before each screen-leaving post in onClick.
     */
    private EventHandler<ParsedMapResponse> accountListener = new AccountInfoEventListener(this);
    private EventHandler<BindedCardInfoResponse> accountInfoListener = new AccountInfoUpdateListener(this); 

    /**
     * Holds no resources of its own, so release has nothing to free; initViews hands an instance
     * to the base class.
     */
    class AccountInfoViewHolder extends BaseViewHolder {
        public AccountInfoViewHolder(BaseActivity<? extends BaseViewHolder> activity) {
            super(activity);
        }

        @Override
        protected void release() {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        initViews(); 
    }
    
    private void initViews() {
        titleBar = (NavigationBar)findViewById(R.id.nav_title);
        titleBar.setTitle(R.string.account_info);
        backView = titleBar.addBackButton();  // 返回按钮
        
        accountNameText = (TextView)findViewById(R.id.account_name_text); 
        
        modifyMobileButton = (Button)findViewById(R.id.account_modify_mobile_btn); 
        mobileText = (TextView)findViewById(R.id.account_mobile_text); 
        resetPwdButton = (Button)findViewById(R.id.reset_pwd_btn); 
        realNameButton = (Button)findViewById(R.id.realNameBtn);
        bankCardButton = (Button)findViewById(R.id.bankCardBtn);
        resetPayPwdButton = (Button)findViewById(R.id.reset_pay_pwd_btn);
        payPwdText = (TextView)findViewById(R.id.account_pay_pwd_text);
        bankCardNameText = (TextView)findViewById(R.id.account_bank_card_name_text);
        bankCardText = (TextView)findViewById(R.id.account_bank_card_text);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        
        modifyMobileButton.setOnClickListener(this); 
        resetPwdButton.setOnClickListener(this); 
        realNameButton.setOnClickListener(this);
        bankCardButton.setOnClickListener(this);
        resetPayPwdButton.setOnClickListener(this);
        backView.setOnClickListener(this);  // 返回按钮
        
        super.mViewHolder = new AccountInfoViewHolder(this);
    }
    
    // 加载账户中数据
    private void loadAccountInfo(){
        progressBar.setVisibility(View.VISIBLE);  // 菊花效果
        EventBus.getInstance().post(new AccountMessageRequest());  // 获取账户信息
    }
    
    @Override 
    public void onClick(View view) {
        // Matched by reference before the id switch because the back view comes from
        // NavigationBar.addBackButton, not from a layout id in the cases below.
        if (view == backView) {
            this.finish();
            return; 
        }
        switch (view.getId()){
        case R.id.account_modify_mobile_btn:  // 修改手机号
            // Listeners come off before leaving so account events stop reaching this screen while
            // the target runs; onResume re-registers them and reloads the rows on return.
            unRegistListener();
            EventBus.getInstance().post(new ActionLauncher(this, 1));  // 跳转 - 修改手机号
            break;
            
        case R.id.reset_pwd_btn: 
            unRegistListener(); 
            EventBus.getInstance().post(new ActionLauncher(this, 2));  // 跳转 - 修改登录密码
            break;
            
        case R.id.realNameBtn:
            // Once verified, the tap does nothing.
            if (!isRealName) {  // 如果未进行实名认证
               unRegistListener();
               verifyRealName();
            }
            break; 
            
        case R.id.bankCardBtn:  // 绑定银行卡 
            // Unbound cards go through the step-based flow. For a bound card the listeners stay
            // registered, because the BindedCardInfoResponse has to reach accountInfoListener
            // while the spinner shows.
            if (!isBankCardBound) { 
                unRegistListener(); 
                verifyRealName();
                break; 
            }
            progressBar.setVisibility(View.VISIBLE);
            EventBus.getInstance().post(new BindedCardInfoRequest());
            break; 
            
        case R.id.reset_pay_pwd_btn:  // 支付密码
            unRegistListener(); 
            if (isPayPwdSet) { // 如果设置过支付密码
                EventBus.getInstance().post(new ActionLauncher(this, 3));  // 重置支付密码
                
            } else { // 未设置过支付密码
                
                // Below step 3 an alert is shown instead; its OK comes back through onOKClicked
                // with REQUEST_CODE. At step 3 or higher the step-based flow starts at once.
                if (LoginManager.getInstance().getStep() < 3) {
                    alertCancelableAlert("账户还未实名认证和绑定提现银行卡", REQUEST_CODE, R.string.account_bind_card); 
                    
                } else {
                    verifyRealName();  
                }
            }
            break; 
            
        } 
    }
    
    /**
     * Delegates to LoginManager.navigateByStep with a callback bound to this activity. Every
     * real-name and bank-card path in onClick and onOKClicked goes through here.
     */
    private void verifyRealName() {
        LoginManager.navigateByStep(this, new AccountInfoCallback(this)); 
    }
    
    @Override
    public void onOKClicked(int requestCode) {
        super.onOKClicked(requestCode);  
        if (requestCode == REQUEST_CODE) { // 去绑定银行卡
            verifyRealName(); 
        }
    }
    
    /**
     * The spinner is hidden first so every outcome clears it, including null. Null shows the
     * generic local_unknown message, a failed reply shows its server message, and a successful
     * reply without a card does nothing more.
     */
    void handleInfoResponse(BindedCardInfoResponse info) { // 请求已绑定的银行卡信息的响应
        progressBar.setVisibility(View.GONE);  // 不显示菊花效果
        if (info == null ){
            alertCancelableMsg(R.string.local_unknown);
            return;
        }
        
        if (info.isSuccess()) {
            BankCardInfo bankCard = info.getBankCard();
            if (bankCard != null) {
            
                // Channel 1 with view code 1 opens identity entry prefilled with name, ID number
                // and phone. Channel 1 with view code 2 opens bank-card entry with bank name and
                // card number. Channel 2 opens MinPayAmountLauncher with the whole card. Any other
                // combination posts nothing and the user stays here.
                switch (bankCard.getVerifyChannelCode()) {
                case 1:
                    if (bankCard.getViewCode() == 1) {
                        IdentityLauncher launcher = new IdentityLauncher(this, true); 
                        launcher.setRealName(bankCard.getRealName()); 
                        launcher.setIdNo(bankCard.getIdNo()); 
                        launcher.setPhone(bankCard.getPhone());
                        EventBus.getInstance().post(launcher); 
                    } else if (bankCard.getViewCode() == 2) {
                        EventBus.getInstance().post(
                                new BankCardLauncher(this, 0, true, 
                                        bankCard.getBankName(), bankCard.getCardNo()));
                    }
                    break;
                    
                case 2:
                    EventBus.getInstance().post(
                            new MinPayAmountLauncher(this, bankCard));
                    break; 
                } 
            }
         
            
        } else { // 请求失败，alert显示错误信息
            alertCancelableMsg(info.getMessage());
        }
    }
    
    // 请求账户信息 响应结果
    protected void postAccountResult(ParsedMapResponse rsp) {
        // Neither branch touches views; each sends a message to handler, what 1 carrying the
        // server message and what 2 the value map from getValues.
        if (!rsp.isSuccess()) {  // 响应失败
            Message msg = handler.obtainMessage(); 
            msg.what = 1;
            msg.obj = rsp.getMessage();  // 提示错误信息
            handler.sendMessage(msg);
            
        } else {  // 响应成功，交给Handler显示账户信息
            
            Message msg = handler.obtainMessage(); 
            msg.what = 2; 
            msg.obj = rsp.getValues();  // 获取应答报文
            handler.sendMessage(msg);
            
        }
    }
    
    /**
     * Missing keys are tolerated: Boolean.parseBoolean returns false for null or for any text
     * other than "true" in any case, so an absent isRealName, isPayPwd or isBankCard reads as not
     * done. The try covers the whole body, so an exception such as a null map only prints a stack
     * trace and can leave the rows partly updated.
     */
    void applyAccountInfo(Map<String, String> rsp) {  
        // 根据HashMap中的键值对，获取账户信息并显示
        try { 
            isRealName = Boolean.parseBoolean(rsp.get("isRealName")); 
            String realName = rsp.get("realName");  // 实名
            String phone = rsp.get("phone");  // 手机号
            isPayPwdSet =  Boolean.parseBoolean(rsp.get("isPayPwd"));  // 支付密码
            isBankCardBound = Boolean.parseBoolean(rsp.get("isBankCard"));  // 是否绑定银行卡
            String bankName = rsp.get("bankName");
            String bankCardNo = rsp.get("cardNo");  
            
            // A missing phone leaves the shown text and the mobile cached in LoginManager as they
            // were.
            if (phone != null) {  // 手机号
                mobileText.setText(phone);
                LoginManager.getInstance().setMobile(phone);
            }
            
            if (!isRealName) {  // 实名认证
                accountNameText.setTextColor(getResources().getColor(R.color.textcolor_blue));
                accountNameText.setText(AppInfoUtil.getStringResource(R.string.account_incomplete));
                Drawable iconAccountNotComplete = getResources().getDrawable(R.drawable.account_real);
                // setCompoundDrawables draws nothing for a drawable without bounds, so each icon
                // is sized to its minimum width and height first. The right arrow marks the row as
                // tappable.
                iconAccountNotComplete.setBounds(0, 0, iconAccountNotComplete.getMinimumWidth(), iconAccountNotComplete.getMinimumHeight());
                Drawable arrow = getResources().getDrawable(R.drawable.ic_arrow_right);
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                realNameButton.setCompoundDrawables(iconAccountNotComplete, null, arrow, null);
            } else {
                // When verified, the real name replaces the incomplete label, and the row gets
                // only the left icon with no arrow, matching onClick ignoring taps in this state.
                accountNameText.setText(realName);
                Drawable iconAccountComplete = getResources().getDrawable(R.drawable.account_real);
                iconAccountComplete.setBounds(0, 0, iconAccountComplete.getMinimumWidth(), iconAccountComplete.getMinimumHeight()); 
                realNameButton.setCompoundDrawables(iconAccountComplete, null, null, null);
            } 
             
            if (!isPayPwdSet) {  // 支付密码
                payPwdText.setTextColor(getResources().getColor(R.color.textcolor_blue));
                payPwdText.setText(AppInfoUtil.getStringResource(R.string.account_un_set));
                resetPayPwdButton.setText(R.string.set_pay_pwd);
            } else {
                resetPayPwdButton.setText(R.string.reset_pay_pwd);
                // With a password set, the status label is hidden and the button reads reset; a
                // tap then posts ActionLauncher code 3.
                payPwdText.setVisibility(View.GONE);
            }
            // Remembers whether a pay password is set.
            LoginManager.getInstance().setPayPasswordSet(isPayPwdSet);
            
            // Unlike the real-name row, both bank-card states keep the right arrow, because a
            // bound card can still be tapped to fetch its details.
            if (!isBankCardBound) {  // 提现银行卡
                bankCardText.setTextColor(getResources().getColor(R.color.textcolor_blue));
                bankCardText.setText(AppInfoUtil.getStringResource(R.string.account_incomplete));
                Drawable iconAccountNotComplete = getResources().getDrawable(R.drawable.account_bank_card);
                iconAccountNotComplete.setBounds(0, 0, iconAccountNotComplete.getMinimumWidth(), iconAccountNotComplete.getMinimumHeight());
                Drawable arrow = getResources().getDrawable(R.drawable.ic_arrow_right);
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                bankCardButton.setCompoundDrawables(iconAccountNotComplete, null, arrow, null);
            } else {
                bankCardText.setText(bankCardNo);
                bankCardNameText.setText(bankName); 
                Drawable iconAccountNotComplete = getResources().getDrawable(R.drawable.account_bank_card);
                iconAccountNotComplete.setBounds(0, 0, iconAccountNotComplete.getMinimumWidth(), iconAccountNotComplete.getMinimumHeight());
                Drawable arrow = getResources().getDrawable(R.drawable.ic_arrow_right);
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                bankCardButton.setCompoundDrawables(iconAccountNotComplete, null, arrow, null);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listeners so the finished activity stops receiving EventBus events.
        unRegistListener();
    }
    
    @Override
    protected void onResume() { // 重写onResume（）方法
        super.onResume();
        // The guards keep repeated resumes from registering a listener twice. The reload runs on
        // every resume, so returning from any launched screen refreshes the rows.
        if (!EventBus.getInstance().isRegistered(accountListener)) {  // 如果没注册，注册获取账户信息事件监听器
            EventBus.getInstance().register(accountListener);
        }
        
        if (!EventBus.getInstance().isRegistered(accountInfoListener)) { // 如果没注册，注册已绑定银行卡信息事件监听器
            EventBus.getInstance().register(accountInfoListener);
        }
        loadAccountInfo();  // 获取账户信息
    }
    

    @Override
    protected void unRegistListener() {  // 移除监听器
        // Runs the base version, then removes only this screen's two listeners; sharedListener
        // stays registered.
        super.unRegistListener();
        EventBus.getInstance().unregister(accountListener);  // 获取账户信息事件监听 - 移除监听器
        EventBus.getInstance().unregister(accountInfoListener);  // 已绑定银行卡信息事件监听 - 移除监听器
    }
    
    /**
     * Needs no instance. It adds sharedListener to the EventBus, and unRegistListener does not
     * undo this.
     */
    public static final void registerListener() {
        EventBus.getInstance().register(sharedListener); 
    }
}
