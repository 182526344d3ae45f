/*
 * Posts the client's request objects on the shared EventBus and waits for the matching response
 * posted back, with the shared server set up in listen. The test class registers itself as a
 * BaseResponse handler and collects every response in got. send clears that list, posts the
 * request and idles until a response of the wanted type is there. The tests cover login with a new
 * token after the server expires tokens, and the remaining-attempts count after a wrong password.
 * They also cover SMS-code registration with a refused and an accepted code, and reading the loan
 * list over two pages.
 */
package com.braviren.client.yidai.request2;

import static com.braviren.client.yidai.AppTestSupport.idleUntil;
import static com.braviren.client.yidai.AppTestSupport.login;
import static com.braviren.client.yidai.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BaseRequest;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.request.BaseResponse;
import com.braviren.client.yidai.request.GetLoanListRequest;
import com.braviren.client.yidai.request.GetLoanListResponse;
import com.braviren.client.yidai.request.LoginRequest;
import com.braviren.client.yidai.request.LoginResponse;
import com.braviren.client.yidai.request.RegisterAccountResponse;
import com.braviren.client.yidai.request.SendVCodeRequest;
import com.braviren.client.yidai.request.SimpleRegisterAccountRequest;
import com.braviren.client.yidai.request.UserMessageRequest;
import com.braviren.client.yidai.request.UserMessageResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lending.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login, registration and loan-list jobs, sent through the client's request classes and RequestHelper. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest implements EventHandler<BaseResponse> {
    /**
     * Responses received while registered; cleared at the start of each send.
     */
    private final List<BaseResponse> got = new ArrayList<BaseResponse>();

    /**
     * Both entry points add to got, whichever the bus calls.
     */
    public void onEventMainThread(BaseResponse response) {
        handleEvent(response);
    }

    @Override
    public void handleEvent(BaseResponse response) {
        got.add(response);
    }

    @Before
    public void listen() {
        server();
        EventBus.getInstance().register(this);
    }

    @After
    public void stop() {
        // Unregistering stops this instance from collecting responses during later tests.
        EventBus.getInstance().unregister(this);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private <T extends BaseResponse> T send(BaseRequest request, final Class<T> type) {
        // Clearing first means only responses that arrive after this point can match.
        got.clear();
        EventBus.getInstance().post(request);
        final Object[] found = new Object[1];
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Keeps the last response of the wanted type, so if several arrive the newest
                // wins. Other types are ignored, but BaseResponse.class matches any response.
                for (BaseResponse r : got) {
                    if (type.isInstance(r)) {
                        found[0] = r;
                    }
                }
                return found[0] != null;
            }
        });
        // Unchecked cast; the stored object passed isInstance for this type.
        return (T) found[0];
    }

    private static String code(BaseResponse response) throws Exception {
        // Reads BaseResponse's declared code field by reflection; the field must be a String
        // declared on BaseResponse itself.
        Field f = BaseResponse.class.getDeclaredField("code");
        f.setAccessible(true);
        return (String) f.get(response);
    }

    @Test
    public void logIn() throws Exception {
        login("zhangsan", "abc12345");
        String token = LoginManager.getInstance().loadToken();
        UserMessageResponse me = send(new UserMessageRequest("t"), UserMessageResponse.class);
        assertTrue(me.isSuccess());
        assertEquals("zhangsan", me.getUserInfo().getNickName());

        LoginResponse wrong = send(new LoginRequest("lisi", "wrong-pwd", null), LoginResponse.class);
        assertTrue(wrong.isInvalidCredentials());
        // The expected remaining count is 5 minus the failures the server recorded for that user,
        // rather than a fixed number.
        assertEquals(5 - server().user("lisi").loginFails, wrong.getUserInfo().getSurplusNum());

        // After expiry, the same request must still succeed and leave a different token stored.
        server().expireTokens();
        me = send(new UserMessageRequest("t"), UserMessageResponse.class);
        assertTrue(me.isSuccess());
        assertNotEquals(token, LoginManager.getInstance().loadToken());
    }

    @Test
    public void register() throws Exception {
        // Same clock-based formula as RegistActivityTest.newPhone: 137 plus eight zero-padded
        // digits.
        String phone = "137" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
        String name = "u" + phone.substring(3);
        // BaseResponse.class accepts any response, so the reply taken is the last one present when
        // the wait ends.
        assertTrue(send(new SendVCodeRequest(1, phone), BaseResponse.class).isSuccess());
        String sms = server().lastSmsCode(phone);

        // Appending a digit makes the code differ from the one sent, so registration is refused.
        RegisterAccountResponse refused = send(new SimpleRegisterAccountRequest(name, "abc12345", phone, sms + "1"),
                RegisterAccountResponse.class);
        assertFalse(refused.isSuccess());
        assertEquals("M00007", code(refused));

        RegisterAccountResponse made = send(new SimpleRegisterAccountRequest(name, "abc12345", phone, sms),
                RegisterAccountResponse.class);
        assertTrue(made.isSuccess());
        assertFalse(made.getToken().isEmpty());
        Store.User user = server().user(name);
        assertEquals(phone, user.mobile);
        // A new account starts at step 1.
        assertEquals(1, user.step);
    }

    @Test
    public void loanListPages() throws Exception {
        List<String> listed = new ArrayList<String>();
        // The expected titles are the seeded loans whose status is not 700.
        for (Store.Loan loan : server().store().loans) {
            if (loan.status != 700) {
                listed.add(loan.title);
            }
        }
        int seeded = listed.size();
        GetLoanListResponse first = send(new GetLoanListRequest(1, 20), GetLoanListResponse.class);
        assertTrue(first.isSuccess());
        // The record count is the full total, while the first page holds at most 20 entries.
        assertEquals(seeded, first.getRecordCount());
        assertEquals(Math.min(20, seeded), first.getLoanList().size());
        List<String> titles = new ArrayList<String>();
        for (LoanProduct loan : first.getLoanList()) {
            titles.add(loan.title);
        }
        // Only two pages are read, so the checks below expect the listed loans to fit in 40.
        GetLoanListResponse second = send(new GetLoanListRequest(2, 20), GetLoanListResponse.class);
        for (LoanProduct loan : second.getLoanList()) {
            titles.add(loan.title);
        }
        assertEquals(listed.size(), titles.size());
        // The size check plus the containment check require both pages together to cover the
        // listed titles; their order is not checked.
        assertTrue(titles.containsAll(listed));
    }
}
