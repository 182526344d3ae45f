/*
 * Parses a push payload into notification text, a target type, a redirect url and a loan id, and
 * maps the type to the Intent opened when the notification is tapped. Parse failures are caught
 * rather than thrown, and non-JSON text becomes the description itself. position, redirectUrl and
 * loanId are read only when custom_content holds a JSON object, yet they are read from the top
 * level, not from inside custom_content.
 */
package com.braviren.client.yidai.third.push;

import android.content.Context;
import android.content.Intent;

import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.loandetailofinvest.LoanDetailOfInvestActivity;
import com.braviren.client.yidai.login.LoginActivity;
import com.braviren.client.yidai.maintab.MainTabActivity;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.startup.StartupActivity;
import com.braviren.client.yidai.web.WebActivity;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage {

    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_CUSTOM_CONTENT = "custom_content";
    private static final String KEY_POSITION = "position";
    private static final String KEY_REDIRECT_URL = "redirectUrl";
    private static final String KEY_LOAN_ID = "loanId";

    private static final int TYPE_MAIN_HOME = 1; // 主界面第一个标签页
    private static final int TYPE_MAIN_INVEST = 2; // 主界面第二个标签页
    private static final int TYPE_LOAN_DETAIL = 3; // 某个借款的详情
    private static final int TYPE_WEB = 4; // 打开网页
    private static final int TYPE_HOME_LOGIN_GATED = 5; // 已登录时进入主界面第三个标签页，否则进入登录页

    private String description = null;
    /**
     * A payload without position keeps this default, so its notification opens the first main tab.
     */
    private int position = TYPE_MAIN_HOME;
    private String redirectUrl = null;
    private String loanId = null;

    public PushMessage(final String json) {
        boolean isEmpty = AppInfoUtil.isEmptyOrNull(json);
        try {

            if (!isEmpty) {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject != null) {
                    // With neither description nor custom_content, the whole raw payload becomes
                    // the description, so {"a":1} is shown as that text. With custom_content but
                    // no description, description stays null and the receiver posts no
                    // notification.
                    if (jsonObject.has(KEY_DESCRIPTION)) {
                        description = jsonObject.getString(KEY_DESCRIPTION);
                    } else if (!jsonObject.has(KEY_DESCRIPTION)
                            && !jsonObject.has(KEY_CUSTOM_CONTENT)
                            && (description == null || description.trim().equals(""))) {
                        description = json;
                    }
                    // If custom_content exists but is not a JSON object, getJSONObject throws.
                    // position, redirectUrl and loanId are then skipped, and control goes to the
                    // catch.
                    if (jsonObject.has(KEY_CUSTOM_CONTENT)
                            && jsonObject.getJSONObject(KEY_CUSTOM_CONTENT) != null) {

                        // position is read as text and parsed, so "3" gives TYPE_LOAN_DETAIL.
                        // "abc" gives -1, which createIntent sends to StartupActivity.
                        if (jsonObject.has(KEY_POSITION)) {
                            String positionTemp = jsonObject.getString(KEY_POSITION);
                            try {
                                position = Integer.valueOf(positionTemp);
                            } catch (Exception e) {
                                position = -1;
                            }
                        }
                        if (jsonObject.has(KEY_REDIRECT_URL)) {

                            redirectUrl = jsonObject.getString(KEY_REDIRECT_URL);
                        }
                        if (jsonObject.has(KEY_LOAN_ID)) {
                            loanId = jsonObject.getString(KEY_LOAN_ID);
                        }

                    }
                }
            }
        } catch (JSONException e) {
            /*
             * 注意，如果接受到格式不满足要求的字符串，可以将其作为数据
             */
            if (description == null || description.trim().equals("")) {
                // A description read before the failure is kept; only a blank one is replaced by
                // the raw text.
                description = json;
            }
            e.printStackTrace();
        } catch (Exception e) {
            if (description == null || description.trim().equals("")) {
                description = json;
            }
            e.printStackTrace();
        }

    }

    /**
     * Types 3 and 4 return null when loanId is null or redirectUrl is empty. Every other path
     * returns an intent. Type 5 picks the third main tab or LoginActivity from AccountSession, and
     * unknown types fall back to StartupActivity.
     */
    public Intent createIntent(Context context) {
        Intent intent = null;
        switch (position) {
            case TYPE_MAIN_HOME:
                intent = new Intent(context, MainTabActivity.class);
                intent.putExtra("KEY_FORECE_LOAD_DATA", true);
                intent.putExtra("KEY_INDEX", 0);
                break;
            case TYPE_MAIN_INVEST:
                intent = new Intent(context, MainTabActivity.class);
                intent.putExtra("KEY_FORECE_LOAD_DATA", true);
                intent.putExtra("KEY_INDEX", 1);
                break;
            case TYPE_LOAN_DETAIL:
                if (loanId != null) {
                    intent = new Intent(context, LoanDetailOfInvestActivity.class);
                    intent.putExtra("IntentKeyOfLoanId", loanId);
                }
                break;
            case TYPE_WEB:
                if (!AppInfoUtil.isEmptyOrNull(redirectUrl)) {
                    intent = new Intent(context, WebActivity.class);
                    intent.putExtra("URLKey", redirectUrl);
                }
                break;
            case TYPE_HOME_LOGIN_GATED:
                if (AccountSession.isInitialized()) {
                    intent = new Intent(context, MainTabActivity.class);
                    intent.putExtra("KEY_FORECE_LOAD_DATA", true);
                    intent.putExtra("KEY_INDEX", 2);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                }
                break;
            default:
                intent = new Intent(context, StartupActivity.class);

                break;
        }
        if (intent != null) {
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target instead of
            // stacking another one. NEW_TASK lets it start from outside an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        return intent;
    }

    public int generateNotificationId() {
        // The hash of a random UUID string gives a fresh int on each call, so two calls match only
        // by chance.
        return UUID.randomUUID().toString().hashCode();
    }

    public String getDescription() {
        return description;
    }

    public String getLoanId() {
        return loanId;
    }
}
