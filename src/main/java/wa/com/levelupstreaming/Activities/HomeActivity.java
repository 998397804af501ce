/*
 * Hosts the app's main screen. A five-tab bottom bar swaps fragments into the main container, and
 * a separate container holds a mini player fragment. On creation it sets up the purchases SDK and
 * sends a login request through Volley. The response fills the shared timer list and may add the
 * mini player, after which the tabs are built and any notification or deep-link intent is handled.
 * Static fields for the fragment manager, tab bar and panel let other classes call replaceFragment
 * and addBottomPlayer, so those helpers only work once onCreate has set fm.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.CommonClasses.GlobalVariables;
import wa.com.levelupstreaming.Fragments.BottomPlayerFragment;
import wa.com.levelupstreaming.Fragments.DetailplaylistFragment;
import wa.com.levelupstreaming.Fragments.FavoritesFragment;
import wa.com.levelupstreaming.Fragments.HomeFragment;
import wa.com.levelupstreaming.Fragments.HomeviewallFragment;
import wa.com.levelupstreaming.Fragments.PlaylistFragment;
import wa.com.levelupstreaming.Fragments.SettingsFragment;
import wa.com.levelupstreaming.MyApplication;
import wa.com.levelupstreaming.Pojos.LoginModel.Interval;
import wa.com.levelupstreaming.Pojos.LoginModel.Timer;
import wa.com.levelupstreaming.R;
import wa.com.levelupstreaming.utils.CheckSubsStatus;
import wa.com.levelupstreaming.utils.Utilities;

public class HomeActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, UpdatedPurchaserInfoListener {

    /**
     * Guards setupTabLayout so tabs are added once per instance; being an instance field, a
     * recreated activity starts with it false again.
     */
    boolean tabs_created = false;
    CommonData commonData;
    /**
     * Selector drawables indexed by tab position 0 to 4, the same order setCurrentTabFragment
     * switches on.
     */
    public static int[] tabIcons = {
            R.drawable.home_selector,
            R.drawable.heart_selector,
            R.drawable.play_selector,
            R.drawable.tunes_selector,
            R.drawable.settings_selector
    };
    /**
     * Static so fragments can show or hide these views; they always point at the views of the most
     * recently created instance.
     */
    public static TabLayout bottomNavigationView;
    public static SlidingUpPanelLayout slidingUpPanelLayout;
    public static FrameLayout frame_container1;
    public static int checkBackClick = 0;

    Dialog dialogBox;
    /**
     * Both are set in onCreate to the same support fragment manager.
     */
    public static FragmentManager fm, fmp;
    public static FragmentTransaction ft;
    private static String TAG = "HomeActivity";

    MyApplication myApplication;
    Bundle bundle;
    RequestQueue requestQueue;
    boolean isFromLogin = false;
    String from = "";
    /**
     * Replaces whatever is in frame_container and pushes an unnamed back-stack entry, so each tab
     * switch or deep link adds one level. Example: Home then Favorites gives two entries, so back
     * pops to Home, and onBackPressed then finishes at one entry.
     */
    public static void replaceFragment(Fragment toFragment, String backtitle) {
        ft = fm.beginTransaction();
        ft.replace(R.id.frame_container, toFragment, backtitle);
        ft.addToBackStack("");
        ft.commit();
    }

    /**
     * Not added to the back stack, so back never removes the mini player. commitAllowingStateLoss
     * lets it run from the login callback or onActivityResult even after state is saved, at the
     * cost of losing the change if state is later restored.
     */
    public static void addBottomPlayer(Fragment toFragment, String backtitle) {
        ft = fm.beginTransaction();
        ft.replace(R.id.frame_container1, toFragment, backtitle);
        ft.commitAllowingStateLoss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the system bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_home);

        commonData = new CommonData(this);
        myApplication = (MyApplication) getApplicationContext();
        myApplication.currentActivity = "HomeScreen";

        Purchases.setDebugLogsEnabled(true);
        // The third argument is the app user id, taken from the stored googleAdvertiserID value.
        Purchases.configure(this, "REVENUECAT_API_KEY",commonData.getString("googleAdvertiserID"));
        // Any failure while registering this activity as the purchaser-info listener is swallowed,
        // so the screen still starts.
        try {
            Purchases.getSharedInstance().setUpdatedPurchaserInfoListener(this);
        } catch (Exception e) { }
        requestQueue = Volley.newRequestQueue(this);
        // Builds the loader dialog but does not show it; it must exist before loginApi because
        // both login callbacks dismiss it.
        customLoader(HomeActivity.this);

        // This local bundle shadows the bundle field, which stays unset.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromLogin = bundle.getBoolean("isFromLogin", false);
        }

        // Runs before fm is reassigned below, so it inspects whatever manager the static field
        // held from an earlier instance. When fm is still null it does nothing. Its outcome in
        // isAddNewBottomPlayer decides whether the login response adds a mini player.
        checkIsBottomPlayerAlreadyAdded();

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(this);

        fmp = getSupportFragmentManager();

        // Login is requested whether or not timers were already loaded.
        if(Constants.listtimer.size()>0){
            loginApi();
        }else {
            loginApi();
        }
        bottomNavigationView = (TabLayout) findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setVisibility(View.VISIBLE);
        slidingUpPanelLayout = findViewById(R.id.sliding_layoutss);
        frame_container1 = findViewById(R.id.frame_container1);

        // The listener is bound before the tabs are added, so adding the first tab as selected
        // fires onTabSelected and loads HomeFragment.
        if (!tabs_created) {
            bindWidgetsWithAnEvent();
            setupTabLayout();
            tabs_created = true;
        }

        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        // Handled after the tabs exist, so a deep-link fragment is placed on top of the Home
        // entry.
        handleOutSideIntent(getIntent());
        new CheckSubsStatus(this, true);
        resetFields();
    }

    /**
     * The notification flag takes priority: its type, id and name extras are used directly.
     * Otherwise a non-empty deep-link string is parsed by startPlayScreen, and a null intent is
     * ignored.
     */
    void handleOutSideIntent(Intent intentTemp) {
        if (intentTemp != null) {
            String data = intentTemp.getStringExtra(Constants.DEEP_LINK_DATA_TAG);
            boolean isFromNotification = intentTemp.getBooleanExtra(Constants.IS_NOTIFICATION_TAG, false);
            if (isFromNotification) {
                String id = intentTemp.getStringExtra(Constants.ID_TAG);
                String type = intentTemp.getStringExtra(Constants.TYPE_TAG);
                String name = intentTemp.getStringExtra(Constants.GENRE_NAME_TAG);
                startScreenFromNotificationOrDeepLink(type, id, name);
            } else if (!TextUtils.isEmpty(data)) {
                startPlayScreen(data);
            }
        }
    }

    /**
     * Clears the app-wide timer playback state and cancels and drops the shared countdown timer;
     * any exception during cancel is ignored.
     */
    void resetFields() {
        myApplication.currentRound = 0;
        myApplication.currentSelectedTimerPosition = 0;
        myApplication.milliRemaining = 0;
        myApplication.isFirstTimeCalledFromBottomPlayer = false;
        try {
            if (GlobalVariables.countDownTimer != null) {
                GlobalVariables.countDownTimer.cancel();
                GlobalVariables.countDownTimer = null;
            }
        } catch (Exception e) {}
    }

    @Override
    protected void onDestroy() {
        if (myApplication != null) {
            myApplication.isAppClosedWithBackKey = true;
        }
        // Stopping the queue halts pending login callbacks, which would otherwise touch this
        // destroyed activity's dialog.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleOutSideIntent(intent);
    }

    private void startPlayScreen(String data) {
        int index = data.indexOf("//");

        // Deep link form: scheme://type/id
        if (index > 0) {
            String prefixData = data.substring(index + 2);
            String[] arrayTemp = prefixData.split("/");
            if (arrayTemp.length > 1)
                startScreenFromNotificationOrDeepLink(arrayTemp[0], arrayTemp[1], "");
        }
    }

    /**
     * The type must not be null, since equals is called on it. songs and albumPlay open
     * PlayerActivity with request code 103, album opens a playlist detail with an empty name,
     * genre opens a filtered view-all list, and any other type does nothing.
     */
    private void startScreenFromNotificationOrDeepLink(String type, String id, String name) {
        if (type.equals("songs") || type.equals("albumPlay")) {
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.putExtra("from", Constants.DEEP_LINK_DATA_TAG);
            intent.putExtra(Constants.SONG_ID_TAG, id);
            if (type.equals("albumPlay")) {
                intent.putExtra(Constants.IS_ALBUM, true);
            }
            startActivityForResult(intent, 103);
        } else if (type.equals("album")) {
            DetailplaylistFragment detailfragment = new DetailplaylistFragment();
            Bundle b1 = new Bundle();
            b1.putString("id", id);
            b1.putString("name", "");
            detailfragment.setArguments(b1);
            replaceFragment(detailfragment, "Playlist");
        } else if (type.equals("genre")) {
            HomeviewallFragment viewalldetailfragment = new HomeviewallFragment();
            Bundle b = new Bundle();
            b.putString("songname", name);
            // Carries a query-string fragment, e.g. id 7 becomes "&filter=7".
            b.putString("tagtype", "&filter=" + id);
            b.putString("tagaction", "tag_songs");
            viewalldetailfragment.setArguments(b);
            replaceFragment(viewalldetailfragment, "ViewAll");

        }
    }

    /**
     * For each BottomPlayerFragment found, it releases audio focus. Unless the activity was opened
     * from login, it also flags that the login response should add a fresh mini player.
     */
    void checkIsBottomPlayerAlreadyAdded() {
        if (fm != null) {
            List<Fragment> list = fm.getFragments();
            for (int i = 0, j = list.size(); i < j; i++) {
                Fragment fr = list.get(i);
                if (fr instanceof BottomPlayerFragment) {
                    ((BottomPlayerFragment) fr).abandonAudioFocus();
                    if (!isFromLogin) {
                        isAddNewBottomPlayer = true;
                    }
                }
            }
        }
    }



    /**
     * Builds a GET URL from the Base64 form of the stored password, a seconds timestamp, a version
     * and the user. Spaces and newlines are then stripped from the whole URL after encoding.
     */
    public void loginApi() {
        String url = Constants.Login  + "&auth=";
        // Milliseconds are truncated to whole seconds, e.g. 12345678 ms becomes "12345".
        final String time = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        Log.e("time",  "=="+time);
        String user = commonData.getString(Constants.email);
        String passwordhash= commonData.getString("passwd");
        String userpassword = Utilities.convertStringIntoBase64(passwordhash);
        url = (url+Uri.encode(userpassword)+"&timestamp="+time+"&version=350001&user="+Uri.encode(user)).replace("\n", "").replace(" ", "");

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed on every response, before parsing, whether or not the login
                        // succeeded.
                        dialogBox.dismiss();
                        JSONObject jsonObject = null;
                        Log.e("* RESPONSE *", "==== loginApi Response ==== "  +  response);
                        // Cleared first, so any code other than 200 leaves it empty. A parse
                        // failure partway leaves it partly filled.
                        Constants.listtimer.clear();
                        try {
                            jsonObject = new JSONObject(response);
                            // The raw response is stored under "json" whatever its error code.
                            commonData.saveJson("json", jsonObject);

                            if (jsonObject.getString("error-code").equals("200")) {
                                // Kept in a shared static so other screens can read the login
                                // data.
                                Constants.jsonObject = jsonObject.getJSONObject("data");
                                JSONObject pic = Constants.jsonObject.getJSONObject("avatar");
                                // The avatar object must be present, but its url is optional.
                                if(pic.has("url")){
                                    commonData.save(Constants.images,pic.getString("url"));
                                }
                                // Every timer and interval field is copied as a string. A missing
                                // key throws and jumps to the catch, which also skips adding the
                                // mini player.
                                JSONArray timers = Constants.jsonObject.getJSONArray("timers");
                                for (int i=0;i<timers.length();i++){
                                    JSONObject obj = timers.getJSONObject(i);
                                    Timer loginModel = new Timer();
                                    loginModel.setId(obj.getString("id"));
                                    loginModel.setUser(obj.getString("user"));
                                    loginModel.setTotalDuration(obj.getString("total_duration"));
                                    loginModel.setName(obj.getString("name"));
                                    loginModel.setColor(obj.getString("color"));
                                    loginModel.setColorname(obj.getString("colorname"));
                                    loginModel.setRest(obj.getString("rest"));
                                    loginModel.setAudio(obj.getString("audio"));
                                    loginModel.setStatus(obj.getString("status"));
                                    loginModel.setCreationDate(obj.getString("creationDate"));
                                    loginModel.setUpdateDate(obj.getString("updateDate"));
                                    ArrayList<Interval> intervals = new ArrayList<>();
                                    JSONArray interval = obj.getJSONArray("intervals");
                                    for (int j=0;j<interval.length();j++){
                                        JSONObject obj1 = interval.getJSONObject(j);
                                        Interval interval1 = new Interval();
                                        interval1.setIntervalId(obj1.getString("interval_id"));
                                        interval1.setTimerId(obj1.getString("timer_id"));
                                        interval1.setName(obj1.getString("name"));
                                        interval1.setColor(obj1.getString("color"));
                                        interval1.setColorname(obj1.getString("colorname"));
                                        interval1.setDuration(obj1.getString("duration"));
                                        interval1.setSplitInterval(obj1.getString("split_interval"));
                                        interval1.setExcludeFromCount(obj1.getString("exclude_from_count"));
                                        interval1.setHalfwayAlert(obj1.getString("halfway_alert"));
                                        interval1.setStatus(obj1.getString("status"));
                                        interval1.setCreationDate(obj1.getString("creationDate"));
                                        interval1.setUpdateDate(obj1.getString("updateDate"));
                                        intervals.add(interval1);
                                    }
                                    loginModel.setIntervals(intervals);
                                    Constants.listtimer.add(loginModel);
                                }
                                // Added only after all timers parsed, so the mini player never
                                // starts with a half-filled list.
                                if(isAddNewBottomPlayer) {
                                    addBottomPlayer(new BottomPlayerFragment(), "BottomPlayerFragment");
                                }
                            }else if(jsonObject.getString("error-code").equals("300")) {
                                Constants.commonToast(HomeActivity.this,jsonObject.getString("message"));
                            }  else  if(jsonObject.getString("error-code").equals("401")) {
                                Constants.commonToast(HomeActivity.this,jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged. The timer list keeps its previous contents,
                // because clearing happens only in onResponse.
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());

                dialogBox.dismiss();
            }
        }) {

            // Returns an empty map, so no extra headers are sent.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                return params;
            }
        };
        // 30-second timeout, with Volley's default retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }
    public void customLoader(Context mContext) {

        // Translucent and non-cancelable, so back cannot dismiss the loader while it is shown.
        dialogBox = new Dialog(HomeActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBox.setCancelable(false);
    }


    private void setupTabLayout() {
        Resources resources = getResources();
        // Only the first tab is added as selected, which triggers loading HomeFragment.
        bottomNavigationView.addTab(bottomNavigationView.newTab().setText(resources.getString(R.string.home)).setIcon(tabIcons[0]), true);
        bottomNavigationView.addTab(bottomNavigationView.newTab().setText(resources.getString(R.string.favotite)).setIcon(tabIcons[1]));
        bottomNavigationView.addTab(bottomNavigationView.newTab().setText(resources.getString(R.string.player)).setIcon(tabIcons[2]));
        bottomNavigationView.addTab(bottomNavigationView.newTab().setText(resources.getString(R.string.playlist)).setIcon(tabIcons[3]));
        bottomNavigationView.addTab(bottomNavigationView.newTab().setText(resources.getString(R.string.settings)).setIcon(tabIcons[4]));

    }

    private void bindWidgetsWithAnEvent() {
        // Only selection is handled. Tapping the already selected tab does nothing, so it is not
        // reloaded.
        bottomNavigationView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabFragment(tab.getPosition());
                bottomNavigationView.setSelectedTabIndicatorColor(Color.parseColor("#15d8f2"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * The Settings tab hides the mini player container, while Home, Favorites and Playlist show it
     * if one is present. The Player tab launches an activity and leaves the back stack unchanged.
     */
    private void setCurrentTabFragment(int tabPosition) {

        switch (tabPosition) {
            case 0:
                if (isBottomMiniPlayerAdded()) {
                    frame_container1.setVisibility(View.VISIBLE);
                }
                bottomNavigationView.setVisibility(View.VISIBLE);
                replaceFragment(new HomeFragment(), "home");
                break;
            case 1:
                if (isBottomMiniPlayerAdded()) {
                    frame_container1.setVisibility(View.VISIBLE);
                }
                bottomNavigationView.setVisibility(View.VISIBLE);
                replaceFragment(new FavoritesFragment(), "fav");
                break;
            case 2:
                startPlayerActivity();
                break;
            case 3:
                if (isBottomMiniPlayerAdded()) {
                    frame_container1.setVisibility(View.VISIBLE);
                }
                bottomNavigationView.setVisibility(View.VISIBLE);
                replaceFragment(new PlaylistFragment(), "playeradd");
                break;
            case 4:
                if (isBottomMiniPlayerAdded()) {
                    frame_container1.setVisibility(View.GONE);
                }
                bottomNavigationView.setVisibility(View.VISIBLE);
                replaceFragment(new SettingsFragment(), "settings");
                break;

        }
    }

    /**
     * With no media player yet, it marks the launch as from the home screen. Otherwise it resends
     * the saved player bundle flagged as coming from the bottom player. The mini player then gives
     * up audio focus so the full player can take it, and any error there is ignored.
     */
    public void startPlayerActivity() {
        Intent intent = new Intent(this, PlayerActivity.class);
        boolean isFirstTime = GlobalVariables.mp == null;
        if (isFirstTime) {
            intent.putExtra("from", "homescreen");
        } else {
            myApplication.playerScreenBundle.putBoolean("isBundleFromBottomPlayer", true);
            intent.putExtras(myApplication.playerScreenBundle);
        }
        startActivityForResult(intent, 103);
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
        try {
            Fragment fragment = fm.findFragmentById(R.id.frame_container1);
            if (fragment instanceof BottomPlayerFragment) {
                ((BottomPlayerFragment) fragment).abandonAudioFocus();
            }
        } catch (Exception e) {}

    }

    /**
     * Set by checkIsBottomPlayerAlreadyAdded and read in the login response.
     */
    boolean isAddNewBottomPlayer;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK for request 103 re-adds the mini player, replacing any existing one;
        // other request codes go to super.
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                addBottomPlayer(new BottomPlayerFragment(), "BottomPlayerFragment");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // This local manager shadows the static fm.
        FragmentManager fm = getSupportFragmentManager();
        // With more than one entry the top fragment is popped. At one or zero entries the activity
        // finishes. Example: only Home loaded gives one entry, so back closes the screen.
        if (fm.getBackStackEntryCount() > 1) {
            super.onBackPressed();
            bottomNavigationView.setVisibility(View.VISIBLE);
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            Log.e("back if", "==");
        }
        else if (fm.getBackStackEntryCount() == 1) {
            bottomNavigationView.setVisibility(View.VISIBLE);
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            finish();
        }
        else {
            bottomNavigationView.setVisibility(View.VISIBLE);
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            finish();
        }

    }

    /**
     * True only when frame_container1 currently holds a BottomPlayerFragment.
     */
    boolean isBottomMiniPlayerAdded() {
        if (fm.findFragmentById(R.id.frame_container1) instanceof BottomPlayerFragment) {
            return  true;
        }
        return false;
    }

    /**
     * After each back-stack change, the fragment now in the main container gets
     * checkBottomMargin(false) if it is one of the five listed types. Others, such as Settings,
     * are left alone, and any exception is ignored.
     */
    @Override
    public void onBackStackChanged() {
        try {
            Fragment currentFragment  = fm.findFragmentById(R.id.frame_container);
            if (currentFragment instanceof HomeFragment) {
                HomeFragment fragment = (HomeFragment) currentFragment;
                if (fragment != null) {
                    fragment.checkBottomMargin(false);
                }
            }else if (currentFragment instanceof HomeviewallFragment) {
                HomeviewallFragment fragment = (HomeviewallFragment) currentFragment;
                if (fragment != null) {
                    fragment.checkBottomMargin(false);
                }
            }else if (currentFragment instanceof PlaylistFragment) {
                PlaylistFragment fragment = (PlaylistFragment) currentFragment;
                if (fragment != null) {
                    fragment.checkBottomMargin(false);
                }
            }else if (currentFragment instanceof FavoritesFragment) {
                FavoritesFragment fragment = (FavoritesFragment) currentFragment;
                if (fragment != null) {
                    fragment.checkBottomMargin(false);
                }
            }else if (currentFragment instanceof DetailplaylistFragment) {
                DetailplaylistFragment fragment = (DetailplaylistFragment) currentFragment;
                if (fragment != null) {
                    fragment.checkBottomMargin(false);
                }
            }
        } catch (Exception e) { }

    }

    /**
     * Purchases SDK callback; reruns the subscription check whenever purchaser info changes.
     */
    @Override
    public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
        Log.e(TAG, "Purchase info updated");
        new CheckSubsStatus(this, true);
    }
}
