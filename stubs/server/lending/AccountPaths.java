/*
 * Serves the account paths of the lending server over shared in-memory state. register() binds
 * each path to a handler through srv.route, where the boolean says whether the request must carry
 * a token naming a user, who then arrives as r.user. Handlers read form fields through Req, change
 * the Store reached as s, and return the cd of the reply, or throw LendingServer.Fail for an error
 * code with its message. SMS codes, tokens and captchas are kept by srv, so a send path and its
 * check path must use the same mobile and purpose. Account setup moves through u.step in order: 1
 * at registration, 2 after bindBank, 3 after verifyAmount or a quick-pay binding, and 4 after
 * registPayPwd. Failed logins are counted per user, or in unknownFails for names that belong to no
 * user; from captchaAfter failures a captcha is required, and at loginTries an existing user is
 * locked for lockMinutes.
 */
package lending;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import lending.LendingServer.Req;
import lending.Store.Card;
import lending.Store.User;

/**
 * Account paths of the lending server stand-in: login, registration, SMS codes, the setup steps
 * (bank card, small amount, pay password), card changes, banks and areas, passwords and mobile,
 * account info, invitations and VIP codes.
 */
class AccountPaths extends Paths {
    /** Failed logins of user names that belong to no user. */
    private final Map<String, Integer> unknownFails = new HashMap<String, Integer>();

    AccountPaths(LendingServer srv) {
        super(srv);
    }

    @Override
    void register() {
        srv.route("/login/userLogin", false, this::login);
        srv.route("/login/logout", false, this::logout);
        srv.route("/user/userMessage", true, r -> userInfo(r.user));
        srv.route("/myAccount/accountMessage", true, this::accountMessage);
        srv.route("/regist/sendVCodeForAccount", false, this::sendRegistCode);
        srv.route("/regist/simpleregAccount", false, this::regist);
        srv.route("/regist/regAccount", false, this::regist);
        srv.route("/regist/sendVCodeForBindBank", true, r -> sms(r.user.mobile, "bindBank"));
        srv.route("/regist/sendVCodeForPayPwd", true, r -> sms(r.user.mobile, "payPwd"));
        srv.route("/regist/getIsVerify", true, r -> obj("isVerify", true, "phone", Store.maskMobile(r.user.mobile)));
        srv.route("/regist/bindBank", true, this::bindBank);
        srv.route("/regist/backForBindBank", true, r -> cardForm(r.user, r.user.pending, false));
        srv.route("/regist/getVBankInfo", true, this::smallAmountCard);
        srv.route("/regist/verifyAmount", true, this::verifyAmount);
        srv.route("/regist/registPayPwd", true, this::registPayPwd);
        srv.route("/regist/sendVCodeByQuickPay", true, r -> quickPayCode(r, false));
        srv.route("/regist/bindBankCardByQuickPay", true, r -> bindByQuickPay(r, false));
        srv.route("/modifyBindCard/getBindedInfo", true, this::bindedInfo);
        srv.route("/modifyBindCard/bindBank/", true, this::changeCard);
        srv.route("/modifyBindCard/backForBindBank/", true, r -> cardForm(r.user, r.user.change, true));
        srv.route("/modifyBindCard/verifyAmount/", true, this::verifyChangeAmount);
        srv.route("/modifyBindCard/sendVCodeByQuickPay", true, r -> quickPayCode(r, true));
        srv.route("/modifyBindCard/bindBankByQuickPay", true, r -> bindByQuickPay(r, true));
        srv.route("/bank/getBankCodes", false, r -> bankCodes(false));
        srv.route("/bank/getBankCodesForQuickPay", false, r -> bankCodes(true));
        srv.route("/bank/getBankListById", false, this::branches);
        srv.route("/bank/getVerifyBankCardChannel", true,
                r -> obj("verifyBankCardChannel", r.user.channel, "minPayAmount", s.seed.optString("minPayAmount")));
        srv.route("/area/getAllProvinceinfo", false, r -> provinces());
        srv.route("/area/getCityinfoByPcode", false, this::cities);
        srv.route("/findPassword/sendVerifyCodeforFindLoginPassword", false, this::sendFindCode);
        srv.route("/findPassword/checkVerifyCodeforFindLoginPassword", false, this::checkFindCode);
        srv.route("/findPassword/findLoginPwdByPhone", false, this::findPassword);
        srv.route("/common/sendPhoneVerifyCode", true, r -> sms(r.user.mobile, business(r)));
        srv.route("/common/checkVerifyCode", true, this::checkBusinessCode);
        srv.route("/updatePassword/reSetLoginPassword", true, this::resetPassword);
        srv.route("/updatePayPassword/resetPayPwdPhone", true, this::resetPayPassword);
        srv.route("/updateMobile/sendVerifyCodeforNewMobile", true, this::sendNewMobileCode);
        srv.route("/updateMobile/checkVerifyCodeforNewMobile", true, this::changeMobile);
        srv.route("/myInvite/getInviteData", true, this::inviteData);
        srv.route("/myInvite/getInviteLog", true, this::inviteLog);
        srv.route("/myInvite/getRebateLog", true, this::rebateLog);
        srv.route("/myExclusive/getEntCodeNames", true, this::entCodeNames);
        srv.route("/myExclusive/bindEntCode", true, this::bindEntCode);
        srv.route("/myExclusive/isBindedEntCode/", true, this::isBindedEntCode);
    }

