/*
 * Runs the full-screen player for a list of mixes. Each FavoritesModel is one long audio file
 * whose ComposerModel entries give the artist, song and start second of each track inside it.
 * onCreate reads the launch bundle's "from" value to get the mix list, either straight from the
 * extras or from a server request. setAdapterplayer then builds the cover carousel and mediaPlayer
 * prepares the shared GlobalVariables.mp. A Handler runnable polls the player every 100 ms to move
 * the seek bar and pick which track title to show, and onCompletion picks the next mix by repeat,
 * shuffle or plain advance. An interval countdown keeps its round, selected timer and remaining
 * milliseconds in MyApplication so it survives reopening from the bottom player, and a Cast
 * session start hands the current mix and position to the receiver.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.leochuan.CenterSnapHelper;
import com.leochuan.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.Adapters.IntraPlaylistAdapter;
import wa.com.levelupstreaming.Adapters.PlayerAdapter;
import wa.com.levelupstreaming.Adapters.TimerAdapter;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.CommonClasses.GlobalVariables;
import wa.com.levelupstreaming.Fragments.DetailplaylistFragment;
import wa.com.levelupstreaming.Fragments.FavoritesFragment;
import wa.com.levelupstreaming.Fragments.HomeFragment;
import wa.com.levelupstreaming.Fragments.HomeviewallFragment;
import wa.com.levelupstreaming.Fragments.PlaylistFragment;
import wa.com.levelupstreaming.MyApplication;
import wa.com.levelupstreaming.Pojos.FavoriteModel.ComposerModel;
import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.Pojos.LoginModel.Interval;
import wa.com.levelupstreaming.Pojos.LoginModel.Timer;
import wa.com.levelupstreaming.R;
import wa.com.levelupstreaming.utils.CheckSubsStatus;
import wa.com.levelupstreaming.utils.RestSound;
import wa.com.levelupstreaming.utils.SimpleDividerItemDecoration;
import wa.com.levelupstreaming.utils.TimerComparator;
import wa.com.levelupstreaming.utils.Utilities;

/**
 * to play media with the auido player mediaPlayer
 */

