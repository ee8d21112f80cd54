/*
 * Every setContentView overload looks up R.id.toolbar afterwards and, if it is a Toolbar, installs
 * it and calls the onToolbarReady hook. request chains a server call to the loading dialog and to
 * the subscriptions, which are all disposed in onDestroy. dispatchTouchEvent watches every touch
 * for a rightward swipe from the left edge.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fastui.adapter.base.BaseListAdapter;
import com.fastui.list.ListHelper;
import com.laputapp.http.BaseResponse;
import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.network.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base of every screen: the layout's toolbar becomes the action bar, subscriptions end with the
 * screen, a loading dialog, the list helper of list screens, and swipe back (a swipe from the left
 * edge closes the screen unless disabled).
 */
public class ChargeShareBaseActivity extends AppCompatActivity {

    // A swipe back starts within this distance of the left edge and closes after this travel (dp)
    private static final float SWIPE_EDGE_DP = 24;
    private static final float SWIPE_DISTANCE_DP = 100;

    /**
     * Disposing this in onDestroy cancels the requests and bus listeners still running.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private ProgressDialog loadingDialog;
    private ListHelper listHelper;
    private boolean swipeBackEnable = true;
    /**
     * True while the current touch started near the left edge and has neither ended nor completed
     * a swipe.
     */
    private boolean swipeTracking;
    private float swipeDownX;
    private float swipeDownY;

    // DataBindingUtil.setContentView also ends up in setContentView(int)
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupToolbar();
    }

    private void setupToolbar() {
        View view = findViewById(R.id.toolbar);
        // A null result or a view of another type skips both the action bar and onToolbarReady, so
        // subclasses may call getSupportActionBar there without a check.
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            setSupportActionBar(toolbar);
            onToolbarReady(toolbar);
            // The action bar puts the activity title back on the toolbar in onPostCreate, so a
            // title that onToolbarReady gave the toolbar becomes the activity title.
            if (toolbar.getTitle() != null) setTitle(toolbar.getTitle());
        }
    }

    /**
     * Runs inside setContentView, so fields a subclass assigns after that call, such as
     * ChargeDetailActivity's charger, are still unset here.
     */
    protected void onToolbarReady(Toolbar toolbar) {
    }

    /** Up closes the screen, on the screens that show it. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void registerSubscription(Disposable subscription) {
        subscriptions.add(subscription);
    }

    /** Sends a request with the loading dialog up until it ends; its result goes to onResult. */
    protected <T> void request(Flowable<BaseResponse<T>> request, Consumer<? super T> onResult) {
        // doOnSubscribe shows the dialog with an empty message, and doFinally hides it on
        // completion, error or disposal. A failed response completes with nothing emitted, so
        // onResult is not called.
        registerSubscription(RxUtils.applySchedulers(request)
                .doOnSubscribe(subscription -> showLoading(""))
                .doFinally(this::hideLoading)
                .doOnNext(onResult)
                .subscribe());
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        // Shown only when not already up, so overlapping requests share one dialog and the first
        // to finish hides it.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void bindListHelper(BaseListAdapter adapter) {
        // Must follow setContentView, since it looks up R.id.recycler_view in the inflated layout.
        listHelper = new ListHelper(findViewById(R.id.recycler_view), adapter);
    }

    public ListHelper getListHelper() {
        return listHelper;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        // Dropping the tracking state keeps a touch that began before the change from finishing
        // the screen.
        swipeTracking = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable && isSwipeBack(ev)) {
            finish();
            // The finishing event is consumed, so no view below receives it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True once a touch that went down near the left edge has moved right by more than the swipe
     * distance and by more than it moved vertically.
     */
    private boolean isSwipeBack(MotionEvent ev) {
        // With density 2 the edge is 48 px and the distance 200 px. A touch down at x 40, moved to
        // x 260 with 30 px of vertical drift, gives dx 220, more than both 200 and 30, so the
        // screen closes.
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swipeTracking = ev.getX() <= SWIPE_EDGE_DP * density;
                swipeDownX = ev.getX();
                swipeDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!swipeTracking) return false;
                float dx = ev.getX() - swipeDownX;
                boolean swiped = dx > SWIPE_DISTANCE_DP * density && dx > Math.abs(ev.getY() - swipeDownY);
                // Tracking ends on a completed swipe so it fires once, and on ACTION_UP so a short
                // drag does nothing later.
                if (swiped || ev.getActionMasked() == MotionEvent.ACTION_UP) swipeTracking = false;
                return swiped;
            default:
                // Cancel and other actions, including a second finger going down, stop tracking
                // for that gesture.
                swipeTracking = false;
                return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed first so no result handler runs after destruction; the dialog is dismissed
        // while the window still exists.
        subscriptions.dispose();
        hideLoading();
        super.onDestroy();
    }
}