    // ---- session ----

    private Object login(Req r) throws Exception {
        String name = r.text("userName"), pwd = r.str("password");
        need(!name.isEmpty() && pwd != null && !pwd.isEmpty(), "M00002", "请输入用户名和密码");
        int tries = s.seed.optInt("loginTries", 5), after = s.seed.optInt("captchaAfter", 3);
        User u = s.user(name);
        need(u == null || !u.frozen, "M01002", "账户已被永久锁定，请联系客服");
        need(u == null || u.lockedUntil < s.now(), "M01003", "密码错误次数过多，账户已被锁定，请稍后再试");
        Integer unknown = unknownFails.get(name);
        int fails = u != null ? u.loginFails : unknown == null ? 0 : unknown;
        if (fails >= after) {
            String vcode = r.text("vcode");
            JSONObject cd = obj("isVerfyCode", 1, "surplusNum", tries - fails);
            if (vcode.isEmpty()) throw new LendingServer.Fail("M01006", "请输入验证码", cd);
            if (!srv.checkCaptcha(name, vcode)) throw new LendingServer.Fail("M01006", "验证码错误", cd);
        }
        if (u == null || !u.password.equals(pwd)) {
            fails++;
            if (u == null) unknownFails.put(name, Math.min(fails, tries - 1));
            else u.loginFails = fails;
            if (u != null && fails >= tries) {
                u.loginFails = 0;
                u.lockedUntil = s.now() + s.seed.optInt("lockMinutes", 30) * 60000L;
                throw fail("M01003", "密码错误次数过多，账户已被锁定" + s.seed.optInt("lockMinutes", 30) + "分钟");
            }
            throw new LendingServer.Fail("M01001", "用户名或密码错误",
                    obj("isVerfyCode", fails >= after ? 1 : 0, "surplusNum", Math.max(1, tries - fails)));
        }
        u.loginFails = 0;
        return userInfo(u).put("token", srv.issueToken(u));
    }

    private Object logout(Req r) {
        for (String t : r.all("token")) srv.dropToken(t);
        return null;
    }

    /** The user summary of login and /user/userMessage (notes 6.1). */
    JSONObject userInfo(User u) throws Exception {
        long toCollect = 0, earned = 0;
        boolean invested = false;
        for (Store.Invest v : s.invests) {
            if (v.userId != u.id) continue;
            invested = true;
            Store.Loan l = s.loan(v.loanId);
            if (Store.repaid(l.status)) earned += s.interest(l, v.copies);
            else if (l.status != 700) toCollect += s.interest(l, v.copies);
        }
        for (Store.Flow f : s.flows) if (f.userId == u.id && f.type == 8) earned += f.amount;
        return obj("userId", u.id, "nickName", u.userName, "cash", Store.money(u.cash), "isInvest", invested,
                "totalEarnings", Store.money(earned), "toBeCollectedInterest", Store.money(toCollect),
                "mobile", u.mobile, "status", u.step, "canErnie", u.ernieChances > 0 ? 1 : 0, "isVerfyCode", 0,
                "surplusNum", s.seed.optInt("loginTries", 5) - u.loginFails);
    }

