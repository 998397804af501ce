// Stand-in for the Google Cast framework's RemoteMediaClient (a device library that can't be had
// here): the remote player of a pretend device, with only the members the app calls plus getters
// for its state. load sets the media, the position (the request's current time) and playing (the
// request's autoplay); play and pause set playing. Each of these tells the registered callbacks
// onStatusUpdated at once on the calling thread. The framework's calls return a PendingResult;
// the app ignores it, so these return nothing.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaInfo mediaInfo;
    private long position;
    private boolean playing;

    public void load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        position = request.getCurrentTime();
        playing = Boolean.TRUE.equals(request.getAutoplay());
        statusUpdated();
    }

    public void play() {
        playing = mediaInfo != null;
        statusUpdated();
    }

    public void pause() {
        playing = false;
        statusUpdated();
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getApproximateStreamPosition() {
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    private void statusUpdated() {
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }

    public static class Callback {
        public void onStatusUpdated() {
        }
    }
}
