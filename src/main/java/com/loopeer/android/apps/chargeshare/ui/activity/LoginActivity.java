/*
 * Signs a user in with a phone number and a captcha requested for that number. A captcha request
 * starts a countdown on the captcha button as soon as the request is subscribed. afterTextChanged
 * keeps that button enabled only for a valid phone while no countdown runs. Login shows loading
 * while its request is active, then stores the returned user, opens the main screen and closes
 * this one. A policy line turns its text from index 8 onward into a link to the use agreement.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.laputapp.http.BaseResponse;
import com.loopeer.android.apps.chargeshare.ActivityNavigator;
import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.analytics.Analytics;
import com.loopeer.android.apps.chargeshare.binding.ActivityLoginBinding;
import com.loopeer.android.apps.chargeshare.model.User;
import com.loopeer.android.apps.chargeshare.model.form.LoginForm;
import com.loopeer.android.apps.chargeshare.model.type.DocumentType;
import com.loopeer.android.apps.chargeshare.network.RxUtils;
import com.loopeer.android.apps.chargeshare.api.AccountService;
import com.loopeer.android.apps.chargeshare.util.AccountStore;
import com.loopeer.android.apps.chargeshare.util.CaptchaTimer;
import com.loopeer.android.apps.chargeshare.util.PhoneValidator;
import com.loopeer.android.apps.chargeshare.util.ToastUtils;

import org.reactivestreams.Subscription;

public class LoginActivity extends ChargeShareBaseActivity implements TextViewBindingAdapter.AfterTextChanged {

    private ActivityLoginBinding binding;
    private CaptchaTimer countDown;
    private LoginForm loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // The timer drives the captcha button directly, so its counting state is what
        // afterTextChanged reads.
        countDown = new CaptchaTimer(binding.captchaButton);
        loginModel = new LoginForm();
        binding.setLoginInfo(loginModel);
        binding.setPresenter(this);
        initPolicyText();
    }

    @Override
    protected void onDestroy() {
        // A running countdown would otherwise go on updating the captcha button of a closed screen.
        countDown.cancel();
        super.onDestroy();
    }

    public void onCaptChaClick(View v) {
        if (loginModel.isPhoneValidated()) {
            // The countdown starts on subscribe, before any reply arrives, so it runs even when
            // the server rejects the request; only a successful reply moves focus to the captcha
            // field.
            registerSubscription(AccountService.service.getCaptcha(loginModel.phone)
                    .filter(LoginActivity::checkResponse)
                    .doOnSubscribe(this::onCaptchaSubscribe)
                    .doOnNext(this::focusCaptchaInput)
                    .subscribe());
        }
    }

    // Shows the server message when the request failed
    static boolean checkResponse(BaseResponse response) throws Exception {
        // Returning the success flag lets this method act as the filter above, so a failure shows
        // its toast and stops there.
        if (!response.isSuccessed())
            ToastUtils.showToast(response.mMsg);
        return response.isSuccessed();
    }

    void onCaptchaSubscribe(Subscription subscription) throws Exception {
        countDown.startCountdown();
    }

    void focusCaptchaInput(BaseResponse response) throws Exception {
        binding.captchaEdit.requestFocus();
    }

    public void onLoginClick(View v) {
        if(loginModel.isLoginValidated()){
            // doFinally hides loading whether the login completes, fails or is cancelled; there is
            // no success filter here, so every emitted user is treated as a login.
            registerSubscription(RxUtils.applySchedulers(AccountService.service.login(loginModel.phone, loginModel.captcha))
                    .doOnSubscribe(this::onLoginSubscribe)
                    .doFinally(this::hideLoading)
                    .doOnNext(user -> onLoginSuccess(v, user))
                    .subscribe());
        }
    }

    void onLoginSubscribe(Subscription subscription) throws Exception{
        showLoading("");
    }

    void onLoginSuccess(View view, User user) throws Exception{
        AccountStore.setAccount(user);
        // The clicked view's context starts the main screen before this activity finishes itself.
        ActivityNavigator.startMain(view.getContext());
        Analytics.track("Login_Success");
        finish();
    }

    private void initPolicyText() {
        String policyStr = getResources().getString(R.string.text_login_policy);
        SpannableStringBuilder policy = new SpannableStringBuilder(policyStr);
        // The span runs from index 8 to the end, so for a 20-character string, characters 8
        // through 19 are clickable; a string shorter than 8 characters makes setSpan throw.
        policy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.startInnerWeb(widget.getContext(), DocumentType.USE_AGREEMENT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Link text takes the theme colour and drops the default underline.
                ds.setColor(getResources().getColor(R.color.theme_primary));
                ds.setUnderlineText(false);
            }
        }, 8, policyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.policy.setText(policy, TextView.BufferType.SPANNABLE);
        // The transparent highlight hides the press tint, and LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        binding.policy.setHighlightColor(Color.TRANSPARENT);
        binding.policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enable = false;
        // For example, a valid phone typed while the timer counts leaves the button disabled and
        // grey; this method re-enables it only on a text change after counting stops. The null
        // check covers a call made before onCreate creates the timer.
        if (s != null && PhoneValidator.isValidPhone(s.toString()) && (countDown == null || !countDown.isCounting())) {
            enable = true;
        }
        binding.captchaButton.setEnabled(enable);
        binding.captchaButton.setTextColor(getResources().getColor(enable ? R.color.theme_primary : R.color.text_color_secondary));
    }
}