    private Object accountMessage(Req r) {
        User u = r.user;
        Card c = u.card;
        return obj("isRealName", String.valueOf(u.realName != null), "realName", u.realName == null ? "" : u.realName,
                "phone", Store.maskMobile(u.mobile), "isPayPwd", String.valueOf(u.payPwd != null),
                "isBankCard", String.valueOf(c != null), "bankName", c == null ? "" : c.bankName,
                "cardNo", c == null ? "" : Store.maskCard(c.cardNo));
    }

    // ---- registration ----

    private Object sms(String mobile, String purpose) {
        srv.sendSms(mobile, purpose);
        return null;
    }

    private Object sendRegistCode(Req r) {
        String phone = r.text("phone");
        need(isMobile(phone), "M00002", "请输入正确的手机号");
        need(s.byMobile(phone) == null, "M00011", "该手机号已注册");
        return sms(phone, "regist");
    }

    private Object regist(Req r) throws Exception {
        String phone = r.text("phone"), name = r.text("nickname"), pwd = r.str("password"), code = r.text("phoneVerify");
        String invite = r.text("recommended");
        if (name.isEmpty()) name = phone;
        need(isMobile(phone), "M00002", "请输入正确的手机号");
        need(goodPassword(pwd), "M00002", "密码长度应为8-20位");
        need(s.byMobile(phone) == null, "M00011", "该手机号已注册");
        need(s.user(name) == null, "M01007", "用户名已存在");
        // The quick registration screen has no code step and sends none; a code sent must be right.
        need(code.isEmpty() || srv.checkSms(phone, "regist", code, true), "M00007", "手机验证码错误");
        User inviter = invite.isEmpty() ? null : s.byInviteCode(invite);
        need(invite.isEmpty() || inviter != null, "M04001", "邀请码不存在");
        User u = new User();
        for (User o : s.users) u.id = Math.max(u.id, o.id + 1);
        u.userName = name;
        u.mobile = phone;
        u.password = pwd;
        u.step = 1;
        u.channel = s.seed.optInt("defaultChannel", 2);
        u.ernieChances = 1;
        u.registered = s.now();
        u.invitedBy = inviter == null ? null : inviter.inviteCode;
        do {
            u.inviteCode = "" + (char) ('A' + s.random.nextInt(26)) + (char) ('A' + s.random.nextInt(26)) + s.newCode(4);
        } while (s.byInviteCode(u.inviteCode) != null);
        s.users.add(u);
        s.addMessage(u, "欢迎注册", "<p>欢迎加入，请完成银行卡绑定后开始投资。</p>");
        return obj("token", srv.issueToken(u));
    }

    // ---- bank card, small amount, pay password ----

    /** The card a form describes, checked against the banks, areas and branches of the seed. */
    private Card cardFrom(Req r, boolean quickPay) throws Exception {
        Card c = new Card();
        JSONObject bank = s.bank(r.text("bankCode"));
        need(bank != null, "M03001", "请选择开户银行");
        need(!quickPay || bank.getBoolean("quickPay"), "M03001", bank.getString("name") + "暂不支持快捷支付");
        c.bankCode = bank.getString("code");
        c.bankName = bank.getString("name");
        c.isArea = String.valueOf(bank.getInt("isArea"));
        c.cardNo = r.text("cardNo").replace(" ", "");
        need(c.cardNo.matches("\\d{12,19}") && luhn(c.cardNo), "M03001", "银行卡号不正确");
        // Codes come in provinceCode/cityCode and names in bankProvince/bankCity (both binding screens).
        JSONObject province = area(s.seed.getJSONArray("areas"), "code", "name", r.text("provinceCode"), r.text("bankProvince"));
        need(province != null, "M03001", "请选择开户行所在地");
        JSONObject city = area(province.getJSONArray("cities"), "code", "name", r.text("cityCode"), r.text("bankCity"));
        need(city != null, "M03001", "请选择开户行所在城市");
        c.province = province.getString("name");
        c.provinceCode = province.getString("code");
        c.city = city.getString("name");
        c.cityCode = city.getString("code");
        String branch = r.text("accountBankId");
        JSONArray branches = bank.getJSONArray("branches");
        for (int i = 0; i < branches.length(); i++) {
            JSONObject b = branches.getJSONObject(i);
            if (b.getString("id").equals(branch) || b.getString("name").equals(branch)) {
                c.branchId = b.getString("id");
                c.branchName = b.getString("name");
            }
        }
        need(!"0".equals(c.isArea) || !c.branchId.isEmpty(), "M03001", "请选择所属支行");
        c.mobile = r.text("phoneNo");
        return c;
    }

