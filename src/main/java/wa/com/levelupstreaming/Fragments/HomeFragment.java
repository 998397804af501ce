/*
 * Shows the app's home screen by fetching three server lists over Volley and rendering them. The
 * first is a featured-song slider in a ViewPager that advances on its own. The second is a column
 * of tag rows, each a horizontal song list, followed by a genre grid. The third is a genre list
 * for the filter dialog. onViewCreated queues all three requests at once, and the category and
 * genre requests share the loader dialog kept in dialogBox. The filter dialog writes a BPM range
 * and a genre into fields, and Apply or Reset passes them to getHomeList, which rebuilds
 * categoryLayout. Song taps go to PlayerActivity; the other icons open profile, search or view-all
 * fragments.
 */
package wa.com.levelupstreaming.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.appyvet.materialrangebar.RangeBar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.Adapters.GenreAdapter;
import wa.com.levelupstreaming.Adapters.GenreBaseAdapter;
import wa.com.levelupstreaming.Adapters.HomeCatAdapter;
import wa.com.levelupstreaming.Adapters.SlidingImage_Adapter;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.MyApplication;
import wa.com.levelupstreaming.Pojos.FavoriteModel.ComposerModel;
import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.Pojos.FavoriteModel.TagModel;
import wa.com.levelupstreaming.Pojos.GenreModel;
import wa.com.levelupstreaming.R;
import wa.com.levelupstreaming.utils.GenreComparator;

