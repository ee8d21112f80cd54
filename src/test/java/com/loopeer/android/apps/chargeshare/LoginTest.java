/*
 * Tests the drawer's account header and items, the login screen's captcha flow, the toolbar's
 * my-charger item and the LoginForm rules. FeedbackTest reuses the static helpers openMain, user,
 * tapDrawer and started to open its screens. Every test starts with no stored account and with the
 * API server running. The server handle is kept so that a test can read the captcha the server
 * recorded as sent. started reads Robolectric's queue of started intents, so each call takes one
 * intent off the queue and returns null once none is left.
 */
package com.loopeer.android.apps.chargeshare;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;

import com.loopeer.android.apps.chargeshare.binding.ActivityLoginBinding;
import com.loopeer.android.apps.chargeshare.binding.NavHeaderBinding;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.android.apps.chargeshare.model.User;
import com.loopeer.android.apps.chargeshare.model.form.LoginForm;
import com.loopeer.android.apps.chargeshare.ui.activity.AboutActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.ChargeOfferActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.EditChargeOfferActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.FeedbackActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.LoginActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.MainActivity;
import com.loopeer.android.apps.chargeshare.util.AccountStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer, login and the my-charger menu, and the login rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * An eleven-digit number the login form accepts. FeedbackTest also expects it as the prefilled
     * contact.
     */
    static final String PHONE = "13812345678";
    /**
     * Both the drawer's policy item and the login screen's agreement link must pass this address
     * to the web screen.
     */
    static final String AGREEMENT_URL = "https://service.example/api/v1/system/document/Protocol";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startApi();
        AccountStore.clearAccount();
    }

    @After
    public void tearDown() {
        AccountStore.clearAccount();
    }

    static MainActivity openMain() {
        // The fix is given before building, so the main screen has a location from the start.
        // setup() takes the activity through create, start and resume.
        AppTestSupport.giveLocation(AppTestSupport.LATITUDE, AppTestSupport.LONGITUDE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A logged-in user with a fixed id, a token and PHONE. Pass null as charger for an account
     * without a charger, which changes where the my-charger item leads.
     */
    static User user(ChargePoint charger) {
        User user = new User();
        user.id = "7";
        user.token = "t";
        user.phone = PHONE;
        user.charger = charger;
        return user;
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Runs the drawer item's action as if it were tapped, without opening the drawer.
     */
    static void tapDrawer(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav)).getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void drawerShowsAccountOpensPagesAndLogsOut() throws Exception {
        MainActivity main = openMain();
        NavigationView nav = main.findViewById(R.id.nav);
        NavHeaderBinding header = DataBindingUtil.getBinding(nav.getHeaderView(0));
        // When logged out, the header button reads as login and the logout item is hidden.
        assertEquals("登录", header.loginButton.getText().toString());
        assertFalse(nav.getMenu().findItem(R.id.nav_logout).isVisible());
        header.loginButton.performClick();
        assertTrue(AppTestSupport.next() instanceof LoginActivity);

        AccountStore.setAccount(user(null));
        // Setting the account updates the header at once. The phone is masked to its first three
        // and last two digits, so 13812345678 shows as 138******78.
        assertEquals("138******78", header.loginButton.getText().toString());
        assertTrue(nav.getMenu().findItem(R.id.nav_logout).isVisible());

        // Each drawer tap starts one intent, and started() reads them back in the same order.
        tapDrawer(main, R.id.nav_policy);
        Intent web = started();
        assertEquals(AGREEMENT_URL, web.getStringExtra("extra_url"));
        assertEquals("用户协议", web.getStringExtra("extra_title"));
        tapDrawer(main, R.id.nav_feedback);
        assertEquals(FeedbackActivity.class.getName(), started().getComponent().getClassName());
        tapDrawer(main, R.id.nav_about);
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());

        // Logout first shows a confirmation dialog, and the account stays stored until its
        // positive button is clicked.
        tapDrawer(main, R.id.nav_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AccountStore.hasAccount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work, so the logout and the header refresh finish before the
        // checks.
        AppTestSupport.advance(0);
        assertFalse(AccountStore.hasAccount());
        assertEquals("登录", header.loginButton.getText().toString());
        assertFalse(nav.getMenu().findItem(R.id.nav_logout).isVisible());
    }

    @Test
    public void loginWithTheSentCaptchaStoresTheUserAndOpensMain() throws Exception {
        NavigationView nav = openMain().findViewById(R.id.nav);
        ((NavHeaderBinding) DataBindingUtil.getBinding(nav.getHeaderView(0))).loginButton.performClick();
        LoginActivity login = AppTestSupport.next();
        // The phone view sits inside the login layout, so findBinding on it returns the binding of
        // the whole layout.
        ActivityLoginBinding binding = DataBindingUtil.findBinding(login.findViewById(R.id.phone));
        Button captcha = binding.captchaButton;
        // The captcha button stays disabled until the phone is valid: ten digits leave it off, and
        // the eleven digits of PHONE turn it on.
        assertFalse(captcha.isEnabled());
        binding.phoneEdit.setText("1381234567");
        assertFalse(captcha.isEnabled());
        binding.phoneEdit.setText(PHONE);
        assertTrue(captcha.isEnabled());
        Spanned policy = (Spanned) binding.policy.getText();
        ClickableSpan[] links = policy.getSpans(0, policy.length(), ClickableSpan.class);
        // The agreement text ends with its clickable span. The text from the first span's start to
        // the end must be exactly the link text, and clicking the span opens the agreement
        // address.
        assertEquals("《用户协议》", policy.subSequence(policy.getSpanStart(links[0]), policy.length()).toString());
        links[0].onClick(binding.policy);
        assertEquals(AGREEMENT_URL, started().getStringExtra("extra_url"));

        captcha.performClick();
        // The server records the code it sent to this phone, and the test types that code in
        // later.
        String code = server.sentCaptcha(PHONE);
        assertNotNull(code);
        // One second into the countdown the button is disabled, and its text shows a count from 50
        // to 59.
        AppTestSupport.advance(1000);
        assertFalse(captcha.isEnabled());
        assertTrue(captcha.getText().toString().matches("5\\d秒后重新获取"));

        // A two-character code fails the form's length check: the captcha error toast shows and no
        // dialog opens.
        binding.captchaEdit.setText("12");
        binding.loginButton.performClick();
        assertEquals(login.getString(R.string.err_captcha), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        binding.captchaEdit.setText(code);
        binding.loginButton.performClick();
        // Login goes through the server. Once the account is stored, login must start the main
        // screen and finish.
        AppTestSupport.waitUntil(AccountStore::hasAccount);
        assertEquals(PHONE, AccountStore.getAccount().phone);
        assertTrue(AppTestSupport.next() instanceof MainActivity);
        assertTrue(login.isFinishing());
    }

    @Test
    public void myChargerMenuFollowsAccountAndCharger() throws Exception {
        MainActivity main = openMain();
        // With no account, the my-charger item sends the user to login.
        shadowOf(main).clickMenuItem(R.id.my_charge);
        assertTrue(AppTestSupport.next() instanceof LoginActivity);

        AccountStore.setAccount(user(null));
        shadowOf(main).clickMenuItem(R.id.my_charge);
        // Logged in without a charger, the item opens the publishing screen with no charger extra.
        Intent publish = started();
        assertEquals(EditChargeOfferActivity.class.getName(), publish.getComponent().getClassName());
        assertFalse(publish.hasExtra("extra_charger"));

        ChargePoint charger = new ChargePoint();
        charger.id = "3";
        // With a charger on the account, the item opens that charger's offer screen and passes the
        // charger as a serializable extra.
        AccountStore.setAccount(user(charger));
        shadowOf(main).clickMenuItem(R.id.my_charge);
        Intent offer = started();
        assertEquals(ChargeOfferActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("3", ((ChargePoint) offer.getSerializableExtra("extra_charger")).id);
    }

    @Test
    public void myChargerMenuWaitsForTheFirstFix() {
        // Permissions are granted but, unlike in openMain, no fix is given. The screen is
        // therefore still locating, so the item only toasts and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountStore.setAccount(user(null));
        shadowOf(main).clickMenuItem(R.id.my_charge);
        assertEquals(main.getString(R.string.toaster_locating), ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void loginFormTellsTheFirstFaultAndEnablesByLength() {
        LoginForm form = new LoginForm();
        // Each index is one case, and toasts[i] is the expected error message, with 0 meaning the
        // form is valid. Index 1 has a good captcha but a bad phone, and index 3 a good phone but
        // a three-digit captcha, so each case reports only its first fault.
        String[] phones = {null, "23812345678", PHONE, PHONE, PHONE};
        String[] captchas = {"1234", "1234", null, "123", "1234"};
        int[] toasts = {R.string.empty_phone, R.string.err_phone, R.string.empty_captcha, R.string.err_captcha, 0};
        for (int i = 0; i < phones.length; i++) {
            // Clears the toasts between cases, so the count below belongs to this case alone.
            ShadowToast.reset();
            form.setPhone(phones[i]);
            form.setCaptcha(captchas[i]);
            // isLoginValidated returns whether the form is valid and also toasts the first fault,
            // exactly once.
            assertEquals(toasts[i] == 0, form.isLoginValidated());
            assertEquals(toasts[i] == 0 ? 0 : 1, ShadowToast.shownToastCount());
            if (toasts[i] != 0)
                assertEquals(RuntimeEnvironment.getApplication().getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            // isEnable checks only that both fields are present and that the captcha has four
            // characters. It does not check the phone's form, so case 1 with a bad phone is
            // enabled and case 3 with three digits is not.
            assertEquals(phones[i] != null && captchas[i] != null && captchas[i].length() == 4, form.isEnable());
        }
    }

    @Test
    public void captchaButtonWaitsForTheCountdownToEnd() {
        // Builds the login screen directly, without the main screen or the drawer.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = DataBindingUtil.findBinding(login.findViewById(R.id.phone));
        binding.phoneEdit.setText(PHONE);
        binding.captchaButton.performClick();
        // Clearing and re-entering the phone would enable the button by length alone, but it must
        // stay disabled while the countdown runs.
        binding.phoneEdit.setText("");
        binding.phoneEdit.setText(PHONE);
        assertFalse(binding.captchaButton.isEnabled());
        // After the full 60 seconds the button is enabled again and its text returns to the send
        // label.
        AppTestSupport.advance(60000);
        assertTrue(binding.captchaButton.isEnabled());
        assertEquals(login.getString(R.string.login_captcha_send), binding.captchaButton.getText().toString());
    }
}
