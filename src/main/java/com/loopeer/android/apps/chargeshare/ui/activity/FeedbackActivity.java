/*
 * Collects feedback text and a contact, and submits them from a commit action in the toolbar menu.
 * When an account is stored, the contact is prefilled with that account's phone. The content
 * layout and the menu's action view are bound to the same FeedbackForm instance, so values typed
 * in the layout are what submitFeedback sends. A submission is sent only when the form validates.
 * A successful response shows a thank-you toast, tracks an analytics event, closes the screen and
 * hides loading.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;

import com.laputapp.http.BaseResponse;
import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.analytics.Analytics;
import com.loopeer.android.apps.chargeshare.binding.ActivityFeedbackBinding;
import com.loopeer.android.apps.chargeshare.binding.ViewActionCommitBinding;
import com.loopeer.android.apps.chargeshare.model.form.FeedbackForm;
import com.loopeer.android.apps.chargeshare.api.FeedbackService;
import com.loopeer.android.apps.chargeshare.util.AccountStore;
import com.loopeer.android.apps.chargeshare.util.ToastUtils;

public class FeedbackActivity extends ChargeShareBaseActivity {

    private ActivityFeedbackBinding binding;
    private FeedbackForm feedback = new FeedbackForm();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        // Without a stored account, the contact keeps whatever value the new form starts with.
        if(AccountStore.hasAccount())
            feedback.setContact(AccountStore.getAccount().phone);
        binding.setFeedback(feedback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This local binding belongs to the menu's action view and shadows the field that holds
        // the content layout's binding.
        ViewActionCommitBinding binding = DataBindingUtil.inflate
                (getLayoutInflater(), R.layout.view_action_commit, null, false);
        binding.setActivity(this);
        binding.setFeedback(feedback);
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        menu.findItem(R.id.commit).setActionView(binding.getRoot());
        return super.onCreateOptionsMenu(menu);
    }

    public void submitFeedback() {
        if (feedback.isValidated()) {
            // The filter drops unsuccessful responses, so neither callback runs for them; on
            // success, onSubmitSuccess runs before onSubmitFinished.
            registerSubscription(FeedbackService.service
                    .submitFeedback(feedback.getContent(), feedback.getContact())
                    .filter(BaseResponse::isSuccessed)
                    .doOnNext(this::onSubmitSuccess)
                    .doOnNext(this::onSubmitFinished)
                    .subscribe());
        }
    }

    void onSubmitFinished(BaseResponse response) throws Exception {
        this.hideLoading();
    }

    void onSubmitSuccess(BaseResponse response) throws Exception {
        ToastUtils.showToast("感谢您的反馈");
        Analytics.track("Feedback_Submit_Success");
        this.finish();
    }
}
