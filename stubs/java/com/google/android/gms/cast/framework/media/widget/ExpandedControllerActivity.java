// Stand-in for the Google Cast framework's ExpandedControllerActivity (a device library that can't
// be had here): a full screen for the current Cast session's media, built in code: its title and
// subtitle and a play/pause button that drives the session's RemoteMediaClient and follows its
// state. Without a session (or with nothing loaded) it closes at once.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class ExpandedControllerActivity extends AppCompatActivity {
    private RemoteMediaClient remoteMediaClient;
    private ImageButton playPause;

    private final RemoteMediaClient.Callback callback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            showPlayState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        remoteMediaClient = session == null ? null : session.getRemoteMediaClient();
        if (remoteMediaClient == null || remoteMediaClient.getMediaInfo() == null) {
            finish();
            return;
        }
        MediaMetadata metadata = remoteMediaClient.getMediaInfo().getMetadata();
        TextView title = new TextView(this);
        title.setTextSize(20);
        TextView subtitle = new TextView(this);
        if (metadata != null) {
            title.setText(metadata.getString(MediaMetadata.KEY_TITLE));
            subtitle.setText(metadata.getString(MediaMetadata.KEY_SUBTITLE));
        }
        playPause = new ImageButton(this);
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remoteMediaClient.isPlaying()) {
                    remoteMediaClient.pause();
                } else {
                    remoteMediaClient.play();
                }
            }
        });
        // This stub's screen holds only the title, subtitle and a play/pause button, while the
        // Cast framework's expanded controller also shows the media's artwork and a seek bar
        // alongside further playback buttons.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(title);
        layout.addView(subtitle);
        layout.addView(playPause);
        setContentView(layout);
        showPlayState();
        remoteMediaClient.registerCallback(callback);
    }

    @Override
    protected void onDestroy() {
        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(callback);
        }
        super.onDestroy();
    }

    private void showPlayState() {
        playPause.setImageResource(remoteMediaClient.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
