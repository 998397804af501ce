// Stand-in for the Google Cast framework's CastButtonFactory (a device library that can't be had
// here): there are no devices to pick, so a tap on the button does what picking the stand-in
// device does: it starts a session through the shared SessionManager when there is none, and
// ends the current one when there is. The tap is taken here, so the media router's own device
// chooser, which has no device to list, doesn't open.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(final Context context, MediaRouteButton button) {
        // Enabled, as when the stand-in device is found; the media router itself finds no route.
        button.setAlwaysVisible(true);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    SessionManager sessionManager = CastContext.getSharedInstance(context).getSessionManager();
                    if (sessionManager.getCurrentCastSession() == null) {
                        sessionManager.startSession(new Intent());
                    } else {
                        sessionManager.endCurrentSession(true);
                    }
                }
                return true;
            }
        });
    }
}