    private static JSONObject area(JSONArray list, String codeKey, String nameKey, String a, String b) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (a.equals(o.getString(codeKey)) || b.equals(o.getString(nameKey))) return o;
        }
        return null;
    }

    private static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private void identity(Req r, User u) {
        String name = r.text("realName"), idNo = r.text("idNo");
        need(!name.isEmpty(), "M00002", "请输入真实姓名");
        need(idNo.matches("\\d{15}|\\d{17}[\\dXx]"), "M00002", "身份证号不正确");
        u.realName = name;
        u.idNo = idNo.toUpperCase();
    }

    private void needStep(User u, int lo, int hi) {
        need(u.step >= lo && u.step <= hi, "M03003", u.step > hi ? "您已完成该步骤" : "请先完成前面的开户步骤");
    }

    private void printAmount(User u, String amount) {
        System.out.println("AMOUNT " + u.userName + " " + amount);
    }

    /** Step 1 by withholding: keeps the card, sends it a small amount and moves to step 2. */
    private Object bindBank(Req r) throws Exception {
        User u = r.user;
        needStep(u, 1, 2);
        Card c = cardFrom(r, false);
        need(srv.checkSms(u.mobile, "bindBank", r.text("phoneVerify"), true), "M00007", "手机验证码错误");
        identity(r, u);
        c.mobile = u.mobile;
        u.pending = c;
        u.smallAmount = s.pickSmallAmount();
        printAmount(u, u.smallAmount);
        u.step = 2;
        return null;
    }

    /** The card form as submitted earlier (12 keys, or 13 with phone for a card change). */
    private Object cardForm(User u, Card pending, boolean withPhone) throws Exception {
        Card c = pending != null ? pending : u.card != null ? u.card : new Card();
        JSONObject o = new JSONObject().put("realName", u.realName == null ? "" : u.realName)
                .put("idNo", u.idNo == null ? "" : u.idNo);
        if (withPhone) o.put("phone", u.mobile);
        return o.put("isArea", c.isArea).put("cardNo", c.cardNo).put("bankCode", c.bankCode).put("bankName", c.bankName)
                .put("accountBankId", c.branchId).put("accountBankName", c.branchName).put("bankProvince", c.province)
                .put("provinceCode", c.provinceCode).put("bankCity", c.city).put("cityCode", c.cityCode);
    }

    private Object smallAmountCard(Req r) {
        Card c = r.user.pending;
        need(c != null, "M03003", "请先绑定银行卡");
        return obj("bankName", c.bankName, "cardNo", Store.maskCard(c.cardNo));
    }

    private Object verifyAmount(Req r) {
        User u = r.user;
        needStep(u, 2, 2);
        need(u.pending != null, "M03003", "请先绑定银行卡");
        need(Store.fen(r.text("amount")) == Store.fen(u.smallAmount), "M03002", "验证金额不正确，请查看银行卡收款记录");
        u.card = u.pending;
        u.pending = null;
        u.smallAmount = null;
        u.step = 3;
        return null;
    }

    private Object registPayPwd(Req r) {
        User u = r.user;
        needStep(u, 3, 3);
        String pwd = r.str("payPwd");
        need(goodPassword(pwd), "M00002", "支付密码长度应为8-20位");
        need(!pwd.equals(u.password), "M00002", "支付密码不能与登录密码相同");
        need(srv.checkSms(u.mobile, "payPwd", r.text("phoneVerify"), true), "M00007", "手机验证码错误");
        u.payPwd = pwd;
        u.payErrors = 0;
        u.step = 4;
        return null;
    }

    /** Quick pay: the bank texts a code to the mobile the card was opened with. */
    private Object quickPayCode(Req r, boolean change) throws Exception {
        User u = r.user;
        if (change) need(u.card != null, "M03003", "您尚未绑定银行卡");
        else needStep(u, 1, 2);
        Card c = cardFrom(r, true);
        if (!change) identity(r, u);
        need(isMobile(c.mobile), "M00002", "请输入银行预留手机号");
        return sms(c.mobile, "quickPay");
    }

    /** Quick pay binds and verifies in one step: step 3, or the new card for a change. */
    private Object bindByQuickPay(Req r, boolean change) throws Exception {
        User u = r.user;
        if (change) need(u.card != null, "M03003", "您尚未绑定银行卡");
        else needStep(u, 1, 2);
        Card c = cardFrom(r, true);
        need(srv.checkSms(c.mobile, "quickPay", r.text("phoneVerify"), true), "M00007", "手机验证码错误");
        if (!change) {
            identity(r, u);
            u.step = 3;
            u.pending = null;
        }
        u.card = c;
        return null;
    }

    private Object bindedInfo(Req r) throws Exception {
        User u = r.user;
        need(u.card != null, "M03003", "您尚未绑定银行卡");
        return obj("verifyBankCardChannel", String.valueOf(u.channel), "toView", u.change != null ? "2" : "1",
                "realName", u.realName, "idNo", u.idNo, "phone", u.mobile,
                "bankName", (u.change != null ? u.change : u.card).bankName,
                "cardNo", Store.maskCard((u.change != null ? u.change : u.card).cardNo),
                "minPayAmount", s.seed.optString("minPayAmount"));
    }

    /** A card change by withholding: keeps the new card and sends it a small amount. */
    private Object changeCard(Req r) throws Exception {
        User u = r.user;
        need(u.card != null, "M03003", "您尚未绑定银行卡");
        Card c = cardFrom(r, false);
        need(srv.checkSms(u.mobile, "bindBank", r.text("phoneVerify"), true), "M00007", "手机验证码错误");
        c.mobile = u.mobile;
        u.change = c;
        u.changeAmount = s.pickSmallAmount();
        printAmount(u, u.changeAmount);
        return obj("bankName", c.bankName, "cardNo", Store.maskCard(c.cardNo));
    }

    private Object verifyChangeAmount(Req r) {
        User u = r.user;
        need(u.change != null, "M03003", "请先提交新的银行卡");
        need(Store.fen(r.text("amount")) == Store.fen(u.changeAmount), "M03002", "验证金额不正确，请查看银行卡收款记录");
        u.card = u.change;
        u.change = null;
        u.changeAmount = null;
        return null;
    }

    // ---- banks and areas ----

    private Object bankCodes(boolean quickPay) throws Exception {
        JSONArray first = new JSONArray(), other = new JSONArray(), banks = s.seed.getJSONArray("banks");
        for (int i = 0; i < banks.length(); i++) {
            JSONObject b = banks.getJSONObject(i);
            if (quickPay && !b.getBoolean("quickPay")) continue;
            // The client shows pubValue and sends pubName as the bank code.
            JSONObject o = obj("pubValue", b.getString("name"), "pubName", b.getString("code"),
                    "isArea", b.getInt("isArea"), "pubCode", b.getString("code"));
            (b.getBoolean("first") ? first : other).put(o);
        }
        return obj("show_bankCode_first", first, "show_bankCode_other", other);
    }

    /** Branches of a bank whose name holds the keyword; bankCodeKey is "code_keyword". */
    private Object branches(Req r) throws Exception {
        String key = r.text("bankCodeKey");
        int cut = key.indexOf('_');
        String code = cut < 0 ? key : key.substring(0, cut), word = cut < 0 ? "" : key.substring(cut + 1);
        if (word.equals("null")) word = "";
        JSONArray out = new JSONArray();
        JSONObject bank = s.bank(code);
        JSONArray b = bank == null ? new JSONArray() : bank.getJSONArray("branches");
        for (int i = 0; i < b.length(); i++) {
            String name = b.getJSONObject(i).getString("name");
            if (name.contains(word)) out.put(obj("bankName", name, "bankId", b.getJSONObject(i).getString("id")));
        }
        return out;
    }

    private Object provinces() throws Exception {
        JSONArray out = new JSONArray(), areas = s.seed.getJSONArray("areas");
        for (int i = 0; i < areas.length(); i++) {
            out.put(obj("pifCode", areas.getJSONObject(i).getString("code"), "pifName", areas.getJSONObject(i).getString("name")));
        }
        return out;
    }

    private Object cities(Req r) throws Exception {
        JSONObject p = area(s.seed.getJSONArray("areas"), "code", "name", r.text("pcode"), r.text("pcode"));
        JSONArray out = new JSONArray(), c = p == null ? new JSONArray() : p.getJSONArray("cities");
        for (int i = 0; i < c.length(); i++) {
            out.put(obj("citCode", c.getJSONObject(i).getString("code"), "citName", c.getJSONObject(i).getString("name")));
        }
        return out;
    }

    // ---- passwords and mobile ----

    private Object sendFindCode(Req r) {
        String phone = r.text("phone");
        need(isMobile(phone), "M00002", "请输入正确的手机号");
        need(s.byMobile(phone) != null, "M01009", "该手机号未注册");
        return sms(phone, "findPwd");
    }

    private Object checkFindCode(Req r) {
        need(srv.checkSms(r.text("phone"), "findPwd", r.text("phoneVerify"), false), "M00007", "手机验证码错误");
        return null;
    }

    private Object findPassword(Req r) {
        User u = s.byMobile(r.text("phone"));
        need(u != null, "M01009", "该手机号未注册");
        need(goodPassword(r.str("newPwd")), "M00002", "密码长度应为8-20位");
        need(srv.checkSms(u.mobile, "findPwd", r.text("phoneVerify"), true), "M00007", "手机验证码错误");
        u.password = r.str("newPwd");
        u.loginFails = 0;
        u.lockedUntil = 0;
        return null;
    }

    private String business(Req r) {
        String type = r.text("bussinessType");
        need(type.equals("updatePhone1") || type.equals("updateLonPwd") || type.equals("updatePayPwd"), "M00002", "业务类型不正确");
        return type;
    }

    private Object checkBusinessCode(Req r) {
        String type = business(r);
        need(srv.checkSms(r.user.mobile, type, r.text("phoneVerify"), false), "M00007", "手机验证码错误");
        if (type.equals("updatePayPwd")) {
            need(r.user.idNo != null && r.user.idNo.equalsIgnoreCase(r.text("idCardNo")), "M00004", "身份证号不正确");
        }
        return null;
    }

    private Object resetPassword(Req r) {
        User u = r.user;
        need(goodPassword(r.str("newPwd")), "M00002", "密码长度应为8-20位");
        need(srv.checkSms(u.mobile, "updateLonPwd", r.text("phoneVerify"), true), "M00007", "手机验证码错误");
        u.password = r.str("newPwd");
        return null;
    }

    private Object resetPayPassword(Req r) {
        User u = r.user;
        String pwd = r.str("newPayPwd");
        need(goodPassword(pwd), "M00002", "支付密码长度应为8-20位");
        need(!pwd.equals(u.password), "M00002", "支付密码不能与登录密码相同");
        need(srv.checkSms(u.mobile, "updatePayPwd", r.text("phoneVerify"), true), "M00007", "手机验证码错误");
        u.payPwd = pwd;
        u.payErrors = 0;
        return null;
    }

    private Object sendNewMobileCode(Req r) {
        String phone = r.text("phone");
        need(isMobile(phone), "M00002", "请输入正确的手机号");
        need(s.byMobile(phone) == null, "M00011", "该手机号已被使用");
        return sms(phone, "newMobile");
    }

    private Object changeMobile(Req r) {
        User u = r.user;
        String phone = r.text("newPhone");
        need(isMobile(phone), "M00002", "请输入正确的手机号");
        need(s.byMobile(phone) == null, "M00011", "该手机号已被使用");
        need(srv.checkSms(u.mobile, "updatePhone1", r.text("oldPhoneVerify"), false), "M00007", "原手机验证码错误");
        need(srv.checkSms(phone, "newMobile", r.text("newPhoneVerify"), true), "M00007", "新手机验证码错误");
        srv.checkSms(u.mobile, "updatePhone1", r.text("oldPhoneVerify"), true);
        u.mobile = phone;
        return null;
    }

    // ---- invitations and VIP codes ----

    private List<User> invited(User u) {
        List<User> out = new ArrayList<User>();
        for (User o : s.users) if (u.inviteCode.equalsIgnoreCase(String.valueOf(o.invitedBy))) out.add(o);
        Collections.sort(out, (a, b) -> Long.compare(b.registered, a.registered));
        return out;
    }

    private Object inviteData(Req r) {
        User u = r.user;
        long paid = 0, due = 0;
        for (Store.Rebate b : s.rebates) {
            if (b.userId == u.id) {
                if (b.paid) paid += b.amount;
                else due += b.amount;
            }
        }
        return obj("successIncome", Store.money(paid), "backIncome", Store.money(due),
                "peopleCount", String.valueOf(invited(u).size()), "myInviteCode", u.inviteCode,
                "myInviteUrl", srv.url("/mobile/regist?recommended=" + u.inviteCode),
                "myInviteTitle", "注册送好礼，邀请好友一起投资",
                "myInviteContent", "我在这里投资理财，注册时填写我的邀请码" + u.inviteCode + "，一起赚收益！");
    }

    private Object inviteLog(Req r) throws Exception {
        JSONObject cd = new JSONObject();
        JSONArray list = new JSONArray();
        for (User o : LendingServer.page(invited(r.user), r, 10, cd)) {
            list.put(obj("nickName", Store.maskName(o.userName), "time", Store.time(o.registered)));
        }
        return cd.put("messageList", list);
    }

    private Object rebateLog(Req r) throws Exception {
        List<Store.Rebate> mine = new ArrayList<Store.Rebate>();
        for (Store.Rebate b : s.rebates) if (b.userId == r.user.id) mine.add(b);
        Collections.sort(mine, (a, b) -> Long.compare(b.time, a.time));
        JSONObject cd = new JSONObject();
        JSONArray list = new JSONArray();
        for (Store.Rebate b : LendingServer.page(mine, r, 10, cd)) {
            list.put(obj("amount", Store.yuan(b.amount), "status", b.paid ? "1" : "0", "time", Store.time(b.time),
                    "remark", b.remark));
        }
        return cd.put("messageList", list);
    }

    private Object entCodeNames(Req r) throws Exception {
        JSONArray names = new JSONArray();
        for (String c : r.user.entCodes) names.put(entName(c));
        return obj("entCodeNames", names);
    }

    private Object bindEntCode(Req r) throws Exception {
        String code = r.text("code");
        need(!code.isEmpty(), "M05001", "请输入VIP码");
        JSONObject e = s.entCode(code);
        need(e != null, "M05002", "VIP码不存在");
        need(!r.user.entCodes.contains(e.getString("code")), "M05003", "您已绑定该VIP码");
        r.user.entCodes.add(e.getString("code"));
        return obj("codeId", e.getString("id"), "codeValue", e.getString("code"), "codeName", e.getString("name"));
    }

    private Object isBindedEntCode(Req r) throws Exception {
        JSONObject e = s.entCode(r.text("entCode"));
        need(e != null, "M05002", "VIP码不存在");
        return obj("isBinded", r.user.entCodes.contains(e.getString("code")), "entName", e.getString("name"));
    }
}
