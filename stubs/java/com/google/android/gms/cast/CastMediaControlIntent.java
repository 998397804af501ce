// Stand-in for the Google Cast framework's CastMediaControlIntent (a device library that can't be
// had here): only the id of the framework's default media receiver, which the app's
// CastOptionsProvider names.
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
    public static final String DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845";

    private CastMediaControlIntent() {
    }
}
