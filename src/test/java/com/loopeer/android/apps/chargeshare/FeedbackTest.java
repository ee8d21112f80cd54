/*
 * Robolectric tests that reach the feedback, about and manual screens through the main screen's
 * drawer, then check the feedback form's limits and its submission. Each test starts the API
 * server and clears the stored account in setUp, and clears it again in tearDown, so an account
 * set by one test never leaks into the next. openFeedback must run before the feedback, binding
 * and commit fields are used, because it fills all three from the activity it opens. Text watchers
 * and server round trips are driven through AppTestSupport.advance and waitUntil.
 */
package com.loopeer.android.apps.chargeshare;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopeer.android.apps.chargeshare.binding.ActivityFeedbackBinding;
import com.loopeer.android.apps.chargeshare.ui.activity.AboutActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.FeedbackActivity;
import com.loopeer.android.apps.chargeshare.ui.activity.InnerWebActivity;
import com.loopeer.android.apps.chargeshare.util.AccountStore;
import com.loopeer.formitemview.FormTextItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, about and the inner web page, and the feedback form's rules. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Null until openFeedback runs, as are binding and commit.
     */
    private FeedbackActivity feedback;
    private ActivityFeedbackBinding binding;
    private TextView commit;

    @Before
    public void setUp() throws Exception {
        // The server must be running before any activity is built, because the screens call it as
        // soon as they start.
        AppTestSupport.startApi();
        // Each test begins logged out, and a test that needs an account sets one itself.
        AccountStore.clearAccount();
    }

    @After
    public void tearDown() {
        AccountStore.clearAccount();
    }

    /**
     * Opens the main screen, runs the drawer item with the given id and returns the activity that
     * this started. The caller's variable type picks T, and nothing here checks that the started
     * activity matches it.
     */
    private static <T extends Activity> T openFromDrawer(int id) throws Exception {
        LoginTest.tapDrawer(LoginTest.openMain(), id);
        return AppTestSupport.next();
    }

    private void openFeedback() throws Exception {
        feedback = openFromDrawer(R.id.nav_feedback);
        // The data-binding root is the first child of the content frame, so findBinding on it
        // gives the feedback layout's binding.
        binding = DataBindingUtil.findBinding(((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0));
        Toolbar toolbar = feedback.findViewById(R.id.toolbar);
        // The commit menu item uses a custom action view. The TextView the tests click and check
        // for enabled state is that view's first child, not the menu item itself.
        commit = (TextView) ((ViewGroup) toolbar.getMenu().findItem(R.id.commit).getActionView()).getChildAt(0);
    }

    private static String repeat(char c, int n) {
        // Builds n '\0' characters and replaces each one with c, so repeat('a', 3) gives "aaa" and
        // n = 0 gives an empty string.
        return new String(new char[n]).replace('\0', c);
    }

    @Test
    public void feedbackCommitsFromTheToolbarAndCloses() throws Exception {
        // An account with no charger; its phone should prefill the contact field.
        AccountStore.setAccount(LoginTest.user(null));
        openFeedback();
        assertEquals(LoginTest.PHONE, binding.contactEdit.getText().toString());
        // With empty content the commit view is disabled, but performClick still reaches the
        // form's check. That check toasts the missing-content prompt and leaves the screen open.
        assertFalse(commit.isEnabled());
        commit.performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        binding.contentEdit.setText("地图上的位置不准");
        // Lets the content watcher run, so that the commit view's enabled state catches up with
        // the new text.
        AppTestSupport.advance(50);
        assertTrue(commit.isEnabled());
        commit.performClick();
        // The submission goes through the server. The screen finishing marks success, and the
        // thank-you toast is checked after that.
        AppTestSupport.waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackFormCutsLongTextAndNeedsContent() throws Exception {
        openFeedback();
        // No account is set in this test, so the contact field starts empty.
        assertEquals("", binding.contactEdit.getText().toString());
        // 201 characters is one over the 200-character content limit: the field is cut back to 200
        // and the limit toast appears.
        binding.contentEdit.setText(repeat('a', 201));
        AppTestSupport.advance(50);
        assertEquals("最多200字哦", ShadowToast.getTextOfLatestToast());
        assertEquals(repeat('a', 200), binding.contentEdit.getText().toString());
        assertTrue(commit.isEnabled());
        // The contact field has its own limit of 30; 31 digits are cut to 30 with the matching
        // toast.
        binding.contactEdit.setText(repeat('1', 31));
        AppTestSupport.advance(50);
        assertEquals("最多30字哦", ShadowToast.getTextOfLatestToast());
        assertEquals(repeat('1', 30), binding.contactEdit.getText().toString());
        binding.contentEdit.setText("");
        AppTestSupport.advance(50);
        // Clearing the content disables commit again. A toast count of exactly 2 shows that
        // neither enabling nor clearing added a toast of its own.
        assertFalse(commit.isEnabled());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aboutShowsVersionAndIconAndUpCloses() throws Exception {
        AboutActivity about = openFromDrawer(R.id.nav_about);
        ViewGroup root = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        // The version row is read by position, as the third child of the root layout, so
        // reordering the about layout breaks this check.
        assertEquals("版本 1.2.0", ((FormTextItem) root.getChildAt(2)).getContentText());
        assertNotNull(((ImageView) about.findViewById(R.id.img_about_icon)).getDrawable());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void innerWebLoadsTheDocumentUnderItsTitle() throws Exception {
        InnerWebActivity web = openFromDrawer(R.id.nav_manual);
        WebView view = web.findViewById(R.id.web_view);
        // The manual item must load this document from the API host into the WebView and set the
        // toolbar title.
        assertEquals("https://service.example/api/v1/system/document/FQA", shadowOf(view).getLastLoadedUrl());
        assertEquals("使用说明", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertTrue(web.isFinishing());
    }
}
