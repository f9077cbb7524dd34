/*
 * Robolectric tests of start-up routing and SMS-code login. Each case seeds or clears the stored
 * login, launches the app with startApp and checks which activity opens and what GlobalSetting
 * holds afterwards. The test server (`server`) issues the captchas and tokens, so the tests read
 * the expected code from it rather than hard-coding one.
 */
package com.brilafen.teacher.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brilafen.teacher.AppTestBase;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.ui.LoginActivity;
import com.brilafen.teacher.login.ui.RegisterFiristPageActivity;
import com.brilafen.teacher.login.ui.RegisterSuccessActivity;
import com.brilafen.teacher.mian.ui.MainActivity;

import org.junit.Test;

/**
 * J1 start routing and J2 SMS login, against the backend stand-in.
 */
public class LoginTest extends AppTestBase {

    @Test
    public void startRoutesByTheStoredLogin() {
        // With the stored login of APPROVED the app opens MainActivity directly.
        loginAs(APPROVED);
        assertEquals(MainActivity.class, startApp().getClass());

        // The unregistered phone, whose teacher has tch_status 0, is routed to registration step
        // 1.
        loginAs("13912345678");
        assertEquals(RegisterFiristPageActivity.class, startApp().getClass());

        // A token the stand-in no longer knows (605): back to login, the stored login cleared.
        GlobalSetting.saveToken("stale-token");
        // Routing is decided by the server's answer to the stored token, not by the token's
        // presence alone.
        assertEquals(LoginActivity.class, startApp().getClass());
        assertFalse(GlobalSetting.isTestUserLogin());

        // Last: the audit screen reads the teacher again and stores the answer even once closed.
        loginAs(UNDER_REVIEW);
        assertEquals(RegisterSuccessActivity.class, startApp().getClass());
    }

    @Test
    public void smsCodeLogsInAndRoutes() {
        Activity login = startApp();
        EditText phone = login.findViewById(R.id.main_et_phone);
        EditText code = login.findViewById(R.id.main_et_code);
        TextView send = login.findViewById(R.id.main_btn_sendCode);

        // Ten digits fail the phone check, so the error is set on the phone field itself.
        phone.setText("1380000000");
        clickAfterPause(send);
        assertEquals("请输入正确的手机号", phone.getError().toString());

        phone.setText(APPROVED);
        clickAfterPause(send);
        // The button turns unclickable while the countdown runs; waiting on both conditions keeps
        // the label from being read too early.
        waitUntil("the code to be sent", () -> server.captcha(APPROVED) != null && !send.isClickable());
        assertEquals("30s秒重发", send.getText().toString());
        // 31 s of idle time outlasts the 30 s countdown, so the label returns to the resend text.
        idleFor(31_000);
        assertEquals("重新发送", send.getText().toString());

        // Chooses a code that surely differs from the issued one: if the server issued 0000, 1111
        // is typed, otherwise 0000.
        code.setText("0000".equals(server.captcha(APPROVED)) ? "1111" : "0000");
        clickAfterPause(login.findViewById(R.id.login_btn_login));
        waitUntil("the wrong code to be refused", () -> code.getError() != null);
        assertEquals("请输入正确的验证码", code.getError().toString());
        // A refused code must leave no token stored.
        assertNull(GlobalSetting.getFdUserToken());

        code.setText(server.captcha(APPROVED));
        clickAfterPause(login.findViewById(R.id.login_btn_login));
        // awaitNext returns the activity started after the successful login.
        Activity next = awaitNext();
        assertEquals(MainActivity.class, next.getClass());
        assertTrue(login.isFinishing());
        // 1001 is the uid the server holds for APPROVED, and the stored token must be one the
        // server issued.
        assertEquals(1001, GlobalSetting.getUserInfo().getUid());
        assertTrue(server.state().tokens.containsKey(GlobalSetting.getFdUserToken()));
    }

    @Test
    public void aNewPhoneBecomesANewTeacherAtRegistration() {
        Activity login = startApp();
        ((EditText) login.findViewById(R.id.main_et_phone)).setText("13912345678");
        clickAfterPause(login.findViewById(R.id.main_btn_sendCode));
        waitUntil("the code to be sent", () -> server.captcha("13912345678") != null);
        ((EditText) login.findViewById(R.id.main_et_code)).setText(server.captcha("13912345678"));
        clickAfterPause(login.findViewById(R.id.login_btn_login));
        assertEquals(RegisterFiristPageActivity.class, awaitNext().getClass());
        // A new phone is stored with tch_status 0, which is what sends it to registration.
        assertEquals(0, GlobalSetting.getUserInfo().getTch_status());
    }
}
