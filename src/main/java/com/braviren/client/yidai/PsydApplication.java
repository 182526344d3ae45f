package com.braviren.client.yidai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.accountflow.FlowDetailActivity;
import com.braviren.client.yidai.accountflow.FlowListActivity;
import com.braviren.client.yidai.charge.ChargeActivity;
import com.braviren.client.yidai.charge.ChargeResultActivity;
import com.braviren.client.yidai.tixian.AccountTiXianActivity;
import com.braviren.client.yidai.guide.GuideActivity;
import com.braviren.client.yidai.accountinfo.AccountInfoActivity;
import com.braviren.client.yidai.accountinfo.FindPwdOfVCodeActivity;
import com.braviren.client.yidai.accountinfo.ModifyMobileActivity;
import com.braviren.client.yidai.accountinfo.ModifyPwdActivity;
import com.braviren.client.yidai.accountinfo.VerifyCodeActivity;
import com.braviren.client.yidai.loan2.DataManager;
import com.braviren.client.yidai.agreement.AgreementDetailActivity;
import com.braviren.client.yidai.agreement.AgreementListActivity;
import com.braviren.client.yidai.doinvest.InvestActivity;
import com.braviren.client.yidai.doinvest.InvestSuccessActivity;
import com.braviren.client.yidai.doinvest.TransferInvestActivity;
import com.braviren.client.yidai.loandetail.LoanRecordActivity;
import com.braviren.client.yidai.loandetailofinvest.LoanDetailOfInvestActivity;
import com.braviren.client.yidai.loandetailoftransfer.LoanDetailOfTransferActivity;
import com.braviren.client.yidai.lockpattern.SetLockPatternActivity;
import com.braviren.client.yidai.lockpattern.VerifyLockPatternActivity;
import com.braviren.client.yidai.login.LoginActivity;
import com.braviren.client.yidai.maintab.account.AccountFragment;
import com.braviren.client.yidai.maintab.invest.LoanTabFragment;
import com.braviren.client.yidai.maintab.taba.HomeTabFragment;
import com.braviren.client.yidai.maintab.tabd.AboutActivity;
import com.braviren.client.yidai.maintab.tabd.ContactActivity;
import com.braviren.client.yidai.maintab.tabd.InnerMailActivity;
import com.braviren.client.yidai.maintab.tabd.InnnerMailDetailActivity;
import com.braviren.client.yidai.maintab.tabd.TabDFragment;
import com.braviren.client.yidai.maintab.tabd.WeiXinActivity;
import com.braviren.client.yidai.maintab.tabd.WeiboActivity;
import com.braviren.client.yidai.maintab.tabd.XiaoxitongzhiActivity;
import com.braviren.client.yidai.lottery.LotteryInfoActivity;
import com.braviren.client.yidai.lottery.LotteryListActivity;
import com.braviren.client.yidai.lottery.LotteryShakeActivity;
import com.braviren.client.yidai.lottery.PrizeInfoActivity;
import com.braviren.client.yidai.lottery.PrizeListActivity;
import com.braviren.client.yidai.myinvest.MyInvestActivity;
import com.braviren.client.yidai.myinvite.InviteLogActivity;
import com.braviren.client.yidai.mytransfer.ConfirmTransferActivity;
import com.braviren.client.yidai.mytransfer.MyTransferActivity;
import com.braviren.client.yidai.mytransfer.MyTransferResultActivity;
import com.braviren.client.yidai.mytransfer.ReleaseTransferActivity;
import com.braviren.client.yidai.myinvite.MyInviteActivity;
import com.braviren.client.yidai.myinvite.MyInviteQRActivity;
import com.braviren.client.yidai.myinvite.RebateLogActivity;
import com.braviren.client.yidai.myvip.BindVipCodeSuccActivity;
import com.braviren.client.yidai.myvip.MyVipActivity;
import com.braviren.client.yidai.pinshangneed.ernie.ErnieShakeActivity;
import com.braviren.client.yidai.pinshangneed.loan.LoanReadStatus;
import com.braviren.client.yidai.pinshangneed.prefs.SwitchPrefs;
import com.braviren.client.yidai.pinshangneed.simpleregist.SimpleRegistActivity;
import com.braviren.client.yidai.regist.RegBindCardByDaikouActivity;
import com.braviren.client.yidai.regist.RegBindCardByQuickPayActivity;
import com.braviren.client.yidai.regist.RegPayPwdActivity;
import com.braviren.client.yidai.regist.RegSuccessActivity;
import com.braviren.client.yidai.regist.RegVAmountActivity;
import com.braviren.client.yidai.regist.RegistActivity;
import com.braviren.client.yidai.request2.RequestHelper;
import com.braviren.client.yidai.web.WebActivity;
import com.braviren.client.yidai.zxing.ZxingActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the context, tracks the activities and puts every screen's and
 * request runner's handler on the event bus before the first screen starts.
 */
