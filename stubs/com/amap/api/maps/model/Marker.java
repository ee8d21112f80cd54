// Stand-in for the AMap map SDK's Marker (the SDK's renderer cannot run here): an icon at a position,
// or pinned to a screen pixel, that the map keeps until it is removed. Its animation runs on the main
// looper and moves the marker by the interpolated fraction of the way to the target.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

import java.util.ArrayList;

public final class Marker {
    private static final long FRAME_MS = 16;

    private final Projection projection;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLng position;
    // Set by setPositionByPixels: the marker stays at this screen pixel while the camera moves.
    private Point pinnedPixel;
    private BitmapDescriptor icon;
    private final boolean draggable;
    private final boolean flat;
    private Object object;
    private boolean removed;
    private Animation animation;
    private Animation.AnimationListener animationListener;
    private Runnable animationStep;

    /** Created by AMap.addMarker; the projection is the map's live one. */
    public Marker(MarkerOptions options, Projection projection) {
        this.projection = projection;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.draggable = options.isDraggable();
        this.flat = options.isFlat();
    }

    public LatLng getPosition() {
        if (pinnedPixel != null) return projection.fromScreenLocation(new Point(pinnedPixel));
        return position;
    }

    public void setPosition(LatLng position) {
        this.pinnedPixel = null;
        this.position = position;
    }

    public void setPositionByPixels(int x, int y) {
        this.pinnedPixel = new Point(x, y);
    }

    /** The pinned screen pixel, or null when the marker sits at a geographic position. */
    public Point getPinnedPixel() {
        return pinnedPixel == null ? null : new Point(pinnedPixel);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /**
     * Gives at most the one icon; the SDK's marker can hold a list of icons shown in turn.
     */
    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        if (icon != null) icons.add(icon);
        return icons;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isFlat() {
        return flat;
    }

    public void remove() {
        removed = true;
        stopAnimation();
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * Starts the set animation on the next main-looper turn (so a listener set right after this call
     * hears onAnimationStart); after its duration the marker rests at the interpolated end value and
     * the listener hears onAnimationEnd. A running animation is dropped.
     */
    public boolean startAnimation() {
        if (animation == null || removed) return false;
        stopAnimation();
        final Animation running = animation;
        // Only a TranslateAnimation moves the marker here. Any other animation just runs its
        // timing and listener calls, whereas the SDK's alpha, scale and rotate animations change
        // how the marker is drawn.
        final LatLng target = running instanceof TranslateAnimation ? ((TranslateAnimation) running).getTarget() : null;
        animationStep = new Runnable() {
            private long startTime = -1;
            private LatLng start;

            @Override
            public void run() {
                if (startTime < 0) {
                    startTime = SystemClock.uptimeMillis();
                    start = getPosition();
                    if (animationListener != null) animationListener.onAnimationStart();
                }
                long duration = running.getDuration();
                float fraction = duration <= 0 ? 1f
                        : Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
                Interpolator interpolator = running.getInterpolator();
                float value = interpolator == null ? fraction : interpolator.getInterpolation(fraction);
                if (target != null && start != null) {
                    moveAnimated(new LatLng(start.latitude + (target.latitude - start.latitude) * value,
                            start.longitude + (target.longitude - start.longitude) * value));
                }
                if (fraction < 1f) {
                    handler.postDelayed(this, FRAME_MS);
                } else {
                    animationStep = null;
                    if (animationListener != null) animationListener.onAnimationEnd();
                }
            }
        };
        handler.post(animationStep);
        return true;
    }

    private void moveAnimated(LatLng latLng) {
        // A pinned marker stays pinned, at the pixel of the animated position.
        if (pinnedPixel != null) pinnedPixel = projection.toScreenLocation(latLng);
        else position = latLng;
    }

    private void stopAnimation() {
        if (animationStep != null) handler.removeCallbacks(animationStep);
        animationStep = null;
    }
}
