/*
 * Robolectric tests of account rules. RxUtils.applySchedulers should toast a failed response and
 * emit nothing, and should deliver successful data on the main thread. AccountStore should keep an
 * account across init and post AccountChangedEvent when it is cleared. PhoneValidator checks
 * phones, and User.getName masks them.
 */
package com.loopeer.android.apps.chargeshare;

import android.os.Looper;

import com.laputapp.http.BaseResponse;
import com.laputapp.rx.RxBus;
import com.loopeer.android.apps.chargeshare.event.AccountChangedEvent;
import com.loopeer.android.apps.chargeshare.model.User;
import com.loopeer.android.apps.chargeshare.network.RxUtils;
import com.loopeer.android.apps.chargeshare.util.AccountStore;
import com.loopeer.android.apps.chargeshare.util.PhoneValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void failedResponseToastsItsMessageAndSuccessEmitsDataOnMainThread() throws Exception {
        BaseResponse<String> failed = new BaseResponse<>();
        // A failing code with data set. The test proves the data is dropped, not emitted.
        failed.code = 400;
        failed.mMsg = "验证码错误";
        failed.mData = "ignored";
        List<String> emitted = new ArrayList<>();
        // An array, so the lambda can set the flag that the wait reads.
        boolean[] done = new boolean[1];
        // The error handler throws, so a failed response must end in completion and not in an
        // error.
        RxUtils.applySchedulers(Flowable.just(failed)).subscribe(emitted::add, e -> { throw new AssertionError(e); }, () -> done[0] = true);
        AppTestSupport.waitUntil(() -> done[0]);
        assertTrue(emitted.isEmpty());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The code is left at its default, which this case relies on counting as success.
        BaseResponse<String> ok = new BaseResponse<>();
        ok.mData = "data";
        List<Thread> threads = new ArrayList<>();
        RxUtils.applySchedulers(Flowable.just(ok)).subscribe(data -> {
            emitted.add(data);
            threads.add(Thread.currentThread());
        });
        AppTestSupport.waitUntil(() -> !emitted.isEmpty());
        assertEquals("[data]", emitted.toString());
        // Data is delivered on the main looper's thread, not on the thread the work ran on.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void savedAccountSurvivesRestartAndClearingPostsTheEvent() {
        User user = new User();
        user.id = "7";
        user.token = "token-7";
        user.phone = "13812345678";
        AccountStore.setAccount(user);
        // Re-running init after setAccount reads the account back from storage, as after a
        // restart.
        AccountStore.init(RuntimeEnvironment.getApplication());
        assertEquals("token-7", AccountStore.getAccount().token);
        // An 11-digit phone keeps its first three and last two digits, with six stars in between.
        assertEquals("138******78", AccountStore.getAccount().getName());

        List<AccountChangedEvent> events = new ArrayList<>();
        // Subscribed only around clearAccount, so the count is exactly the events that one clear
        // posts.
        Disposable subscription = RxBus.getInstance().toObservable(AccountChangedEvent.class).subscribe(events::add);
        AccountStore.clearAccount();
        subscription.dispose();
        assertEquals(1, events.size());
        assertFalse(AccountStore.hasAccount());
        // After the clear, a fresh init finds no stored account.
        AccountStore.init(RuntimeEnvironment.getApplication());
        assertNull(AccountStore.getAccount());
    }

    @Test
    public void phonesAreElevenDigitsStartingWithOneAndOthersAreNotNamed() {
        // Surrounding spaces are accepted.
        assertTrue(PhoneValidator.isValidPhone(" 13812345678 "));
        // Rejected: a first digit other than 1, ten digits, twelve digits, a letter, and null.
        assertFalse(PhoneValidator.isValidPhone("23812345678"));
        assertFalse(PhoneValidator.isValidPhone("1381234567"));
        assertFalse(PhoneValidator.isValidPhone("138123456789"));
        assertFalse(PhoneValidator.isValidPhone("1381234567a"));
        assertFalse(PhoneValidator.isValidPhone(null));

        User user = new User();
        user.phone = "1381234567";
        // An invalid or null phone gives an empty name, not a partly masked one.
        assertEquals("", user.getName());
        user.phone = null;
        assertEquals("", user.getName());
    }
}