public class PsydApplication extends Application {
    private static Context appContext;
    /** The unread-loan count the launcher icon shows (the "number shortcut"). */
    static volatile int shortcutNumber;
    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        RequestHelper.register();
        DataManager.register();
        // start and guide
        GuideActivity.registerSubscriber();
        // main tabs
        HomeTabFragment.register();
        LoanTabFragment.registerNavigation();
        AccountFragment.subscribeAccountEvents();
        TabDFragment.register();
        // login, registration, lock pattern, account info
        LoginActivity.registerLoginListener();
        RegistActivity.regist();
        SimpleRegistActivity.registStartListener();
        SetLockPatternActivity.registerRouteSubscriber();
        VerifyLockPatternActivity.registerRouteSubscriber();
        AccountInfoActivity.registerListener();
        VerifyCodeActivity.registerOpener();
        ModifyMobileActivity.registerListener();
        ModifyPwdActivity.registerOpener();
        FindPwdOfVCodeActivity.registerListener();
        // account setup
        RegBindCardByQuickPayActivity.registerStaticListener();
        RegBindCardByDaikouActivity.registListener();
        RegVAmountActivity.regist();
        RegPayPwdActivity.registerListener();
        RegSuccessActivity.registerListener();
        // loans
        LoanDetailOfInvestActivity.registerOpenListener();
        LoanDetailOfTransferActivity.registerOpenListener();
        InvestActivity.registerRouteListener();
        InvestSuccessActivity.registerRouteListener();
        TransferInvestActivity.register();
        LoanRecordActivity.registerOpenListener();
        AgreementListActivity.registerOpenListener();
        AgreementDetailActivity.registerOpenListener();
        // my investments and transfers
        MyInvestActivity.registerOpenListener();
        MyTransferActivity.register();
        ReleaseTransferActivity.register();
        ConfirmTransferActivity.register();
        MyTransferResultActivity.register();
        // money
        ChargeActivity.register();
        ChargeResultActivity.register();
        AccountTiXianActivity.register();
        FlowListActivity.navigateToList();
        FlowDetailActivity.navigateToDetail();
        // invite, VIP, lottery, shake
        MyInviteActivity.launch();
        InviteLogActivity.launch();
        RebateLogActivity.launch();
        MyInviteQRActivity.launch();
        MyVipActivity.registerOpenListener();
        BindVipCodeSuccActivity.registerOpenListener();
        LotteryListActivity.registerLaunchListener();
        LotteryInfoActivity.registerLaunchListener();
        LotteryShakeActivity.registerLaunchListener();
        PrizeListActivity.registerLaunchListener();
        PrizeInfoActivity.registerLaunchListener();
        ErnieShakeActivity.registerOpenListener();
        // inbox, about, settings, web
        InnerMailActivity.register();
        InnnerMailDetailActivity.register();
        AboutActivity.register();
        ContactActivity.register();
        WeiXinActivity.register();
        WeiboActivity.register();
        XiaoxitongzhiActivity.register();
        WebActivity.register();
        // scan
        ZxingActivity.register();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static SharedPreferences getPreferences(String name) {
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Refreshes the icon number in the background: unread loans while the switch is on and a user is logged in. */
    public static void startNumShortcutUpdate() {
        new Thread() {
            @Override
            public void run() {
                try {
                    boolean on = SwitchPrefs.getSwitch(appContext, SwitchPrefs.appShortcutSwitchKey,
                            SwitchPrefs.appShortcutSwitchDefault);
                    long user = LoginManager.getInstance().getUserId();
                    String num = on && user != 0 ? LoanReadStatus.getNoReadLoanNum(String.valueOf(user)) : "0";
                    shortcutNumber = Integer.parseInt(num.trim());
                } catch (Exception e) {
                    shortcutNumber = 0;
                }
            }
        }.start();
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }

    public void exitApp() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
