// Stand-in for the AMap map SDK's MapView, whose renderer (native OpenGL, Android ABIs only) cannot
// run here: a plain view holding an AMap that reports the map loaded once the view is attached and
// laid out, and turns taps into marker or map clicks.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;
    private boolean loaded;
    private boolean destroyed;
    private int tapX = -1;
    private int tapY = -1;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new AMap(this);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    // Without a renderer there is nothing to create, resume, pause or save.
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Like onCreate, these do nothing here. The SDK's MapView needs onCreate before its map can
     * draw, and needs onResume, onPause and onSaveInstanceState to keep its renderer in step with
     * the host.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        map.destroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted, so it runs after the layout pass that the attach schedules.
        post(new Runnable() {
            @Override
            public void run() {
                if (loaded || destroyed) return;
                loaded = true;
                map.notifyMapLoaded();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tapX = Math.round(event.getX());
            tapY = Math.round(event.getY());
            performClick();
        }
        return true;
    }

    /** A tap where the last touch ended, or at the view's centre when there was none. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        int x = tapX >= 0 ? tapX : getWidth() / 2;
        int y = tapY >= 0 ? tapY : getHeight() / 2;
        tapX = -1;
        tapY = -1;
        map.tapAt(x, y);
        return handled;
    }
}