/**
 * Acts as the click listener for the filter dialog's three controls, and as the
 * HomeCatAdapterClick target that every category row's adapter reports song taps to.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, HomeCatAdapter.HomeCatAdapterClick {
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.categoryLayout)
    LinearLayout categoryLayout;
    @BindView(R.id.imguseradd)
    CircleImageView imguseradd;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgfilter)
    ImageView imgfilter;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    Unbinder unbinder;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewPagerContainer)
    RelativeLayout viewPagerContainer;

    private RangeBar rangebar;
    /**
     * BPM bounds taken as text from the range bar's pin labels and sent as they are in the
     * home-list URL; an empty string sends an empty value, which is the starting state and what
     * Reset restores.
     */
    String bpm_min = "", bpm_max = "";
    RequestQueue requestQueue;
    Context context;
    CommonData commonData;
    AlertDialog alertDialog;
    /**
     * Scratch holders overwritten for each song while a response is parsed, so after a response
     * only the last song's objects remain here.
     */
    JSONObject tag_string, genre;
    TextView edtselectgenre, btn_apply, btn_reset;
    PopupWindow popupWindow;
    ListView listgenre;
    GenreModel genreModel;

    /**
     * Per-tag scratch values reused on every pass of the getHomeList loop; tagtypekey holds a
     * ready-made query fragment, either "&type=..." or "&filter=...".
     */
    String tagname = "", tagicon = "", tagcount = "", tagtype = "", tagtypekey = "", tagaction = "";
    /**
     * A single Bundle filled by every view-all click, which writes the same four keys into it
     * before passing it to the new fragment.
     */
    Bundle bundle = new Bundle();
    /**
     * Set from the activity in onViewCreated; the view-all click handlers begin their transactions
     * on it.
     */
    public static FragmentManager fragmentManager;
    /**
     * Filled by getGenreList and sorted in place by popupWindowGenre, so the popup's click
     * positions index the same order its adapter shows.
     */
    ArrayList<GenreModel> listgenres = new ArrayList<>();
    public  AlertDialog.Builder dialogBuilder;
    /**
     * Genre picked in the popup; Apply sends it with spaces removed, and Reset empties it.
     */
    String strgenre = "";
    /**
     * Loader shared by getGenreList and getHomeList. It is built lazily by customLoader and set
     * back to null in onStop, so the next request builds a fresh one.
     */
    Dialog dialogBox;
    boolean checkfilter = false;
    MyApplication myApplication;

    boolean isPauseFavoritePager = false;
    /**
     * isViewPagerTouchDetected is set by any touch on the slider and cleared at each timer tick,
     * so a touch during a 4 s interval skips that tick's auto-slide.
     */
    boolean isViewPagerLongTouchDetected, isViewPagerTouchDetected;

    //Featured slider variables
    ArrayList<FavoritesModel> imagelist = new ArrayList<>();
    /**
     * Index of the next slider page to show; it wraps to 0 once it reaches NUM_PAGES, the number
     * of featured songs.
     */
    int currentPage = 0;
    int NUM_PAGES = 0;
    /**
     * Timer for the slider's auto-advance; a new one replaces the old on each non-empty featured
     * response, and onDestroyView cancels it.
     */
    Timer swipeTimer;

    /**
     * A vertical manager built in onViewCreated; the rows in getHomeList each create their own
     * local horizontal manager under the same name.
     */
    LinearLayoutManager linearLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.homelayoput, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound view such as username or imgfilter is touched, since it fills
        // those fields and wires the @OnClick methods.
        unbinder = ButterKnife.bind(this, view);
        commonData = new CommonData(getActivity());
        // A new queue for each created view; onDestroyView stops it.
        requestQueue = Volley.newRequestQueue(getActivity());
        context = getActivity();

        // If the cast throws, the exception is swallowed and myApplication stays null; the
        // slider's touch listener and timer read it later.
        try {
            myApplication = (MyApplication) context.getApplicationContext();
        } catch (Exception e) {
        }

        fragmentManager = getActivity().getSupportFragmentManager();
        linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Loads the stored profile picture only when a URL was saved, with the placeholder shown
        // while it loads.
        if (!commonData.getString(Constants.images).isEmpty())
            Picasso.with(getActivity()).load(commonData.getString(Constants.images)).placeholder(R.drawable.profileimg).into(imguseradd);
        username.setText(commonData.getString(Constants.full_name));

        // The three requests are queued back to back, so their responses can arrive in any order;
        // the featured call shows no loader.
        getFeaturedApi();

        // The first load uses the empty BPM and genre values, so it asks for unfiltered content.
        getHomeList(bpm_min, bpm_max, strgenre);
        getGenreList();

        // The filter icon turns red when the saved "bool" flag says a filter was applied;
        // onDestroy clears that flag.
        if (!commonData.getBoolean("bool"))
            imgfilter.setImageResource(R.drawable.filter);
        else
            imgfilter.setImageResource(R.drawable.filterred);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the applied-filter flag, so the next HomeFragment starts with the plain filter
        // icon.
        commonData.saveBoolean("bool", false);
    }

    /**
     * Builds a focusable, wrap-content popup that holds a divider-free ListView of genres. When
     * the list is empty, no adapter is set and the popup is shown with nothing in it.
     */
    public PopupWindow popupWindowGenre() {
        PopupWindow popupWindow = new PopupWindow(getActivity());
        listgenre = new ListView(getActivity());
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listgenre.setHeaderDividersEnabled(false);
        listgenre.setDividerHeight(0);
        if (listgenres.size() > 0) {
            // Sorts the shared list itself rather than a copy, so the click listener's
            // listgenres.get(i) matches the row the user tapped.
            Collections.sort(listgenres, new GenreComparator());
            listgenre.setAdapter(new GenreBaseAdapter(getActivity(), listgenres));
        }
        listgenre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the picked name in strgenre and shows it in the dialog's genre field;
                // Apply reads the field to decide whether a genre was chosen.
                strgenre = listgenres.get(i).getGenrename();
                edtselectgenre.setText(strgenre);
                // Dismisses the popup built in this method, whose local variable has the same name
                // as the field.
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(listgenre);
        return popupWindow;
    }

    /**
     * Builds a translucent, title-less loader over a transparent background without showing it.
     * Because it can't be cancelled with Back, only the dismiss calls in the responses, the error
     * handlers and onStop remove it.
     */
    public void customLoader(Context context) {
        dialogBox = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBox.setCancelable(false);
    }


    //Handle profile icon click
    @OnClick(R.id.imguseradd)
    void profileClick() {
        Fragment fragment = new ProfileFragment();
        // Replaces whatever is in frame_container with the profile screen and adds it to the back
        // stack, so Back returns to home.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack("");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    @OnClick(R.id.imgfilter)
    void filterClick() {
        // The dialog is built on the first tap and then reused, so the range pins and genre text
        // stay as the user last left them.
        if (alertDialog == null)
            openDialog();
        alertDialog.show();
    }

    //Handle search icon click
    @OnClick(R.id.imgsearch)
    void searchClick() {
        Fragment fragment = new SearchFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Uses add rather than replace, so HomeFragment's view stays underneath the search screen.
        transaction.add(R.id.frame_container, fragment);
        transaction.addToBackStack("");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    /**
     * Inflates the filter layout into an AlertDialog, keeps references to its controls in fields,
     * and sends the three controls' taps to onClick.
     */
    public  void openDialog() {
        dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.filterdialog, null);
        dialogBuilder.setView(dialogView);
         alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setLayout(100, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        edtselectgenre = (TextView) dialogView.findViewById(R.id.edtselectgenre);
        btn_apply = (TextView) dialogView.findViewById(R.id.btn_apply);
        btn_reset = (TextView) dialogView.findViewById(R.id.btn_reset);
        rangebar = (RangeBar) dialogView.findViewById(R.id.seekbar);
        // Each pin move overwrites both bounds with the pins' label strings; nothing is sent until
        // Apply is pressed.
        rangebar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int i, int i1, String leftPinValue, String rightPinValue) {
                bpm_min = leftPinValue;
                bpm_max = rightPinValue;
            }
        });

        btn_reset.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
        edtselectgenre.setOnClickListener(this);
    }

    public void checkBottomMargin(boolean changeMargin) {
        context.getResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkBottomMargin(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers so waiting requests are no longer processed once the view
        // is gone. Cancelling the timer stops slide posts to a destroyed pager.
        requestQueue.stop();
        if (swipeTimer != null)
            swipeTimer.cancel();
    }

    /**
     * Shows the loader and then requests the genre list; a "200" response refills listgenres and
     * discards the cached popup.
     */
    public void getGenreList() {

        try {
            if (dialogBox == null) {
                customLoader(getActivity());
            }
            if (dialogBox != null)
                dialogBox.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timestamp is whole seconds since the epoch; for example, 5,500 ms gives "5".
        long timeTempSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        String timestamp = String.valueOf(timeTempSeconds);
        // Newlines are stripped and any "%20" is removed from the finished URL.
        final String formattedStringGenre = (Constants.getHomeGenreApi + "&auth=" + commonData.getString(Constants.AUTH)+"&timestamp="+timestamp).replace("\n", "").replace("%20", "");
        // Logs the URL without the auth value.
        Log.e("formattedstr", "==" + Constants.getHomeGenreApi + "&timestamp=" + timestamp);

        StringRequest strRequest = new StringRequest(Request.Method.GET, formattedStringGenre,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("genre", "==" + response);
                            if (dialogBox != null)
                                dialogBox.dismiss();
                            JSONObject jobj = new JSONObject(response);
                            // Only a "200" response is parsed; any other code just dismisses the
                            // loader and leaves listgenres as it was.
                            if (jobj.getString("error-code").equals("200")) {
                                JSONArray jsonArrayObject = jobj.getJSONArray("tags");
                                // The list is refilled, and the picker is built anew from it on
                                // its next open.
                                listgenres.clear();
                                popupWindow = null;
                                for (int i = 0; i < jsonArrayObject.length(); i++) {
                                    JSONObject jsonObject = jsonArrayObject.getJSONObject(i);
                                    // Each tag needs name, id and a counts object; a missing key
                                    // throws a JSONException, which ends the loop and keeps the
                                    // genres added before it.
                                    genreModel = new GenreModel(jsonObject.getString("name"), jsonObject.getString("id"), jsonObject.getJSONObject("counts"));
                                    listgenres.add(genreModel);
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
                if (dialogBox != null)
                    dialogBox.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // Each attempt waits up to 30 s, with Volley's default retry count and backoff multiplier.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(strRequest);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing and nulling the loader here makes the next request build a new one against
        // the current activity.
        if (dialogBox != null){
            dialogBox.dismiss();
            dialogBox=null;
        }
    }

    public void getFeaturedApi() {
        // Unlike the other two URLs, spaces here are encoded as "%20" instead of "%20" being
        // removed.
        final String featuredAPI = (Constants.homeFeaturedAPI + "&auth=" + commonData.getString(Constants.AUTH)).replace("\n", "").replace(" ", "%20");
        StringRequest strRequest = new StringRequest(Request.Method.GET, featuredAPI,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Cleared at the start of every response, whatever the error code.
                        imagelist.clear();
                        try {
                            JSONObject jobj = new JSONObject(response);
                            if (jobj.getString("error-code").equals("200")) {
                                // The raw songs array is also kept in the static
                                // Constants.jsonArray, where other classes can read it.
                                Constants.jsonArray = jobj.getJSONArray("songs");
                                for (int i = 0; i < Constants.jsonArray.length(); i++) {
                                    JSONObject jsonObject = Constants.jsonArray.getJSONObject(i);
                                    tag_string = jsonObject.getJSONObject("tag_string");
                                    JSONObject genreJO = jsonObject.getJSONObject("genre");
                                    ArrayList<ComposerModel> listcomposer = new ArrayList<>();
                                    JSONArray composerArray = jsonObject.getJSONArray("composer");
                                    for (int j = 0; j < composerArray.length(); j++) {
                                        JSONObject jsonObjectComposer = composerArray.getJSONObject(j);
                                        listcomposer.add(new ComposerModel(jsonObjectComposer.getString("artist"), jsonObjectComposer.getString("song"),
                                                jsonObjectComposer.getString("time"), jsonObjectComposer.getString("f_time")));
                                    }
                                    JSONObject albumJO = jsonObject.getJSONObject("album");
                                    JSONObject artistJO = jsonObject.getJSONObject("artist");
                                    FavoritesModel favoritesModel;
                                    // Every field is read with getString, so one missing key
                                    // throws, jumps to the catch, and skips the pager setup below
                                    // for this response.
                                    favoritesModel = new FavoritesModel(tag_string, genreJO, artistJO.getString("id"),
                                            artistJO.getString("name"), albumJO.getString("id"), albumJO.getString("name"),
                                            jsonObject.getString("fav"), jsonObject.getString("id"), jsonObject.getString("title"),
                                            jsonObject.getString("name"), jsonObject.getString("bpm"), jsonObject.getString("filename"),
                                            jsonObject.getString("track"), jsonObject.getString("time"), jsonObject.getString("bitrate"),
                                            jsonObject.getString("rate"), jsonObject.getString("mime"), jsonObject.getString("url"),
                                            jsonObject.getString("art"), jsonObject.getString("feature_url"), jsonObject.getString("playlist_track_string"),
                                            jsonObject.getString("publisher"), jsonObject.getString("language"),
                                            jsonObject.getString("replaygain_album_gain"), jsonObject.getString("replaygain_album_peak"),
                                            jsonObject.getString("replaygain_track_gain"), jsonObject.getString("replaygain_track_peak"), listcomposer);
                                    imagelist.add(favoritesModel);
                                }
                                // The adapter, listeners and timer are attached only when at least
                                // one song was parsed; an empty array leaves the pager as it was.
                                // Each such response starts a new Timer in place of the last one,
                                // and onDestroyView cancels it.
                                if (imagelist.size() > 0) {
                                    NUM_PAGES = imagelist.size();
                                    SlidingImage_Adapter slidingImage_adapter = new SlidingImage_Adapter(HomeFragment.this, imagelist);
                                    viewPager.setAdapter(slidingImage_adapter);
                                    // Returning false leaves swipe handling to the pager. Any
                                    // touch marks the interval as touched, and lifting the finger
                                    // clears the long-touch flag shared through MyApplication.
                                    viewPager.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                            isViewPagerTouchDetected = true;

                                            if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_UP) {
                                                Log.e("HomeFragment", "Action up detected");
                                                myApplication.isViewPagerLongTouchDetected = false;
                                            }

                                            return false;
                                        }
                                    });

                                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {
                                        }

                                        @Override
                                        public void onPageSelected(int i) {
                                            // A manual swipe, or an auto-slide, moves the counter
                                            // to the page after the one shown.
                                            currentPage = i + 1;
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {
                                        }
                                    });
                                    // Created while handling the Volley response on the main
                                    // thread, so Update runs there; the Timer's own thread only
                                    // posts to it.
                                    final Handler handler = new Handler();
                                    final Runnable Update = new Runnable() {
                                        public void run() {
                                            // Worked example with NUM_PAGES = 3 and currentPage =
                                            // 0: the ticks show pages 0, 1 and 2 and leave
                                            // currentPage at 3. The fourth tick resets it to 0,
                                            // scrolls back to the first page, and leaves 1.
                                            if (currentPage == NUM_PAGES) {
                                                currentPage = 0;
                                            }
                                            // Post-increment passes the current index and then
                                            // moves the counter to the following page.
                                            viewPager.setCurrentItem(currentPage++, true);
                                        }
                                    };
                                    if (swipeTimer != null)
                                        swipeTimer.cancel();
                                    swipeTimer = new Timer();
                                    swipeTimer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // The first tick comes after 4 s and then every 4 s. A
                                            // tick slides only if nothing touched the pager since
                                            // the last tick and no long touch is flagged.
                                            if (!isViewPagerTouchDetected && !myApplication.isViewPagerLongTouchDetected)
                                                handler.post(Update);

                                            // Cleared on every tick, so one touch pauses the
                                            // slider for one interval only.
                                            isViewPagerTouchDetected = false;
                                        }
                                    }, 4000, 4000);
                                }
                            } else if (jobj.getString("error-code").equals("300")) {
                                // Codes "300" and "401" show the server's message as a toast; any
                                // other code is ignored.
                                Constants.commonToast(context, jobj.getString("message"));
                            } else if (jobj.getString("error-code").equals("401")) {
                                Constants.commonToast(context, jobj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(strRequest);
    }

    /**
     * Shows the loader, requests the home categories for the given BPM range and genre, and
     * rebuilds categoryLayout from the response.
     */
    public void getHomeList(String strbpmmin, String strbpmmax, String strfilter) {
        try {
            if (dialogBox == null) {
                customLoader(getActivity());
            }
            if (dialogBox != null)
                dialogBox.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The parameters map by position: strbpmmin goes to bpm, strbpmmax to bpm_max, and
        // strfilter to filter. Empty strings are sent as empty values, which is how a reset asks
        // for unfiltered content. Any "%20" in the result is removed.
        final String formattedString = (Constants.HomescreenAPI + "&auth=" + commonData.getString(Constants.AUTH) + "&bpm=" + strbpmmin + "&filter=" + Uri.encode(strfilter) + "&bpm_max=" + strbpmmax).replace("\n", "").replace("%20", "");
        Log.e("HomeFragment", Constants.HomescreenAPI + "&bpm=" + strbpmmin + "&filter=" + strfilter + "&bpm_max=" + strbpmmax);
        // Stores the filter under "filter" in CommonData before the request is sent, and mirrors
        // it into the dialog if the dialog has been built.
        commonData.save("filter", strfilter);
        if (edtselectgenre != null)
            edtselectgenre.setText(strfilter);

        StringRequest strRequest = new StringRequest(Request.Method.GET, formattedString,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The old rows are removed as soon as any response arrives, so a non-"200"
                        // code or a parse error leaves the area empty.
                        categoryLayout.removeAllViews();
                        try {
                            if (dialogBox != null)
                                dialogBox.dismiss();
                            JSONObject jobj = new JSONObject(response);
                            if (jobj.getString("error-code").equals("200")) {
                                JSONArray arr = jobj.getJSONArray("tags");
                                JSONArray genreArr = jobj.getJSONArray("genres");
                                boolean isItemAdded = false;
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject jsonObject = arr.getJSONObject(i);
                                    tagname = jsonObject.getString("name");
                                    tagicon = jsonObject.getString("icon");
                                    tagcount = jsonObject.getString("counts");
                                    JSONObject requestObject = jsonObject.getJSONObject("request");
                                    tagaction = requestObject.getString("action");
                                    // A "type" key in the request object wins, and otherwise
                                    // "filter" must be present. For example,
                                    // {"action":"a","type":"mood"} gives tagtypekey "&type=mood".
                                    if (requestObject.has("type")) {
                                        tagtype = requestObject.getString("type");
                                        tagtypekey = "&type=" + tagtype;
                                    } else {
                                        tagtype = requestObject.getString("filter");
                                        tagtypekey = "&filter=" + tagtype;
                                    }
                                    TagModel tagModel = new TagModel(tagname, tagcount, tagtypekey, tagaction, tagicon);
                                    // The tag's id is its index in the tags array, as a string.
                                    tagModel.setId(i + "");
                                    ArrayList<FavoritesModel> lst = new ArrayList<>();
                                    JSONArray jsonArrayObject = jsonObject.getJSONArray("songs");
                                    for (int j = 0; j < jsonArrayObject.length(); j++) {
                                        JSONObject songObject = jsonArrayObject.getJSONObject(j);
                                        JSONObject songTagString = songObject.getJSONObject("tag_string");
                                        genre = songObject.getJSONObject("genre");
                                        ArrayList<ComposerModel> listcomposer = new ArrayList<>();
                                        JSONArray composerArray = songObject.getJSONArray("composer");
                                        for (int k = 0; k < composerArray.length(); k++) {
                                            JSONObject jsonObjectComposer = composerArray.getJSONObject(k);
                                            listcomposer.add(new ComposerModel(jsonObjectComposer.getString("artist"), jsonObjectComposer.getString("song"),
                                                    jsonObjectComposer.getString("time"), jsonObjectComposer.getString("f_time")));
                                        }
                                        JSONObject albumJO = songObject.getJSONObject("album");
                                        JSONObject artistJO = songObject.getJSONObject("artist");
                                        lst.add(new FavoritesModel(songTagString, genre, artistJO.getString("id"),
                                                artistJO.getString("name"), albumJO.getString("id"), albumJO.getString("name"),
                                                songObject.getString("fav"), songObject.getString("id"), songObject.getString("title"),
                                                songObject.getString("name"), songObject.getString("bpm"), songObject.getString("filename"),
                                                songObject.getString("track"), songObject.getString("time"), songObject.getString("bitrate"),
                                                songObject.getString("rate"), songObject.getString("mime"), songObject.getString("url"),
                                                songObject.getString("art"), songObject.getString("feature_url"), songObject.getString("playlist_track_string"),
                                                songObject.getString("publisher"), songObject.getString("language"),
                                                songObject.getString("replaygain_album_gain"), songObject.getString("replaygain_album_peak"),
                                                songObject.getString("replaygain_track_gain"), songObject.getString("replaygain_track_peak"), listcomposer));
                                    }
                                    tagModel.setSonglist(lst);
                                    // Only tags with at least one song get a row; isItemAdded
                                    // records that something was shown.
                                    if (lst.size() > 0) {

                                        isItemAdded = true;
                                        final View layout_create = getLayoutInflater().inflate(R.layout.home_screen_category, null);
                                        final TextView catName = layout_create.findViewById(R.id.catName);
                                        final TextView viewAll = layout_create.findViewById(R.id.viewAll);
                                        final ImageView emojipic = layout_create.findViewById(R.id.emojipic);

                                        RecyclerView homeCatRecyclerV = layout_create.findViewById(R.id.homeCatRecyclerV);

                                        // Each row gets its own adapter and horizontal layout
                                        // manager, and reports song taps to clickItem.
                                        HomeCatAdapter homefavadapter = new HomeCatAdapter(lst, context);
                                        LinearLayoutManager linearLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                        homeCatRecyclerV.setLayoutManager(linearLayout);
                                        homeCatRecyclerV.setAdapter(homefavadapter);
                                        Picasso.with(getActivity()).load(tagModel.tagicon).placeholder(R.drawable.profileimg).into(emojipic);
                                        homefavadapter.setItemClickListener(HomeFragment.this);
                                        // View All appears only when a tag has more than two
                                        // songs; for example, 3 songs show it and 2 hide it.
                                        if (lst.size() <= 2)
                                            viewAll.setVisibility(View.GONE);
                                        else
                                            viewAll.setVisibility(View.VISIBLE);
                                        catName.setText(tagModel.getTagname());
                                        categoryLayout.addView(layout_create);
                                        categoryLayout.invalidate();

                                        viewAll.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Opens the view-all screen on top of home with a
                                                // back-stack entry, passing the tag's name, type
                                                // key, action and full song list.
                                                Fragment fragment = new HomeviewallFragment();
                                                bundle.putString("songname", tagModel.getTagname());
                                                bundle.putString("tagtype", tagModel.getTagtype());
                                                bundle.putString("tagaction", tagModel.getTagaction());
                                                bundle.putParcelableArrayList("viewall", tagModel.getSonglist());
                                                fragment.setArguments(bundle);
                                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                                transaction.add(R.id.frame_container, fragment);
                                                transaction.addToBackStack(null);
                                                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                                transaction.commit();
                                            }
                                        });
                                    }
                                }

                                int genreSize = genreArr.length();
                                ArrayList<GenreModel> list = new ArrayList<>();
                                GenreModel model;
                                for (int j = 0; j < genreSize; j++) {
                                    JSONObject genreObject = genreArr.getJSONObject(j);
                                    // Genres from this response carry no counts object, unlike
                                    // those from getGenreList.
                                    model = new GenreModel(genreObject.getString("name"),genreObject.getString("id"),null);
                                    model.setBGImage(genreObject.getString("bg_image"));
                                    JSONObject requestObject = genreObject.getJSONObject("request");
                                    model.setTagName(requestObject.optString("action"));
                                    model.setFilter(requestObject.optString("filter"));
                                    // optString returns "" for a missing filter, so the tag type
                                    // then becomes just "&filter=".
                                    model.setTagType("&filter="+model.getFilter());
                                    list.add(model);
                                }

                                if(list.size()>0){
                                    isItemAdded = true;
                                    final View genreView = getLayoutInflater().inflate(R.layout.genre_recycler_view, null);
                                    RecyclerView genreRecyclerView = genreView.findViewById(R.id.genreRecyclerID);
                                    // The grid's column count comes from the integer resource
                                    // noOFGenreInScreen.
                                    genreRecyclerView.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.noOFGenreInScreen)));

                                    GenreAdapter genreAdapter = new GenreAdapter(context, list);
                                    genreRecyclerView.setAdapter(genreAdapter);
                                    categoryLayout.addView(genreView);
                                }

                                // The toast appears only when no tag row was added and the genre
                                // array was empty.
                                if (!isItemAdded) {
                                    Constants.commonToast(getActivity(), "Content not available. Please try different filter.");
                                }
                            } else if (jobj.getString("error-code").equals("300")) {
                                Constants.commonToast(getActivity(), jobj.getString("message"));
                            } else if (jobj.getString("error-code").equals("401")) {
                                Constants.commonToast(getActivity(), jobj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                if (dialogBox != null)
                    dialogBox.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<String, String>();
            }

        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(strRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                // Apply requires text in the genre field, so a BPM range on its own is not
                // applied. On success it turns the icon red, saves the flag and reloads; for
                // example, "Hip Hop" is sent as "HipHop".
                if (edtselectgenre.getText().toString().trim().equals(""))
                    Constants.commonToast(getActivity(), "Please select genre");
                else {
                    alertDialog.dismiss();
                    checkfilter =true;
                    imgfilter.setImageResource(R.drawable.filterred);
                    commonData.saveBoolean("bool", checkfilter);
                    getHomeList(bpm_min, bpm_max, strgenre.replace(" ", ""));
                }
                break;
            case R.id.btn_reset:
                // Reset clears the BPM and genre fields, reloads unfiltered content and moves the
                // pins to indices 0 and 100.
                alertDialog.dismiss();
                bpm_min = "";
                bpm_max = "";
                strgenre = "";
                edtselectgenre.setText(strgenre);
                getHomeList(bpm_min, bpm_max, strgenre.replace(" ", ""));
                rangebar.setRangePinsByIndices(0,100);
                break;
            case R.id.edtselectgenre:
                // The genre picker opens only when Constants reports a network connection.
                if (!Constants.getConnectivityStatus(getActivity()))
                    Constants.commonToast(getActivity(), "Please check network connection");
                else {
                    // The popup is built on the first open after each genre load and reused until
                    // the next load. The sort and the empty check in popupWindowGenre run then.
                    if (popupWindow == null)
                        popupWindow = popupWindowGenre();
                    // Drops the popup below the genre field, shifted 5 px to the left.
                    popupWindow.showAsDropDown(view, -5, 0);
                }
                break;

        }
    }

    @Override
    public void clickItem(int position, String listname, String tagtype, String action, ArrayList<FavoritesModel> list) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("from", "homeadapter");
        intent.putExtra("position", position);
        intent.putExtra("type", listname);
        intent.putExtra("tagtype", tagtype);
        intent.putExtra("tagaction", action);
        intent.putParcelableArrayListExtra("itemclick", list);
        getActivity().startActivityForResult(intent, 103);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }
}