public class PlayerActivity extends FragmentActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
        AudioManager.OnAudioFocusChangeListener, View.OnClickListener, IntraPlaylistAdapter.ItemClickAdapter, PlayerAdapter.SliderPlayClick,
        TimerAdapter.OnClickAddPlaylistItem, TimerAdapter.TimerPlayInterface {
    /**
     * Container of the volume seek bar; clickVolumeLayout toggles it between VISIBLE and
     * INVISIBLE.
     */
    @BindView(R.id.rl_volumnhandle)
    RelativeLayout rl_volumnhandle;
    @BindView(R.id.ll_clickhndl)
    LinearLayout ll_clickhndl;
    /**
     * Gets no listener or changes from the code below; it is only bound.
     */
    @BindView(R.id.sliding_layout)
    LinearLayout sliding_layout;
    /**
     * Playback seek bar in whole seconds: its max is the duration divided by 1000, and seeking
     * multiplies its progress by 1000.
     */
    @BindView(R.id.seekbar)
    DiscreteSeekBar seekbar;
    @BindView(R.id.seekbarvolumn)
    DiscreteSeekBar seekbarvolumn;
    @BindView(R.id.txtusername)
    TextView txtusername;
    @BindView(R.id.txtsongname)
    TextView txtsongname;

    @BindView(R.id.txtseelstarttime)
    TextView txtseelstarttime;
    @BindView(R.id.txtseelendtime)
    TextView txtseelendtime;
    @BindView(R.id.imgvalume)
    ImageView imgvalume;
    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgtimer)
    ImageView imgtimer;
    @BindView(R.id.imgaddlist)
    ImageView imgaddlist;
    /**
     * Tapping this closes the screen the same way as the back key.
     */
    @BindView(R.id.droplist)
    LinearLayout droplist;
    @BindView(R.id.imgaddtofavorite)
    ImageView imgaddtofavorite;

    @BindView(R.id.imgplayaudio)
    ImageView imgplayaudio;
    @BindView(R.id.imgrefresh)
    ImageView imgrefresh;
    @BindView(R.id.recyclerV)
    RecyclerView recyclerV;
    @BindView(R.id.playnxtcontinue)
    ImageView playnxtcontinue;
    @BindView(R.id.playnxt)
    ImageView playnxt;
    @BindView(R.id.imglow)
    ImageView imglow;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.imghigh)
    ImageView imghigh;
    @BindView(R.id.txtroundtime)
    TextView txtroundtime;
    @BindView(R.id.txtsectiontime)
    TextView txtsectiontime;
    @BindView(R.id.txtintervaltime)
    TextView txtintervaltime;
    /**
     * Countdown panel; initiateTimer shows it in place of the cover carousel and the last
     * interval's onFinish hides it again.
     */
    @BindView(R.id.ll_timer_main)
    LinearLayout ll_timer_main;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.rl_slider)
    RelativeLayout rl_slider;

    Unbinder unbinder;
    /**
     * Horizontal carousel layout set up in viewid; sliderClickImage reads its current centred
     * position.
     */
    GalleryLayoutManager galleryLayoutManager;
    PlayerAdapter playerAdapter;
    /**
     * Mixes being played, indexed by currentPlayerIndex. getAnalyticsApi can replace it with
     * analyticssongList, after which both names refer to the same list object.
     */
    ArrayList<FavoritesModel> songsList = new ArrayList<>();
    /**
     * Filled by the analytics or deep-link response. It is cleared at the start of each response,
     * which also empties songsList once the two share one object.
     */
    ArrayList<FavoritesModel> analyticssongList = new ArrayList<>();
    Bundle bundle = new Bundle();
    AudioManager mAudioManager;
    CommonData commonData;
    RequestQueue requestQueue;
    Dialog dialogBox;
    JSONObject tag_string;
    /**
     * from picks the branch in onCreate that loads the mixes; songtype and songaction are appended
     * to the analytics URL.
     */
    String from = "", tag = "", songtype = "", songaction = "";
    String songID;
    boolean isAlbum;
    /**
     * newprogress is the seek bar value in seconds at the end of a drag, seekdata the same
     * position in ms, and songcurrentduration the start second of the track last jumped to.
     */
    int newprogress, seekdata, songcurrentduration;
    Dialog dialogaudio;
    /**
     * sliderimgclick records whether setSelected last saw the current mix; timercheck gates the
     * countdown text updates; checkvolumelay mirrors the volume panel; isnxtsong suppresses
     * automatic track naming after a manual skip.
     */
    boolean sliderimgclick = false, timerchecklayout = false, timercheck = false, checkvolumelay = false, isnxtsong = false;
    boolean isShuffle = false, isRepeat = false;
    /**
     * Repeat mode driven by repeatPlaylist: 1 replays the current mix, 2 moves to the next mix and
     * wraps, 0 means off.
     */
    int repeatplaylst = 0;
    ArrayList<ComposerModel> comlistget = new ArrayList<ComposerModel>();
    /**
     * Length in ms of the countdown interval now running or about to start.
     */
    long millis = 0;
    ArrayList<Interval> intervallist = new ArrayList<>();
    /**
     * indexsize is the interval count of the selected timer, shown as the round denominator.
     * minVal is the lowest value the seek bar may take, so a drag cannot move earlier than the
     * furthest point reached.
     */
    int indexsize, minVal = 0;
    /**
     * Set by the first buffering update of a prepared source; onCompletion only advances plainly
     * once it is true, and clears it again.
     */
    boolean isSongStarted = false;
    /**
     * Saved-timer list popup, created once in onCreate and shown by addNewTimerPopupWindow.
     */
    public static PopupWindow popupwindowtimer;
    View addnewtimerlayout;
    ImageView imgbacktimer;
    TextView addnewtimer;
    TimerAdapter timerAdapter;
    RecyclerView previous_recyclerV;
    /**
     * Track-list popup for the current mix, created once in onCreate and filled by
     * setPopUpIntraAdapter on each opening.
     */
    public static PopupWindow popupWindow;
    private String TAG = "PlayerActivity";
    /*popupwindowElemet*/
    LayoutInflater inflater;
    View layout, layoutnewadd;
    RecyclerView recyclerView;
    IntraPlaylistAdapter intraPlaylistAdapter;
    FragmentActivity fragmentActivity;
    MediaRouteButton mMediaRouteButton;
    /**
     * True while this screen does not hold audio focus. clickPlay requests focus again when it
     * finds this set, and closeActivity only abandons focus when it is false.
     */
    private boolean isAudioFocusAbandoned = false;
    PopupWindow popupWindownewadd;
    /**
     * URL handed to the Cast receiver by buildMediaInfo; playSong updates it on every new mix.
     */
    private String currentPlayingURL = "";

    private CastContext mCastContext;
    private CastSession mCastSession;
    private SessionManager mSessionManager;
    /**
     * Registered in onResume and removed in onPause, so Cast session events reach this screen only
     * between those two calls.
     */
    private final SessionManagerListener mSessionManagerListener =
            new SessionManagerListenerImpl();
    /**
     * Built only on API 26 and above; older devices use the listener-based requestAudioFocus and
     * abandonAudioFocus calls instead.
     */
    AudioFocusRequest mAudioFocusRequest;
    /**
     * Set once a Cast session loads media; pause and play on the local player are then mirrored to
     * it.
     */
    RemoteMediaClient remoteMediaClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fetched before super.onCreate. If the Cast framework is unavailable the error is logged
        // and mSessionManager stays null, and the later calls on it sit in try blocks.
        try {
            mSessionManager = CastContext.getSharedInstance(this).getSessionManager();
        } catch (Exception e) {
            Log.e(TAG, "Chrome cast initialization error" + e);
        }

        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the status bar while keeping a stable layout.
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.playscreen);
        // Binding must come before viewid and everything else that touches the bound views.
        unbinder = ButterKnife.bind(this);

        fragmentActivity = PlayerActivity.this;

        mMediaRouteButton = findViewById(R.id.media_route_button);
        // Wires the on-screen Cast button to the shared Cast context so it shows available
        // receivers.
        CastButtonFactory.setUpMediaRouteButton(fragmentActivity.getApplicationContext(),
                mMediaRouteButton);
        try {
            mCastContext = CastContext.getSharedInstance(this);
        } catch (Exception e) {
            Log.e(TAG, "Chrome cast getSharedInstance error" + e);
        }
        // viewid installs the carousel layout manager, which setAdapterplayer later needs for
        // scrollToPosition.
        viewid();
        commonData = new CommonData(fragmentActivity);
        requestQueue = Volley.newRequestQueue(fragmentActivity);
        // Creates dialogBox and dialogaudio; this must run before getFeaturedApi or playSong show
        // them.
        customLoader(fragmentActivity);

        try {
            // Marks that the app was not left with the back key; a failing cast is swallowed here.
            myApplication = (MyApplication) fragmentActivity.getApplicationContext();
            myApplication.isAppClosedWithBackKey = false;
        } catch (Exception e) {

        }

        // The extras are also stored in MyApplication so the bottom player can reopen this screen
        // with the same data.
        bundle = getIntent().getExtras();
        myApplication.playerScreenBundle = bundle;
        // True when the bottom player reopens the screen; the running GlobalVariables.mp is then
        // kept rather than replaced.
        isFromBottomPlayer = bundle.getBoolean("isBundleFromBottomPlayer", false);

        mAudioManager = (AudioManager) fragmentActivity.getSystemService(Context.AUDIO_SERVICE);

        // Request audio focus for playback
        boolean requestFocus = true;

        // An existing but paused player means focus is not taken now; flagging it abandoned makes
        // clickPlay request it when the user presses play.
        if (GlobalVariables.mp != null && !GlobalVariables.mp.isPlaying()) {

            isAudioFocusAbandoned = true;
            requestFocus = false;
        }

        // The request is built even when focus is not taken now, as clickPlay needs it later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build();
        }
        // A fresh start or a player that is still playing asks for permanent focus, with this
        // activity as the change listener.
        if (requestFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Get permanent focus
                int result = mAudioManager.requestAudioFocus(mAudioFocusRequest);
                Log.d(TAG, "requested focus: " + result);
            } else {
                mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }

        // A normal launch discards any previous player and the saved countdown remainder.
        // Exceptions from stop on a player in a state that does not allow it are swallowed, so a
        // new MediaPlayer is created either way.
        if (!isFromBottomPlayer) {
            myApplication.milliRemaining = 0;
            if (GlobalVariables.mp != null) {
                try {
                    GlobalVariables.mp.stop();
                    GlobalVariables.mp.reset();
                    GlobalVariables.mp.release();
                    GlobalVariables.mp = null;
                } catch (Exception e) {

                }
            }
            GlobalVariables.mp = new MediaPlayer();

        } else {
            // When reopened from the bottom player with a countdown running, the panel is rebuilt
            // for the stored timer and resumes from milliRemaining rather than from the interval's
            // full length.
            if (GlobalVariables.countDownTimer != null) {
                initiateTimer(Constants.listtimer, Constants.listtimer.get(myApplication.currentSelectedTimerPosition).getIntervals(), myApplication.milliRemaining);
            }
            // Syncs the play/pause icon with the reused player, which keeps playing across the
            // reopen.
            if (GlobalVariables.mp != null && GlobalVariables.mp.isPlaying()) {
                imgplayaudio.setImageResource(R.mipmap.pause_btn);
            }
        }

        if (bundle != null)
            from = bundle.getString("from");

        // Deep link: the single song or album named by SONG_ID_TAG is fetched, and playback starts
        // at its first entry once the response arrives.
        if (from.equals(Constants.DEEP_LINK_DATA_TAG)) {

            currentPlayerIndex = 0;
            songID = bundle.getString(Constants.SONG_ID_TAG);
            isAlbum = bundle.getBoolean(Constants.IS_ALBUM, false);
            getAnalyticsApi(songtype, true);

        } else if (from.equals("homeviewall")) {

            // View-all launch also records the analytics tag type and action, and may start in
            // shuffle mode from "viewallshuffle".
            currentPlayerIndex = bundle.getInt("position");

            songtype = bundle.getString("tagtype");
            songaction = bundle.getString("tagaction");
            isShuffle = bundle.getBoolean("viewallshuffle", false);

            // Each list branch reads a parcelable list from its own extra key and starts playback
            // at "position".
            songsList = bundle.getParcelableArrayList("viewall");
            setAdapterplayer(currentPlayerIndex, songsList);

        } else if (from.equals("viewpagerclickadapter")) {

            currentPlayerIndex = bundle.getInt("position");

            Log.e("songposition", "==" + currentPlayerIndex);

            songsList = bundle.getParcelableArrayList("viewpagerclick");
            setAdapterplayer(currentPlayerIndex, songsList);

        } else if (from.equals("favoritescreen")) {

            currentPlayerIndex = bundle.getInt("position");
            Log.e("songposition", "==" + currentPlayerIndex);

            songsList = bundle.getParcelableArrayList("songlist");
            setAdapterplayer(currentPlayerIndex, songsList);

        } else if (from.equals("homeadapter")) {

            currentPlayerIndex = bundle.getInt("position");

            songtype = bundle.getString("tagtype");
            songaction = bundle.getString("tagaction");

            songsList = bundle.getParcelableArrayList("itemclick");
            setAdapterplayer(currentPlayerIndex, songsList);

        } else if (from.equals("searchscreen")) {

            currentPlayerIndex = bundle.getInt("position");

            songsList = bundle.getParcelableArrayList("songlist");
            setAdapterplayer(currentPlayerIndex, songsList);

        } else if (from.equals("homescreen")) {
            // Featured launch keeps currentPlayerIndex at 0; the list arrives asynchronously and
            // setAdapterplayer runs from the response.
            getFeaturedApi();
            songtype = "featured";

        } else if (from.equals("favshuffle")) {

            currentPlayerIndex = bundle.getInt("position");
            Log.e("favsongposition", "==" + currentPlayerIndex);
            // Shuffle launches only set isShuffle; the first mix is still the one at "position",
            // and shuffle takes over in onCompletion.
            isShuffle = true;
            songsList = bundle.getParcelableArrayList("songlist");
            setAdapterplayer(currentPlayerIndex, songsList);

        } else if (from.equals("detailshuffle")) {

            currentPlayerIndex = bundle.getInt("position");
            Log.e("favsongposition", "==" + currentPlayerIndex);
            isShuffle = true;
            songsList = bundle.getParcelableArrayList("songlist");
            setAdapterplayer(currentPlayerIndex, songsList);

        } else if (from.equals("detailplayalll")) {
            currentPlayerIndex = bundle.getInt("position");
            Log.e("favsongposition", "==" + currentPlayerIndex);
            songsList = bundle.getParcelableArrayList("songlist");
            setAdapterplayer(currentPlayerIndex, songsList);

        } else if (from.equals("detailplaylist")) {
            currentPlayerIndex = bundle.getInt("position");
            songsList = bundle.getParcelableArrayList("itemclick");
            setAdapterplayer(currentPlayerIndex, songsList);

        }


        // Done after the AudioManager is fetched, because the volume seek bar reads its range from
        // it.
        initSeekbarVolume(seekbarvolumn);

        // Seek bar listener: drags are clamped against minVal, the polling runnable pauses during
        // the drag, and releasing seeks the player.
        seekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                // Backward seeking is not allowed
                if (value < minVal) {
                    // Example: with minVal 120, a report of 90 snaps back to 120, while a report
                    // of 150 raises minVal to 150.
                    seekBar.setProgress(minVal);
                } else {
                    minVal = value;
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                // Stops the 100 ms runnable so it does not move the thumb under the user's finger.
                mHandler.removeCallbacks(mUpdateTimeTask);
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                newprogress = seekBar.getProgress();
                int totalDuration = GlobalVariables.mp.getDuration();
                Constants.progressToTimer(seekBar.getProgress(), totalDuration);
                // The seek bar works in seconds, so 75 becomes a seek to 75000 ms.
                seekdata = (seekBar.getProgress() * 1000);

                GlobalVariables.mp.seekTo(seekdata);
                // Recomputes currentsongIndex for the new position before the runnable restarts,
                // so the next skip starts from the right track.
                checkIndex(seekdata);

                // Restarts the polling runnable that was removed at touch start.
                updateProgressBar();

            }
        });

        // Builds the popup for the timer layout; it is kept in popupWindownewadd.
        timerPopupWindow();


        inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Track-list layout inflated once and reused each time the menu button opens the popup.
        layout = inflater.inflate(R.layout.intraplaylist,
                (ViewGroup) findViewById(R.id.popup));
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        recyclerView = layout.findViewById(R.id.intraplaylst_recyclerV);

        // Saved-timer list layout; its RecyclerView is filled by setPopUpAddTimerAdapter when the
        // timer button is pressed.
        addnewtimerlayout = inflater.inflate(R.layout.activity_timer_list, (ViewGroup) findViewById(R.id.popup));
        popupwindowtimer = new PopupWindow(addnewtimerlayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        previous_recyclerV = addnewtimerlayout.findViewById(R.id.previous_recyclerV);
        previous_recyclerV.addItemDecoration(new SimpleDividerItemDecoration(getResources()));

        imgbacktimer = addnewtimerlayout.findViewById(R.id.imgbacktimer);

        // Inside the timer list layout, the view with id txtsongname acts as the "add timer"
        // button.
        addnewtimer = addnewtimerlayout.findViewById(R.id.txtsongname);
        addnewtimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlayerActivity.this, TimerlayoutActivity.class);
                // Request code 101 is matched in onActivityResult, which redraws the timer list on
                // RESULT_OK.
                startActivityForResult(intent, 101);
            }
        });

        droplist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

    }

    /**
     * Shows the full-screen track list for mix songindex with currentsongIndex highlighted. The
     * adapter is rebuilt on each call, and any exception is printed and the popup step skipped.
     */
    private void IntraPlaylistPopupWindow(int songindex, int currentsongIndex) {
        try {
            popupWindow.showAtLocation(layout, Gravity.TOP | Gravity.START, 0, -1);
            setPopUpIntraAdapter(songindex, currentsongIndex);

            ImageView imgcross = (ImageView) layout.findViewById(R.id.imgcross);
            imgcross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new adapter over the ComposerModel list of songsList.get(songindex); track taps
     * come back to itemClickAdapterPosition. An index outside songsList throws.
     */
    public void setPopUpIntraAdapter(int songindex, int currentsongIndex) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        intraPlaylistAdapter = new IntraPlaylistAdapter(this, songindex, currentsongIndex, songsList.get(songindex).getComlist()) {

        };
        recyclerView.setAdapter(intraPlaylistAdapter);
        intraPlaylistAdapter.setItemClickAdapter(PlayerActivity.this);
        intraPlaylistAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.imgtimer)
    void timerClick() {
        // The saved-timer list is re-sorted and rebuilt each time it is opened.
        addNewTimerPopupWindow();
    }

    private void addNewTimerPopupWindow() {
        try {
            popupwindowtimer.showAtLocation(addnewtimerlayout, Gravity.TOP | Gravity.START, 0, -1);
            setPopUpAddTimerAdapter();
            imgbacktimer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupwindowtimer.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout is inflated without a parent.
     */
    public void timerPopupWindow() {
        inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutnewadd = inflater.inflate(R.layout.timerlayout, null);
        popupWindownewadd = new PopupWindow(layoutnewadd, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    public void setPopUpAddTimerAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        previous_recyclerV.setLayoutManager(layoutManager);
        // Sorts the shared Constants.listtimer in place, so the positions the adapter reports,
        // such as those deleteTimerApi uses, refer to the sorted order.
        Collections.sort(Constants.listtimer, new TimerComparator());

        timerAdapter = new TimerAdapter(this, "", Constants.listtimer) {
        };
        // Item deletes arrive at clickItemList and play taps at timerPlayInterfaceMethod.
        timerAdapter.setOnClickAddPlaylistItem(PlayerActivity.this);
        timerAdapter.setTimerPlay(PlayerActivity.this);
        previous_recyclerV.setAdapter(timerAdapter);
        // Adds a divider decoration to the track-list RecyclerView.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        timerAdapter.notifyDataSetChanged();
    }

    @Override
    public void itemClickAdapterPosition(String from, int songindex, int currentsongIndex, int selectedPosition, int currentPosition, ImageView imgtimerplayercenter, LinearLayout ll, TextView txtsongname, TextView txtusername, TextView txtseelendtime, ArrayList<ComposerModel> songsarraylist) {
        // The tapped track becomes current, the player jumps to its start, and the popup closes.
        this.currentsongIndex = currentPosition;
        intraPlaylistAdapter.notifyDataSetChanged();
        setSongNext(currentPosition, from, songsarraylist);
        popupWindow.dismiss();
    }

    /**
     * Jumps to the start of track currentindex: its time field is a start second, so "300" sets
     * the seek bar to 300 and seeks the player to 300000 ms. Nothing happens when there is no
     * player, and a non-numeric time throws NumberFormatException.
     */
    public void setSongNext(int currentindex, String from, ArrayList<ComposerModel> songsarraylist) {
        if (GlobalVariables.mp != null) {

            // Both branches run the same steps; from only selects between them.
            if (from.equals("adapter")) {
                updateSongAndArtistName(songsarraylist.get(currentindex));
                songcurrentduration = Integer.parseInt(songsarraylist.get(currentindex).getTime());
                seekbar.setProgress(songcurrentduration);
                GlobalVariables.mp.seekTo((songcurrentduration) * 1000);
                updateProgressBar();


            } else {

                updateSongAndArtistName(songsarraylist.get(currentindex));

                songcurrentduration = Integer.parseInt(songsarraylist.get(currentindex).getTime());

                seekbar.setProgress(songcurrentduration);
                GlobalVariables.mp.seekTo(((songcurrentduration) * 1000));
                updateProgressBar();


            }
        }

    }

    /**
     * Also copies the names into MyApplication, where buildMediaInfo reads them for the Cast
     * metadata.
     */
    void updateSongAndArtistName(ComposerModel composerModel) {
        txtsongname.setText(composerModel.getSong());
        txtusername.setText(composerModel.getArtist());
        myApplication.currentPlayedSongName = composerModel.getSong();
        myApplication.currentPlayedSongArtist = composerModel.getArtist();
    }

    //set the volumn on volumn seekbar
    private void initSeekbarVolume(DiscreteSeekBar seekbarVolume) {
        //Retrieve current volumes from AudioManager.
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        //Set the maximum value and the current progress.
        seekbarVolume.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // Progress is set before the listener is attached, so this initial value does not write
        // back to the stream volume.
        seekbarVolume.setProgress(currentVolume);
        //for changing the music stream volume.
        seekbarvolumn.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Sets the music stream volume directly; FLAG_PLAY_SOUND plays the system feedback
                // tone on each change.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_PLAY_SOUND);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
    }

    /*open layout to see the seekbar of the volumecontrol*/
    @OnClick(R.id.imgvalume)
    void clickVolumeLayout() {
        // checkvolumelay keeps the toggle state, so each tap flips the panel.
        if (!checkvolumelay) {
            checkvolumelay = true;
            rl_volumnhandle.setVisibility(View.VISIBLE);
        } else {
            rl_volumnhandle.setVisibility(View.INVISIBLE);
            checkvolumelay = false;
        }
    }

    /*open the screen to add the current song to a playlist.*/
    @OnClick(R.id.imgaddlist)
    void addPlaylistItem() {
        Intent intent = new Intent(this, AddtoplaylistplayerActivity.class);
        // Passes the id of the mix now playing, not of the track inside it.
        intent.putExtra("songid", songsList.get(currentPlayerIndex).getId());
        startActivity(intent);
    }

    /*show the track list of the current mix.*/
    @OnClick(R.id.imgmenu)
    void onMenuClick() {
        // Opens the track list of the current mix with the current track highlighted.
        IntraPlaylistPopupWindow(currentPlayerIndex, currentsongIndex);
    }

    /*set the adapter of sliding image afrer calling media player
     * and play the song .
     * here index is the index of the songlist arraylist*/
    public void setAdapterplayer(int index, ArrayList<FavoritesModel> songsList) {

        // comlistget must be set first: mediaPlayer and then playSong call updateSongInfo, which
        // reads comlistget.get(0).
        comlistget = songsList.get(index).getComlist();
        playerAdapter = new PlayerAdapter(PlayerActivity.this, "1", songsList, index);
        playerAdapter.setOnSlidePlayClick(this);
        recyclerV.setAdapter(playerAdapter);
        // Centres the carousel on the mix being played.
        recyclerV.getLayoutManager().scrollToPosition(index);
        mediaPlayer(index);
        // A one-mix list has nothing to advance to, so the next-mix button is hidden.
        if (songsList.size() == 1)
            playnxt.setVisibility(View.INVISIBLE);
    }

    /*keep the art url of the song and show the filled heart
     * when the song is a favorite, otherwise the white heart*/
    public void setSongDetail(int index) {
        // Stores the cover URL for the Cast metadata and picks the heart icon from the fav flag
        // ("1" = favourite).
        myApplication.currentPlayedSongImageURL = songsList.get(index).getArt();
        if (songsList.get(index).getFav().equals("1")) {
            imgaddtofavorite.setImageResource(R.mipmap.favouriteselbar);
        } else {
            imgaddtofavorite.setImageResource(R.mipmap.heartwhite);
        }
    }

    /*
     * api calling which toggles the favorite flag
     * call at favorite.*/
    @OnClick(R.id.imgaddtofavorite)
    void favimgClick() {
        // Sends the opposite of the current flag: "1" sends "0" and anything else sends "1".
        if (songsList.get(currentPlayerIndex).getFav().equals("1")) {
            FavoriteApi("0");
        } else {
            FavoriteApi("1");
        }
    }

    /**
     * A fresh player gets every listener and is prepared from the URL. A player reused from the
     * bottom player is not prepared again. Its completion, prepared and buffering callbacks are moved
     * to this activity, and the UI is synced from its current position.
     */
    public void mediaPlayer(int index) {
        if (!isFromBottomPlayer) {
            // A new player gets every listener this activity implements, and the stream type is
            // set before playSong calls setDataSource.
            GlobalVariables.mp.setOnCompletionListener(this);
            GlobalVariables.mp.setOnPreparedListener(this);
            GlobalVariables.mp.setOnBufferingUpdateListener(this);
            GlobalVariables.mp.setOnInfoListener(this);
            GlobalVariables.mp.setOnErrorListener(this);
            GlobalVariables.mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            playSong(index);
        } else {
            // Clearing and then setting makes this activity the completion and prepared target
            // instead of whatever listener was attached before.
            GlobalVariables.mp.setOnCompletionListener(null);
            GlobalVariables.mp.setOnPreparedListener(null);

            GlobalVariables.mp.setOnCompletionListener(this);
            GlobalVariables.mp.setOnPreparedListener(this);
            GlobalVariables.mp.setOnBufferingUpdateListener(this);
            updateSongInfo(index);
            // The reused player is already prepared, so its duration is known here without waiting
            // for onPrepared.
            seekbar.setMax(GlobalVariables.mp.getDuration() / 1000);
            updateProgressBar();


            long totalDuration = GlobalVariables.mp.getDuration();
            long currentDuration = GlobalVariables.mp.getCurrentPosition();
            txtseelendtime.setText("" + Constants.milliSecondsToTimer(totalDuration));
            txtseelstarttime.setText("" + Constants.milliSecondsToTimer(currentDuration));
            // updating progress bar
            int progress = (int) currentDuration;
            // Position in ms becomes seek bar seconds, e.g. 95400 ms shows as 95.
            seekbar.setProgress(progress / 1000);
        }
    }


    /**
     * Carousel shows at most three covers, with the centre one in front at full alpha, the side
     * ones at 0.5 and rotated by 30; the snap helper settles a fling with one cover centred.
     */
    private void viewid() {
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();

        galleryLayoutManager = new GalleryLayoutManager(PlayerActivity.this, -200, GalleryLayoutManager.HORIZONTAL, false);
        galleryLayoutManager.setMaxVisibleItemCount(3);
        galleryLayoutManager.setMoveSpeed(2f);

        galleryLayoutManager.setEnableBringCenterToFront(true);
        galleryLayoutManager.setMaxAlpha(1f);
        galleryLayoutManager.setMinAlpha(.5f);
        galleryLayoutManager.setAngle(30);
        recyclerV.setLayoutManager(galleryLayoutManager);
        centerSnapHelper.attachToRecyclerView(recyclerV);

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Picks up a Cast session already running so remote playback state is known; a null
            // mSessionManager is caught and logged.
            mCastSession = mSessionManager.getCurrentCastSession();
            mSessionManager.addSessionManagerListener(mSessionManagerListener);
        } catch (Exception e) {
            Log.e(TAG, "Chromecast getCurrentCastSession error: " + e);
        }

        // A subscription check is started on every resume.
        new CheckSubsStatus(fragmentActivity, false);

        Log.e("resume ", "");
    }

    /**
     * Makes two separate, non-cancelable, transparent loaders from the same layout: dialogBox
     * covers network requests, and dialogaudio covers prepareAsync until onPrepared dismisses it.
     */
    public void customLoader(Context context) {
        try {
            dialogBox = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.gifloadershow, null);

            dialogBox.setContentView(v);
            dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogBox.setCancelable(false);


            View vs = inflater.inflate(R.layout.gifloadershow, null);

            dialogaudio = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialogaudio.setContentView(vs);
            dialogaudio.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogaudio.setCancelable(false);


        } catch (Exception e) {
            Log.e("PlayerActivity", e.getMessage(), e);
        }
    }

    /**
     * Sends the favourite flag for the current mix as a GET. The timestamp is in Unix seconds, and
     * spaces in the URL become %20.
     */
    public void FavoriteApi(String favoritevalue) {
        String streamtime = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        Log.e("time", "==" + streamtime);
        String output = Constants.getFavoriteApi + "&timestamp=" + streamtime + "&auth=" + commonData.getString(Constants.AUTH) + "&type=song" + "&id=" + songsList.get(currentPlayerIndex).getId() + "&userflag=" + favoritevalue;
        String formattedstr = output.replace("\n", "").replace(" ", "%20");

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                formattedstr,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The response dismisses dialogBox.
                        dialogBox.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Only error-code "200" counts as success; other codes leave the list
                            // and the icon unchanged.
                            if (jsonObject.getString("error-code").equals("200")) {

                                JSONObject tag_string = new JSONObject();
                                JSONObject genre = new JSONObject();


                                // FavoritesModel is rebuilt with the new flag and every other
                                // field copied from the old entry, except tag_string and genre,
                                // which become empty JSON objects.
                                songsList.set(currentPlayerIndex, new FavoritesModel(tag_string, genre, songsList.get(currentPlayerIndex).getArtistid(), songsList.get(currentPlayerIndex).getName(), songsList.get(currentPlayerIndex).getAlbumid(), songsList.get(currentPlayerIndex).getAlbumname(), favoritevalue, songsList.get(currentPlayerIndex).getId(), songsList.get(currentPlayerIndex).getTitle(), songsList.get(currentPlayerIndex).getName(), songsList.get(currentPlayerIndex).getBpm(), songsList.get(currentPlayerIndex).getFilename(), songsList.get(currentPlayerIndex).getTrack(), songsList.get(currentPlayerIndex).getTime(), songsList.get(currentPlayerIndex).getBitrate(), songsList.get(currentPlayerIndex).getRate(), songsList.get(currentPlayerIndex).getMime(), songsList.get(currentPlayerIndex).getUrl(), songsList.get(currentPlayerIndex).getArt(), songsList.get(currentPlayerIndex).getFeature_url(), songsList.get(currentPlayerIndex).getPlaylist_track_string(), songsList.get(currentPlayerIndex).getPublisher(), songsList.get(currentPlayerIndex).getLanguage(), songsList.get(currentPlayerIndex).getReplaygain_album_gain(), songsList.get(currentPlayerIndex).getReplaygain_album_peak(), songsList.get(currentPlayerIndex).getReplaygain_track_gain(), songsList.get(currentPlayerIndex).getReplaygain_track_peak(), songsList.get(currentPlayerIndex).getComlist()));


                                if (favoritevalue.equals("1")) {
                                    imgaddtofavorite.setImageResource(R.mipmap.favouriteselbar);
                                } else {
                                    imgaddtofavorite.setImageResource(R.mipmap.heartwhite);
                                }


                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                dialogBox.dismiss();
            }
        }) {

            // Sends no extra headers; the auth value travels in the query string.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return new HashMap<String, String>();
            }
        };

        // 30 s socket timeout with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the featured mixes and starts playback at currentPlayerIndex. Each song's "composer"
     * array becomes its ComposerModel track list. A missing key throws JSONException, which is
     * caught, and then no playback starts even for songs already parsed.
     */
    public void getFeaturedApi() {


        dialogBox.show();
        String output = Constants.homeFeaturedAPI + "&auth=" + commonData.getString(Constants.AUTH);
        String formattedstr = output.replace("\n", "").replace(" ", "%20");
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                formattedstr,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        // The old list is cleared before parsing, so a failed parse leaves
                        // songsList empty or partial.
                        songsList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getString("error-code").equals("200")) {

                                // The raw array is also kept in the shared Constants.jsonArray.
                                Constants.jsonArray = jsonObject.getJSONArray("songs");
                                for (int i = 0; i < Constants.jsonArray.length(); i++) {
                                    JSONObject presentobj = Constants.jsonArray.getJSONObject(i);
                                    tag_string = presentobj.getJSONObject("tag_string");
                                    JSONObject genre = presentobj.getJSONObject("genre");
                                    ArrayList<ComposerModel> composerModelArrayList = new ArrayList<>();
                                    JSONArray comJsonArray = presentobj.getJSONArray("composer");
                                    for (int j = 0; j < comJsonArray.length(); j++) {
                                        JSONObject comobject = comJsonArray.getJSONObject(j);
                                        composerModelArrayList.add(new ComposerModel(comobject.getString("artist"), comobject.getString("song"), comobject.getString("time"), comobject.getString("f_time")));
                                        Log.e("comlistiii", "==" + composerModelArrayList.get(j).getSong());
                                    }
                                    JSONObject album_object = presentobj.getJSONObject("album");
                                    JSONObject artist = presentobj.getJSONObject("artist");
                                    songsList.add(new FavoritesModel(tag_string, genre, artist.getString("id"), artist.getString("name"), album_object.getString("id"), album_object.getString("name"), presentobj.getString("fav"), presentobj.getString("id"), presentobj.getString("title"), presentobj.getString("name"), presentobj.getString("bpm"), presentobj.getString("filename"), presentobj.getString("track"), presentobj.getString("time"), presentobj.getString("bitrate"), presentobj.getString("rate"), presentobj.getString("mime"), presentobj.getString("url"), presentobj.getString("art"), presentobj.getString("feature_url"), presentobj.getString("playlist_track_string"), presentobj.getString("publisher"), presentobj.getString("language"), presentobj.getString("replaygain_album_gain"), presentobj.getString("replaygain_album_peak"), presentobj.getString("replaygain_track_gain"), presentobj.getString("replaygain_track_peak"), composerModelArrayList));
                                    // Logging only: i indexes mixes while the list holds tracks,
                                    // so it is bounded by the track count.
                                    if (i < composerModelArrayList.size()) {
                                        Log.e("comlist", "==" + composerModelArrayList.get(i).getSong());
                                    }

                                }
                                // An empty result starts nothing; in this branch
                                // currentPlayerIndex is still 0.
                                if (songsList.size() > 0) {
                                    setAdapterplayer(currentPlayerIndex, songsList);
                                }

                            } else if (jsonObject.getString("error-code").equals("300")) {
                                // "300" shows the server's message; "401" is matched but does
                                // nothing.
                                Constants.commonToast(PlayerActivity.this, jsonObject.getString("message"));
                            } else if (jsonObject.getString("error-code").equals("401")) {

                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                dialogBox.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return new HashMap<String, String>();
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        requestQueue.add(stringRequest);
    }

    /**
     * With isDeepLink the URL fetches one song or album by id and no loader is shown. Otherwise it
     * fetches the first 10 analytics results for songaction plus songtype, behind the loader.
     */
    public void getAnalyticsApi(String songtype, boolean isDeepLink) {


        if (!isDeepLink)
            dialogBox.show();
        String output;

        if (isDeepLink) {
            output = (isAlbum ? Constants.GET_ALBUM_DETAILS : Constants.GET_SONG_DETAILS) + "&auth=" + commonData.getString(Constants.AUTH) + "&filter=" + songID;
        } else {
            output = Constants.getAnalyticsApi + songaction + songtype + "&auth=" + commonData.getString(Constants.AUTH) + "&limit=10&offset=0";
        }

        String formattedstr = output.replace("\n", "");
        // The auth token is masked before the URL is logged.
        Log.e("formattedstr", "==" + formattedstr.replaceAll("auth=[^&]*", "auth=***"));

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                formattedstr,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (!isDeepLink)
                            dialogBox.dismiss();
                        analyticssongList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getString("error-code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("songs");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject presentobj = jsonArray.getJSONObject(i);
                                    tag_string = presentobj.getJSONObject("tag_string");
                                    JSONObject genre = presentobj.getJSONObject("genre");
                                    ArrayList<ComposerModel> composerModelArrayList = new ArrayList<>();
                                    JSONArray comJsonArray = presentobj.getJSONArray("composer");
                                    for (int j = 0; j < comJsonArray.length(); j++) {
                                        JSONObject comobject = comJsonArray.getJSONObject(j);
                                        composerModelArrayList.add(new ComposerModel(comobject.getString("artist"), comobject.getString("song"), comobject.getString("time"), comobject.getString("f_time")));
                                    }
                                    JSONObject album_object = presentobj.getJSONObject("album");
                                    JSONObject artist  = presentobj.getJSONObject("artist");
                                    analyticssongList.add(new FavoritesModel(tag_string, genre, artist.getString("id"), artist.getString("name"), album_object.getString("id"), album_object.getString("name"), presentobj.getString("fav"), presentobj.getString("id"), presentobj.getString("title"), presentobj.getString("name"), presentobj.getString("bpm"), presentobj.getString("filename"), presentobj.getString("track"), presentobj.getString("time"), presentobj.getString("bitrate"), presentobj.getString("rate"), presentobj.getString("mime"), presentobj.getString("url"), presentobj.getString("art"), presentobj.getString("feature_url"), presentobj.getString("playlist_track_string"), presentobj.getString("publisher"), presentobj.getString("language"), presentobj.getString("replaygain_album_gain"), presentobj.getString("replaygain_album_peak"), presentobj.getString("replaygain_track_gain"), presentobj.getString("replaygain_track_peak"), composerModelArrayList));

                                }
                                // On a non-empty result songsList becomes the very same object as
                                // analyticssongList, and playback starts at currentPlayerIndex.
                                if (analyticssongList.size() > 0) {
                                    songsList.clear();
                                    songsList = analyticssongList;
                                    setAdapterplayer(currentPlayerIndex, songsList);
                                } else {
                                    Constants.commonToast(PlayerActivity.this, "No songs available.", PlayerActivity.this);
                                }

                            } else if (jsonObject.getString("error-code").equals("300")) {
                                Constants.commonToast(PlayerActivity.this, jsonObject.getString("message"));
                            } else if (jsonObject.getString("error-code").equals("401")) {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                dialogBox.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return new HashMap<String, String>();
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        requestQueue.add(stringRequest);
    }

    /**
     * Each tap cycles the repeat mode: 1 (coloured icon, replay this mix), then 2 (coloured icon,
     * next mix with wrap), then a third tap reaches 3, which resets to 0 and clears isRepeat.
     */
    @OnClick(R.id.imgrefresh)
    void repeatPlaylist() {

        isRepeat = true;
        repeatplaylst = repeatplaylst + 1;
        if (repeatplaylst == 0) {
            imgrefresh.setImageResource(R.mipmap.refreshplayericon);
        } else if (repeatplaylst == 1) {
            imgrefresh.setImageResource(R.mipmap.refreshcoloured);
        } else if (repeatplaylst == 2) {
            imgrefresh.setImageResource(R.mipmap.refreshcoloured);
        } else {
            repeatplaylst = 0;
            isRepeat = false;
            imgrefresh.setImageResource(R.mipmap.refreshplayericon);
        }

    }

    /**
     * Called by MediaPlayer at the end of a mix, and also after onError because that method
     * returns false.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e(" complete", "==");
        // Repeat, shuffle and the plain advance each start a song from 0, so seeking does too.
        minVal = 0;

        // Repeat mode 1 restarts the current mix, mode 2 moves to the next mix and wraps to the
        // first after the last one, and mode 0 is off (isRepeat false). The checks below run
        // before shuffle and plain advance, so any active repeat mode wins.
        if (isRepeat) {

            if (repeatplaylst == 1) {

                //From Start
                mHandler.removeCallbacks(mUpdateTimeTask);
                // Replays the same mix from its start; the carousel and track list are not
                // rebuilt.
                playSong(currentPlayerIndex);

            } else if (repeatplaylst == 2) {

                // Moves to the next mix. The popup and the detail icons use currentPlayerIndex + 1
                // before currentPlayerIndex itself is updated.
                if (currentPlayerIndex < songsList.size() - 1) {

                    // Next First
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    playSong(currentPlayerIndex + 1);
                    setAdapterplayer(currentPlayerIndex + 1, songsList);
                    currentsongIndex = 0;
                    setPopUpIntraAdapter(currentPlayerIndex + 1, currentsongIndex);
                    setSongDetail(currentPlayerIndex + 1);
                    currentPlayerIndex = currentPlayerIndex + 1;
                } else {

                    //From Start
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    // Past the last mix it wraps to the first: for 3 mixes, index 2 goes to 0.
                    playSong(0);
                    setAdapterplayer(0, songsList);
                    currentsongIndex = 0;
                    currentPlayerIndex = 0;
                }

            } else if (repeatplaylst == 0) {

            } else {

                repeatplaylst = 0;
            }

        } else if (isShuffle) {
            mHandler.removeCallbacks(mUpdateTimeTask);
            Log.e("shuffle complete", "==");
            int min = 0;
            int max = songsList.size() - 1;

            Random random = new Random();
            currentPlayerIndex = random.nextInt(max - min + 1) + min;
            playSong(currentPlayerIndex);
            setAdapterplayer(currentPlayerIndex, songsList);
            currentsongIndex = 0;
            setPopUpIntraAdapter(currentPlayerIndex, currentsongIndex);
            setSongDetail(currentPlayerIndex);

        } else if (isSongStarted) {
            isSongStarted = false;
            if (currentPlayerIndex + 1 < songsList.size()) {
                minVal = 0;
                currentPlayerIndex = currentPlayerIndex + 1;
            } else {
                minVal = 0;
                currentPlayerIndex = 0;
            }
            comlistget = songsList.get(currentPlayerIndex).getComlist();
            playSong(currentPlayerIndex);
            recyclerV.getLayoutManager().scrollToPosition(currentPlayerIndex);
            // Refreshes the existing carousel adapter instead of building a new one as
            // setAdapterplayer does.
            playerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.e("onstop ", "");
        // Leaves playback in its current state: a playing player stays playing and a paused one
        // stays paused, with the icon and any Cast client set to match.
        if (GlobalVariables.mp != null) {
            if (GlobalVariables.mp.isPlaying()) {
                GlobalVariables.mp.start();
                imgplayaudio.setImageResource(R.mipmap.pause_btn);
                if (remoteMediaClient != null) remoteMediaClient.play();
            } else {
                GlobalVariables.mp.pause();
                imgplayaudio.setImageResource(R.mipmap.main_play);
                if (remoteMediaClient != null) remoteMediaClient.pause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same state sync as onStop, so leaving the screen does not stop the audio.
        if (GlobalVariables.mp != null) {
            if (GlobalVariables.mp.isPlaying()) {
                GlobalVariables.mp.start();
                imgplayaudio.setImageResource(R.mipmap.pause_btn);
                if (remoteMediaClient != null) remoteMediaClient.play();
            } else {
                GlobalVariables.mp.pause();
                imgplayaudio.setImageResource(R.mipmap.main_play);
                if (remoteMediaClient != null) remoteMediaClient.pause();
            }
        }
        try {
            // Pairs with the registration in onResume; the cast session reference is dropped until
            // the next resume.
            mSessionManager.removeSessionManagerListener(mSessionManagerListener);
        } catch (Exception e) {
            Log.e(TAG, "Chromecast removeSessionManagerListener error: " + e);
        }
        mCastSession = null;

        Log.e("checkpsuse", "==" + mAudioManager.isMusicActive());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling runnable so it no longer touches this screen's views. The shared
        // player is not released here, so audio continues after the screen closes.
        mHandler.removeCallbacks(mUpdateTimeTask);
        requestQueue.stop();
        Log.e("ondestroy ", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 is the add-timer screen; the list is redrawn from the shared
        // Constants.listtimer.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (timerAdapter != null) {
                timerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * Gives up audio focus only if it is still held, picking the API that matches how it was
     * requested, then finishes with RESULT_OK and a slide-down animation.
     */
    private void closeActivity() {

        if (!isAudioFocusAbandoned) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
            } else {
                mAudioManager.abandonAudioFocus(this);
            }
        }

        setResult(RESULT_OK);
        finish();

        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    void resetViewAllScreenMargin() {
        // Looks up frame_container in this activity's own fragment manager and asks the matching
        // fragment to recheck its bottom margin.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (fragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) fragment;
            if (homeFragment != null) {
                homeFragment.checkBottomMargin(true);
            }
        } else if (fragment instanceof HomeviewallFragment) {

            HomeviewallFragment homeviewallFragment = (HomeviewallFragment) fragment;
            if (homeviewallFragment != null) {
                homeviewallFragment.checkBottomMargin(true);
            }

        } else if (fragment instanceof PlaylistFragment) {
            PlaylistFragment playlistFragment = (PlaylistFragment) fragment;
            if (playlistFragment != null) {
                playlistFragment.checkBottomMargin(true);
            }

        } else if (fragment instanceof FavoritesFragment) {

            FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;
            if (favoritesFragment != null) {
                favoritesFragment.checkBottomMargin(true);
            }

        } else if (fragment instanceof DetailplaylistFragment) {
            DetailplaylistFragment detailplaylistFragment = (DetailplaylistFragment) fragment;
            if (detailplaylistFragment != null) {
                detailplaylistFragment.checkBottomMargin(true);
            }

        }
    }

    /*call next song on next click*/
    @OnClick(R.id.playnxtcontinue)
    void playNextSong() {
        // Set before skipping so the polling runnable does not rename the track back until
        // playback passes the chosen track's start.
        isnxtsong = true;
        nextPlaySong(comlistget);

    }

    /*play the next mix of the list*/
    @OnClick(R.id.playnxt)
    void playNextPlaylist() {
        // Advances to the next mix, wrapping to the first after the last.
        nextPlaymixture(songsList);
    }

    /*prepare and play the song at the given index*/
    public void playSong(int playerindex) {

        try {
            // The loader stays up until onPrepared dismisses it.
            dialogaudio.show();
            currentPlayingURL = songsList.get(playerindex).getUrl();
            // The bottom player reopens this screen from the bundle, on the mix now playing.
            myApplication.playerScreenBundle.putInt("position", playerindex);
            // reset, setDataSource, prepareAsync is the order MediaPlayer requires to load a new
            // source; playback starts in onPrepared.
            GlobalVariables.mp.reset();
            GlobalVariables.mp.setDataSource(songsList.get(playerindex).getUrl());
            GlobalVariables.mp.prepareAsync();
            // The title comes from comlistget.get(0), so comlistget must already hold the new
            // mix's tracks.
            updateSongInfo(playerindex);
            imgplayaudio.setImageResource(R.mipmap.pause_btn);
            seekbar.setProgress(playerindex);

        } catch (Exception e) {
            // A bad URL or an I/O failure is only printed; the source is not prepared.
            e.printStackTrace();
        }

    }

    /**
     * Shows the first track of comlistget and the heart and cover details of mix playerindex.
     */
    void updateSongInfo(int playerindex) {
        /*set Song Name and Artist Name*/
        updateSongAndArtistName(comlistget.get(0));

        /*set Song Detail*/
        setSongDetail(playerindex);
    }


    //set the next play songs
    public void nextPlaySong(ArrayList<ComposerModel> songsarraylist) {

        // Jumps to the next track's start. From the last track, only the index returns to 0 and no
        // seek happens: with 4 tracks, index 3 becomes 0.
        if (currentsongIndex < (songsarraylist.size() - 1)) {
            setSongNext(currentsongIndex + 1, "", songsarraylist);
            currentsongIndex = currentsongIndex + 1;
        } else {
            currentsongIndex = 0;
        }


    }

    /**
     * Resets the seek floor, then plays the next mix or, from the last one, mix 0. The popup and
     * detail calls use the new index before currentPlayerIndex catches up.
     */
    public void nextPlaymixture(ArrayList<FavoritesModel> songsList) {
        minVal = 0;
        if (currentPlayerIndex < (songsList.size() - 1)) {
            playSong(currentPlayerIndex + 1);
            setAdapterplayer(currentPlayerIndex + 1, songsList);
            currentsongIndex = 0;
            setPopUpIntraAdapter(currentPlayerIndex + 1, currentsongIndex);
            setSongDetail(currentPlayerIndex + 1);
            currentPlayerIndex = currentPlayerIndex + 1;
        } else {
            playSong(0);
            currentPlayerIndex = 0;
            setAdapterplayer(currentPlayerIndex, songsList);

        }


    }

    /**
     * Plays the tapped carousel mix from its first track. comlistget is replaced after playSong,
     * so setSongNext then shows and seeks to the new mix's first track.
     */
    public void playSliderPlaylist(ArrayList<FavoritesModel> songslst, int position) {
        currentsongIndex = 0;
        playSong(position);
        comlistget = songslst.get(position).getComlist();
        setSongNext(currentsongIndex, "", comlistget);
        currentPlayerIndex = position;
        setPopUpIntraAdapter(currentPlayerIndex, currentsongIndex);
        setSongDetail(position);


    }


    //update mediaplayer progressbar
    private Handler mHandler = new Handler();

    //schedule the progress update every 100 ms
    public void updateProgressBar() {
        // Each call posts one more run; callers remove the runnable first where a duplicate chain
        // must be avoided.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }


    /**
     * Reschedules itself every 100 ms whether or not the player is playing, and stops only through
     * removeCallbacks.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            if (GlobalVariables.mp != null && GlobalVariables.mp.isPlaying()) {
                // After a manual next-track tap, checkAndChangeTrack is skipped until the chosen
                // track's start second has passed, so the title stays on the track chosen by the tap.
                if (isnxtsong) {
                    long totalDuration = GlobalVariables.mp.getDuration();
                    long currentDuration = GlobalVariables.mp.getCurrentPosition();
                    // Displaying Total Duration time

                    txtseelendtime.setText("" + Constants.milliSecondsToTimer(totalDuration));
                    // Displaying time completed songplayertime
                    txtseelstarttime.setText("" + Constants.milliSecondsToTimer(currentDuration));
                    // Updating progress bar
                    int progress = (int) currentDuration;
                    seekbar.setProgress(progress / 1000);
                    // Stays true while the current second is at or before the chosen track's
                    // start. With a track starting at 300, positions up to 300 keep it, and at 301
                    // normal track naming resumes.
                    isnxtsong = progress / 1000 <= Integer.parseInt(comlistget.get(currentsongIndex).getTime());
                } else {
                    long totalDuration = GlobalVariables.mp.getDuration();
                    long currentDuration = GlobalVariables.mp.getCurrentPosition();
                    // Displaying Total Duration time

                    txtseelendtime.setText("" + Constants.milliSecondsToTimer(totalDuration));
                    // Displaying time completed songplayertime
                    txtseelstarttime.setText("" + Constants.milliSecondsToTimer(currentDuration));
                    // Updating progress bar
                    int progress = (int) currentDuration;
                    seekbar.setProgress(progress / 1000);
                    // Picks the track title and currentsongIndex for the current position.
                    checkAndChangeTrack(progress);
                }

            }
            mHandler.postDelayed(this, 100);
        }

    };

    /**
     * Assumes track start seconds ascend. Every track whose start is below the current second sets
     * the title, and the loop stops at the first track that has not started yet. With starts 0,
     * 180 and 400 at second 200, the title ends on the 180 track; at second 0 nothing changes.
     */
    public void checkAndChangeTrack(int progress) {

        int curSec = progress / 1000;
        int size = comlistget.size();
        for (int counter = 0; counter < size; counter++) {
            ComposerModel composerModel = comlistget.get(counter);
            if (curSec <= Integer.parseInt(composerModel.getTime())) {
                break;
            } else {

                updateSongAndArtistName(composerModel);

            }
        }
        checkIndex(progress);
    }

    /**
     * Index of the mix in songsList and index of the track inside that mix's composer list.
     */
    private int currentPlayerIndex = 0, currentsongIndex = 0;

    /**
     * currentsongIndex becomes the last track whose start is strictly below the current second.
     * If no track qualifies, it is left unchanged.
     */
    public void checkIndex(int currentposition) {

        // With starts 0, 180 and 400 at 200000 ms, the index becomes 1.
        for (int i = 0; i < comlistget.size(); i++) {
            if ((currentposition / 1000) <= Integer.parseInt(comlistget.get(i).getTime())) {
            } else {
                currentsongIndex = i;
            }
        }

    }

//button click event

    MyApplication myApplication;
    /**
     * Read from the extras in onCreate; mediaPlayer uses it to reuse the running player instead of
     * preparing a new one.
     */
    private boolean isFromBottomPlayer;

    /*call on pause button*/
    @OnClick(R.id.imgplayaudio)
    void onPlayClick() {
        clickPlay(true);
    }

    /**
     * True only after a pause through the play button. onAudioFocusChange checks it so a focus
     * loss pauses only playback the user did not pause.
     */
    boolean isManualPause;

    /**
     * Toggles playback. Pausing cancels the countdown, leaving milliRemaining at its last tick;
     * playing starts a new countdown from that value. Example: paused with 42000 ms left, play
     * starts a 42000 ms CountDownTimer.
     */
    public void clickPlay(boolean shouldUpdateUI) {
        isManualPause = false;
        if (GlobalVariables.mp != null) {
            if (GlobalVariables.mp.isPlaying()) {
                GlobalVariables.mp.pause();
                // shouldUpdateUI is false when focus loss pauses, so that pause is not treated as
                // the user's.
                isManualPause = shouldUpdateUI;
                timercheck = false;
                if (GlobalVariables.countDownTimer != null) {
                    GlobalVariables.countDownTimer.cancel();
                }
                imgplayaudio.setImageResource(R.mipmap.main_play);
                if (remoteMediaClient != null) remoteMediaClient.pause();
            } else {
                GlobalVariables.mp.start();

                // Request audio focus for playback
                if (isAudioFocusAbandoned) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Get permanent focus
                        int result = mAudioManager.requestAudioFocus(mAudioFocusRequest);
                        Log.d(TAG, "requested focus: " + result);
                    } else {
                        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN);
                    }
                    isAudioFocusAbandoned = false;
                }

                // Lets onTick write the countdown text again.
                timercheck = true;
                if (GlobalVariables.countDownTimer != null) {
                    startTimer(myApplication.milliRemaining);
                }
                imgplayaudio.setImageResource(R.mipmap.pause_btn);
                if (remoteMediaClient != null) remoteMediaClient.play();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /*mark the song as started once the media player starts buffering*/
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

        // Marks that the prepared source is loading; onCompletion needs this before its plain
        // advance.
        isSongStarted = true;

    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        // No info events are handled; returning false leaves them to MediaPlayer's default
        // handling.
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        Log.e("onError", "==" + mediaPlayer);
        // Returning false makes MediaPlayer call onCompletion afterwards, so an error moves on
        // like the end of a mix.
        return false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.e("focuschange", "current focus: ==== " + focusChange);

        // Only permanent loss is handled; transient loss and ducking events are only logged.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {

            // Pause playback

            if (!isManualPause && GlobalVariables.mp != null && GlobalVariables.mp.isPlaying()) clickPlay(isManualPause);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
            } else {
                mAudioManager.abandonAudioFocus(this);
            }
            isAudioFocusAbandoned = true;

        }
    }

    /*start playback once the media is prepared*/
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Closes the loader that playSong opened and starts playback; the seek bar max is the
        // duration in whole seconds.
        dialogaudio.dismiss();
        mediaPlayer.start();
        seekbar.setMax(mediaPlayer.getDuration() / 1000);
        updateProgressBar();
    }

    /*hide the play icon on the slider item of the current song, show it on the others*/
    @Override
    public void setSelected(ImageView viewById, int pos) {
        // Hides the play overlay on the carousel item of the current mix and shows it on the
        // others.
        if (currentPlayerIndex == pos) {
            sliderimgclick = true;
            viewById.setVisibility(View.GONE);
        } else {
            sliderimgclick = false;
            viewById.setVisibility(View.VISIBLE);
        }
    }

    /*play the mix of the slider item that was clicked*/
    @Override
    public void sliderClickImage(int pos, ImageView viewById, ArrayList<FavoritesModel> songslst) {

        // A new mix must buffer again before onCompletion may advance plainly.
        isSongStarted = false;
        int item = galleryLayoutManager.getCurrentPosition();
        Log.e("get state", "==" + item + pos + currentPlayerIndex);
        if (!sliderimgclick) {
            if (pos == item) {
                viewById.setVisibility(View.GONE);
            } else {
                viewById.setVisibility(View.VISIBLE);
            }
        }
        // The tapped item's overlay ends hidden in every case, and the seek floor is reset for the
        // new mix.
        viewById.setVisibility(View.GONE);
        minVal = 0;
        playSliderPlaylist(songslst, pos);
    }

    /*delete timer on this screen*/

    @Override
    public void clickItemList(int position, ArrayList<Timer> listtimer) {
        // Deletes the tapped saved timer on the server by its id.
        deleteTimerApi(listtimer.get(position).getId(), position);
    }

    Dialog secondDialog;

    /*call deletetimerapi and delete the timer on the server.*/
    public void deleteTimerApi(String id, int timerlistposition) {
        // The auth token is left out of the logged URL.
        secondDialog = Utilities.getCustomLoader(this);
        secondDialog.show();

        String stringUrl = Constants.DeleteTimer + "&id=" + id + "&auth=" + commonData.getString(Constants.AUTH);
        String formattedString = stringUrl.replace("\n", "").replace(" ", "%20");
        Log.e("deletestr", "==" + Constants.DeleteTimer + "&id=" + id);


        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                formattedString,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        secondDialog.dismiss();
                        Log.e("* RESPONSE *", "==== delete Response ==== " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("error-code").equals("200")) {
                                // Only after the server confirms is the entry removed from the
                                // shared list and the adapter. The range change rebinds the items
                                // after the removed one so they hold their new positions.
                                Constants.listtimer.remove(timerlistposition);
                                previous_recyclerV.removeViewAt(timerlistposition);
                                timerAdapter.notifyItemRemoved(timerlistposition);
                                timerAdapter.notifyItemRangeChanged(timerlistposition, Constants.listtimer.size());


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Redraws the whole list after a parse failure.
                            timerAdapter.notifyDataSetChanged();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                secondDialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return new HashMap<String, String>();
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// Adding request to request queue
        requestQueue.add(stringRequest);


    }

    @Override
    public void refreshList(int position, ArrayList<Timer> listtimer) {

    }

    //timerplayinterfacemethod
    @Override
    public void timerPlayInterfaceMethod(int currentSelectedTimer, ArrayList<Timer> listtimer, ArrayList<Interval> intervallist) {

        // Starting a timer from the list always begins at round 1; -1 tells initiateTimer to use
        // the interval's full duration instead of a saved remainder.
        myApplication.currentRound = 1;
        myApplication.currentSelectedTimerPosition = currentSelectedTimer;
        initiateTimer(listtimer, intervallist, -1);


    }

    /**
     * Created only for timers with more than one interval, and released when the last interval
     * ends.
     */
    RestSound restSound;

    /**
     * Shows the countdown panel in place of the carousel and starts the interval of the current
     * round. If the round exceeds the interval count, no countdown starts. currentRound is
     * 1-based.
     */
    void initiateTimer(ArrayList<Timer> listtimer, ArrayList<Interval> intervallist, long resumeTime) {
        ll_timer_main.setVisibility(View.VISIBLE);
        recyclerV.setVisibility(View.GONE);
        timerchecklayout = true;
        timercheck = true;
        this.intervallist = intervallist;
        indexsize = listtimer.get(myApplication.currentSelectedTimerPosition).getIntervals().size();
        int size = intervallist.size();
        if (size > 1 && restSound == null)
            restSound = new RestSound(PlayerActivity.this);
        // Interval durations are seconds: round 1 with duration "45" gives millis 45000. Any
        // resumeTime other than -1 is used as a remainder in ms.
        if (size >= myApplication.currentRound) {

            if (resumeTime == -1)
                millis = Integer.parseInt(intervallist.get(myApplication.currentRound - 1).getDuration()) * 1000;
            else {
                millis = resumeTime;
            }

            txtsectiontime.setText("" + Constants.milliSecondsToTimer(millis));
            if (GlobalVariables.countDownTimer != null)
                GlobalVariables.countDownTimer.cancel();
            startTimer(millis);
        }
        String restTime = listtimer.get(myApplication.currentSelectedTimerPosition).getRest();
        if (!TextUtils.isEmpty(restTime)) {
            // Rest seconds become minutes:seconds, so 75 shows as "01:15" and 30 as "00:30".
            int rest = Integer.parseInt(restTime);
            int minutes = rest / 60;
            int seconds = rest % 60;
            String mnts = minutes > 0 ? ("0" + minutes) : ("00");
            restTime = mnts + ":" + (seconds < 10 ? "0" + seconds : "" + seconds);
        }
        txtintervaltime.setText(restTime);
        // Shows progress as round over total, e.g. "2/5".
        txtroundtime.setText(myApplication.currentRound + "/" + indexsize);
    }

    /**
     * Counts down milli with 1 s ticks and stores each remainder in milliRemaining, which
     * clickPlay and a reopen from the bottom player resume from.
     */
    private void startTimer(long milli) {
        GlobalVariables.countDownTimer = new CountDownTimer(milli, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                myApplication.milliRemaining = millisUntilFinished;
                if (timercheck) {
                    // Formats the remainder as mm:ss within the hour: 125000 ms gives 2 minutes
                    // and 125 - 120 = 5 seconds, "02:05".
                    String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    txtsectiontime.setText(hms);
                }
            }

            @Override
            public void onFinish() {
                txtsectiontime.setText("00:00");

                // A next interval exists while the count exceeds currentRound, since the next
                // index equals the 1-based round. With 3 intervals, finishing round 1 loads index
                // 1, raises the round to 2 and plays the rest sound.
                if (txtsectiontime.getText().toString().equals("00:00")
                        && (intervallist.size() > myApplication.currentRound)) {
                    millis = Integer.parseInt(intervallist.get(myApplication.currentRound).getDuration()) * 1000;
                    txtsectiontime.setText("" + Constants.milliSecondsToTimer(millis));
                    if (myApplication.currentRound != indexsize)
                        myApplication.currentRound = myApplication.currentRound + 1;
                    txtroundtime.setText(myApplication.currentRound + "/" + indexsize);
                    if (restSound != null)
                        restSound.playRestSound();
                    try {
                        GlobalVariables.countDownTimer.cancel();
                        GlobalVariables.countDownTimer = null;
                    } catch (Exception e) {

                    }

                    // Chains a new countdown for the next interval; the finished one is cancelled
                    // and cleared first.
                    startTimer(millis);


                } else {
                    // After the last interval the carousel returns, the rest sound is released and
                    // the shared countdown state is cleared.
                    timerchecklayout = false;
                    ll_timer_main.setVisibility(View.GONE);
                    recyclerV.setVisibility(View.VISIBLE);
                    if (restSound != null) {
                        restSound.clearRestSound();
                        restSound = null;
                    }
                    try {
                        GlobalVariables.countDownTimer.cancel();
                        GlobalVariables.countDownTimer = null;
                        resetTimerFields();
                    } catch (Exception e) {

                    }
                }
            }
        }.start();
    }

    /**
     * Round 0 with no countdown is the idle state.
     */
    void resetTimerFields() {
        myApplication.currentRound = 0;
        myApplication.currentSelectedTimerPosition = 0;
        myApplication.milliRemaining = 0;
    }

    /**
     * Only a session start, a session end and a resume are acted on; the other callbacks are
     * empty.
     */
    private class SessionManagerListenerImpl implements SessionManagerListener {
        @Override
        public void onSessionStarting(Session session) {
        }

        @Override
        public void onSessionStarted(Session session, String sessionId) {
            mCastSession = (CastSession) session;
            // Hands the current mix to the receiver at the seek bar position in seconds and starts
            // it playing.
            loadRemoteMedia(seekbar.getProgress(), true);
        }

        @Override
        public void onSessionStartFailed(Session session, int i) {
        }

        @Override
        public void onSessionEnding(Session session) {
        }

        @Override
        public void onSessionEnded(Session session, int i) {
            // Ending the Cast session also closes this screen.
            finish();
        }

        @Override
        public void onSessionResuming(Session session, String s) {
        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResumeFailed(Session session, int i) {
        }

        @Override
        public void onSessionSuspended(Session session, int i) {
        }
    }

    /**
     * Loads the current mix on the Cast receiver at position seconds; nothing happens without a
     * session or a remote client. The callback opens the expanded controls on the first status
     * update and then unregisters itself.
     */
    private void loadRemoteMedia(int position, boolean autoPlay) {
        if (mCastSession == null) {
            return;
        }
        remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                Intent intent = new Intent(PlayerActivity.this, ExpandedControlsActivity.class);
                startActivity(intent);
                remoteMediaClient.unregisterCallback(this);
            }
        });
        remoteMediaClient.load(new MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo())
                .setAutoplay(autoPlay)
                .setCurrentTime(position * 1000L).build());
    }

    /**
     * Describes the stream for the receiver as a buffered audio/mp3 stream. Its title, artist and
     * cover come from the MyApplication fields set by updateSongAndArtistName and setSongDetail,
     * and its duration is the local player's duration in ms.
     */
    private MediaInfo buildMediaInfo() {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);

        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, myApplication.currentPlayedSongArtist);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, myApplication.currentPlayedSongName);
        movieMetadata.addImage(new WebImage(Uri.parse(myApplication.currentPlayedSongImageURL)));


        return new MediaInfo.Builder(currentPlayingURL)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("audio/mp3")
                .setMetadata(movieMetadata)
                .setStreamDuration(GlobalVariables.mp.getDuration())
                .build();
    }

}
