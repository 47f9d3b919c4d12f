/* Stand-in for the Vungle Publisher SDK's VunglePub (not available here): no ad is ever playable; each listener set gets onAdUnavailable("No fill"). */
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();

    private VunglePub() {}

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the app id and starts nothing, whereas the Vungle SDK begins preparing an ad.
     */
    public void init(Context context, String appId) {}

    // Replaces the stored listeners; each one is told, on the main thread, that no ad is available.
    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        for (final EventListener listener : eventListeners) {
            if (listener == null || listeners.contains(listener)) {
                continue;
            }
            listeners.add(listener);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) {
                        listener.onAdUnavailable("No fill");
                    }
                }
            });
        }
    }

    public void removeEventListeners(EventListener... eventListeners) {
        for (EventListener listener : eventListeners) {
            listeners.remove(listener);
        }
    }

    public boolean isAdPlayable() {
        return false;
    }

    public void playAd() {}

    public void onPause() {}

    public void onResume() {}
}
