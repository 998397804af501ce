/*
 * Mini player strip that shows the song held in MyApplication and controls the shared player
 * GlobalVariables.mp, mirroring pause and play to a Cast remote client when one was found.
 * onViewCreated fills in the title, artist and artwork, sets the icon from the player's state and
 * builds the audio focus request, asking for focus at once only if the player is already playing.
 * A tap on the icon toggles playback through changeMediaPlayerIcon, and a tap on the strip opens
 * PlayerActivity and gives up focus. The flags isAudioFocusAbandoned and isManualPause link
 * changeMediaPlayerIcon and onAudioFocusChange: the first decides whether starting playback must
 * ask for focus again, and the second whether a focus loss should pause.
 */
package wa.com.levelupstreaming.Fragments;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.squareup.picasso.Picasso;

import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.CommonClasses.GlobalVariables;
import wa.com.levelupstreaming.MyApplication;
import wa.com.levelupstreaming.R;

public class BottomPlayerFragment extends Fragment implements AudioManager.OnAudioFocusChangeListener {
    Unbinder unbinder;
    MyApplication myApplication;
    private final String TAG = "BottomPlayerFragment";
    @BindView(R.id.linearbottom)
    LinearLayout linearLayout;

    @BindView(R.id.imgbottom)
    ImageView imgBottom;

    @BindView(R.id.txtsongnamebottom)
    TextView txtSongNameBottom;

    @BindView(R.id.txtArtist)
    TextView txtArtist;

    @BindView(R.id.imgplaybottom)
    ImageView imgPlayBottom;


    /**
     * isAudioFocusAbandoned is set when the view opens on a stopped player or after a permanent
     * focus loss, and is read before playback starts. isManualPause is true when
     * changeMediaPlayerIcon last left the player paused or showed it as paused.
     */
    boolean isAudioFocusAbandoned,isManualPause;

    private SessionManager mSessionManager;
    private CastSession mCastSession;
    /**
     * Left null when no Cast session exists, so each remote call below is guarded by a null check.
     */
    private RemoteMediaClient remoteMediaClient;

    AudioManager mAudioManager;
    AudioFocusRequest mAudioFocusRequest;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mini_bottom_player,null);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Application object that holds the current song's name, artist and image URL, and the
        // bundle passed to PlayerActivity.
        myApplication = (MyApplication) getActivity().getApplicationContext();


        // getCurrentCastSession returns null when nothing is casting, so the next line throws and
        // the catch leaves remoteMediaClient null; CastContext.getSharedInstance can also throw
        // where Cast services are unavailable.
        try{
            mSessionManager = CastContext.getSharedInstance(getContext()).getSessionManager();
            mCastSession = mSessionManager.getCurrentCastSession();
            remoteMediaClient = mCastSession.getRemoteMediaClient();
        }catch (Exception exception){
            Log.getStackTraceString(exception);
        }



        txtSongNameBottom.setText(myApplication.currentPlayedSongName);
        txtArtist.setText(myApplication.currentPlayedSongArtist);
        Picasso.with(getActivity()).load(myApplication.currentPlayedSongImageURL).into(imgBottom);
        changeMediaPlayerIcon(false);

        mAudioManager =(AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
        // The request is also needed later when playback is started from this player
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
           AudioAttributes audioAttributes =new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // Full gain that accepts delayed gain, so requestAudioFocus may return a delayed
            // result and grant focus later through onAudioFocusChange.
            mAudioFocusRequest =new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build();
        }
        // Focus is requested here only for playback already in progress; for a stopped player the
        // flag makes the first tap on play ask for it instead.
        if (GlobalVariables.mp.isPlaying()){
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int res = mAudioManager.requestAudioFocus(mAudioFocusRequest);
                Log.d(TAG,"requested focus: "+res);
            }else {
                mAudioManager.requestAudioFocus(this,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
            }
        }else {
            isAudioFocusAbandoned =true;
        }
    }



    @OnClick(R.id.imgplaybottom)
    void handlePlayIconClick(){
     changeMediaPlayerIcon(true);
    }

    @OnClick(R.id.linearbottom)
    void handleBottomLayoutClick(){
        Intent intent = new Intent(getContext(), PlayerActivity.class);
        myApplication.playerScreenBundle.putBoolean("isBundleFromBottomPlayer",true);
        intent.putExtras(myApplication.playerScreenBundle);

        // The result goes to the hosting activity's onActivityResult under request code 103, not
        // to this fragment.
        getActivity().startActivityForResult(intent,103);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
        // Released so this fragment's listener stops receiving focus changes once the full player
        // opens.
        abandonAudioFocus();

    }

    /**
     * Removes this fragment in one transaction and then pops the back stack; both are queued, and
     * any exception, such as from a null activity after detach, is logged.
     */
    void removeCurrentFragment(){
        try {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.remove(this);
            transaction.commit();
            fragmentManager.popBackStack();
        }catch (Exception exception){
            Log.e(TAG,exception.getMessage(),exception);
        }
    }



    /**
     * With true the player is toggled: playing pauses local and remote and shows the play icon,
     * while stopped starts both and shows the pause icon. With false only the icon is synced to
     * the state. A null player changes nothing except clearing isManualPause.
     */
    void changeMediaPlayerIcon(boolean isOnIconClick){
        isManualPause =false;
        if (GlobalVariables.mp!=null){
            if (GlobalVariables.mp.isPlaying()){
                if (isOnIconClick){
                    GlobalVariables.mp.pause();
                    isManualPause =true;
                    imgPlayBottom.setImageResource(R.mipmap.main_play);
                    if (remoteMediaClient!=null){
                        remoteMediaClient.pause();
                    }

                }else {
                    imgPlayBottom.setImageResource(R.mipmap.pause_btn);
                }
            }else {
                if (isOnIconClick){
                    GlobalVariables.mp.start();
                    // Focus is requested only if it was given up earlier, so a fragment that
                    // already holds focus starts without a new request.
                    if(isAudioFocusAbandoned && mAudioManager!=null){
                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            int res =mAudioManager.requestAudioFocus(mAudioFocusRequest);
                            Log.d(TAG,"requested focus: "+res);
                        }else {
                            mAudioManager.requestAudioFocus(this,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
                        }
                    }
                    imgPlayBottom.setImageResource(R.mipmap.pause_btn);
                    if (remoteMediaClient!=null) {
                        remoteMediaClient.play();
                    }
                }else {
                    imgPlayBottom.setImageResource(R.mipmap.main_play);
                    isManualPause =true;
                }
            }
        }
    }

    /**
     * Only permanent loss is acted on; transient and duck losses fall through and leave playback
     * running.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.e(TAG, "current focus: ==== "+focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                // Pause playback
                if (!isManualPause && GlobalVariables.mp != null && GlobalVariables.mp.isPlaying()){
                    changeMediaPlayerIcon(true);
                }
                // The pause above set isManualPause; clearing it keeps a focus loss from counting
                // as a user pause.
                isManualPause =false;
                abandonAudioFocus();
                // Marks focus as given up, so the next tap on play requests it again.
                isAudioFocusAbandoned =true;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
        }
    }

    /**
     * On API 26 and above the system matches the request object built in onViewCreated; below that
     * it matches this listener.
     */
    public void abandonAudioFocus(){
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
         mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
        }else {
            mAudioManager.abandonAudioFocus(this);
        }
    }
}
