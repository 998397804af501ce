// Stand-in for the Google Cast framework's CastButtonFactory (a device library that can't be had
// here): there are no devices to offer, so the button is left as it is.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    }
}
