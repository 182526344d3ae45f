/*
 * Holds the logged-in user's profile in one in-memory UserInfo, plus the login token, which it
 * mirrors into shared preferences and the key-value table. The setters change only memory, with
 * two exceptions: saveToken also persists the token in the background, and setUserId also triggers
 * a shortcut update. The setup step drives navigateByStep, which either hands a launcher straight
 * to the callback or, for steps 1 and 2, asks for the bank-card channel and lets PostLoginRouter
 * answer later. getStepMessageIds gives the matching alert and button strings.
 */
package com.braviren.client.yidai.account;

import android.app.Activity;
import android.content.SharedPreferences;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.database.KeyValueTable;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.InviteCodeLauncher;
import com.braviren.client.yidai.intents.PassiveLauncher;
import com.braviren.client.yidai.loan.UserInfo;
import com.braviren.client.yidai.request.VerifyBankCardChannelRequest;
import com.braviren.client.yidai.security.AppInfoUtil;

public class LoginManager {
    /**
     * Receives the outcome of navigateByStep: either a launcher to open, which may be null, or an
     * error text.
     */
    public interface LoginCallback {
        public void onNavigate(ActivityLauncher launcher);
        public void onError(String errorMessage);
    }

    private static final String PREFS_NAME = "PreferencesLoginInfo";
    private static final String TOKEN_KEY = "TokenOfLogin";
    /**
     * Replaced rather than cleared on logout, so every profile field returns to the UserInfo
     * defaults.
     */
    private UserInfo loginInfo = new UserInfo();

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class, and JVM
     * class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    private LoginManager() {

    }

    public void saveToken(String token) {
        // Memory is updated first, so loadToken returns the new token even before SaveTokenTask's
        // writes finish.
        this.loginInfo.setToken(token);

        SaveTokenTask saveTokenTask = new SaveTokenTask(this, token);
        saveTokenTask.execute();
    }

    /**
     * Lookup order is memory, then login preferences, then the key-value table. The first
     * non-empty value found is cached and returned, and null is returned when none has one. When
     * memory is empty, the disk reads run on the calling thread.
     */
    public String loadToken() {
        if(null != this.loginInfo.getToken()){
            return this.loginInfo.getToken();
        }
        String token = null;

        final SharedPreferences preferences = PsydApplication.getPreferences(PREFS_NAME);
        token = preferences.getString(TOKEN_KEY, null);
        if (!AppInfoUtil.isEmptyOrNull(token)) {
            this.loginInfo.setToken(token);
            return token;
        }
        token = KeyValueTable.getValue(TOKEN_KEY);
        if (!AppInfoUtil.isEmptyOrNull(token)) {
            this.loginInfo.setToken(token);
            return token;
        }
        return null;
    }

    /**
     * Resets memory at once and clears both stores in ClearTokenTask; logout performs the same
     * removals synchronously on the calling thread.
     */
    void logoutAsync() {
        this.loginInfo.setToken(null);
        this.loginInfo = new UserInfo();

        new ClearTokenTask(this).execute();
    }

    void logout() {
        this.loginInfo.setToken(null);
        this.loginInfo = new UserInfo();

        KeyValueTable.deleteByKey(TOKEN_KEY);

        final SharedPreferences preferences = PsydApplication.getPreferences(PREFS_NAME);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(TOKEN_KEY);
        editor.commit();
    }

    public String getNickName() {
        return this.loginInfo.getNickName();
    }

    public void setNickName(String nickName) {
        this.loginInfo.setNickName(nickName);
    }

    public String getCash() {
        return this.loginInfo.getCash();
    }

    public void setCash(String cash) {
        this.loginInfo.setCash(cash);
    }

    public boolean isVerified() {
        // Reads the invest flag of UserInfo.
        return this.loginInfo.isInvest();
    }

    public void setVerified(boolean verified) {
        this.loginInfo.setInvest(verified);
    }

    public String getTotalEarnings() { return this.loginInfo.getTotalEarnings(); }

    public void setTotalEarnings(String totalEarnings) { this.loginInfo.setTotalEarnings(totalEarnings); }

    public String getToBeCollectedInterest() { return this.loginInfo.getToBeCollectedInterest(); }

    public void setToBeCollectedInterest(String interest) { this.loginInfo.setToBeCollectedInterest(interest); }

    public String getMobile() { return this.loginInfo.getMobile(); }

    public void setMobile(String mobile) { this.loginInfo.setMobile(mobile); }

    public void setHasPayPassword(boolean hasPayPassword) {
        // Written to UserInfo's canErnie flag, which isSetupComplete reads back.
        this.loginInfo.setCanErnie(hasPayPassword);
    }

    public boolean isSetupComplete() {
        return this.loginInfo.isCanErnie();
    }

    public long getUserId() {
        return this.loginInfo.getUserId();
    }

    public void setUserId(long userId){
        this.loginInfo.setUserId(userId);
        // Every change of id also triggers a shortcut update.
        PsydApplication.startNumShortcutUpdate();
    }

    public int getUnreadMailCount() { return this.loginInfo.getExtraCount(); }

    public void setUnreadMailCount(int count) { this.loginInfo.setExtraCount(count); }

    /**
     * Reads UserInfo's active flag, which is separate from the flag that setHasPayPassword writes.
     */
    public boolean isPayPasswordSet() { return this.loginInfo.isActive(); }

    public void setPayPasswordSet(boolean set) {
        this.loginInfo.setActive(set);
    }

    public int getStep() {
        // The setup step is held in UserInfo's status; navigateByStep and getStepMessageIds handle
        // the values 0 to 3.
        return this.loginInfo.getStatus();
    }

    public void setStep(int step) {
        this.loginInfo.setStatus(step);
    }

    public static void navigateByStep(Activity activity, LoginCallback callback) {
        int step = getInstance().getStep();
        switch (step) {
            case 0:
                callback.onNavigate(new InviteCodeLauncher(activity));
                break;
            case 1:
            case 2:
                // The router is registered before the request is posted so it is listening when
                // the response arrives; it unregisters itself after handling one response.
                PostLoginRouter router = new PostLoginRouter(
                        callback, activity, step);
                EventBus.getInstance().register(router);
                VerifyBankCardChannelRequest request =
                        new VerifyBankCardChannelRequest();
                EventBus.getInstance().post(request);

                break;
            case 3:
                callback.onNavigate(new PassiveLauncher(activity));
                break;
            default:
                // Any step outside 0 to 3 gives the callback a null launcher.
                callback.onNavigate((ActivityLauncher)null);
                break;
        }
    }

    public static int[] getStepMessageIds() {
        int[] ids = null;
        int step = getInstance().getStep();
        switch (step) {
            case 0:
                ids = new int[] {
                        R.string.account_alert_regist,
                        R.string.account_goto_regist
                };
                break;
            case 1:
                ids = new int[] {
                        R.string.account_alert_bangka,
                        R.string.account_goto_bangka
                };
                break;
            case 2:
                ids = new int[] {
                        R.string.account_alert_yanzheng,
                        R.string.account_goto_yanzheng
                };
                break;
            case 3:
                ids = new int[] {
                        R.string.account_alert_paypwd,
                        R.string.account_goto_paypwd
                };
                break;
        }
        // Steps outside 0 to 3 return null, so callers must check the result before indexing.
        return ids;
    }
}
