/*
 * Shows the songs of one playlist, whose id and title come from the fragment arguments, by
 * fetching them from a server with Volley and listing them in a RecyclerView through
 * DetailPlaylistTabAdapter. The adapter calls back through OnClickAddPlaylistItem: clickItemList
 * opens a confirm dialog that deletes a song on the server, and refreshList opens a bottom sheet
 * to toggle a favorite, add the song to another playlist or share it. onViewCreated must run
 * first, because it binds the views and builds the request queue, loader, delete dialog and sheet
 * that every later method uses. The field playlist is the shared state: getPlayList rebuilds it, a
 * delete removes from it, and the player, shuffle and song picker all receive it.
 */
package wa.com.levelupstreaming.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.Activities.AddplaylistselectmixerActivity;
import wa.com.levelupstreaming.Activities.AddtoplaylistplayerActivity;
import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.Adapters.DetailPlaylistTabAdapter;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.FavoriteModel.ComposerModel;
import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.R;
import wa.com.levelupstreaming.utils.Utilities;

public class DetailplaylistFragment extends Fragment implements DetailPlaylistTabAdapter.OnClickAddPlaylistItem {
    /**
     * playlist holds the songs of the last load and is the list the adapter is built on. playlst
     * keeps the list the adapter passed with the last delete request.
     */
    ArrayList<FavoritesModel> playlist = new ArrayList<>(), playlst = new ArrayList<>();
    /**
     * playlistId is the "id" argument and is sent as the filter in every playlist request. strname
     * is the shown title. trackid is the song awaiting delete confirmation.
     */
    String playlistId, strname, trackid;
    Bundle bundle;
    /**
     * Full-screen loading dialog, built by customLoader and shown while the list or a delete
     * request runs.
     */
    Dialog dialogBox;
    Unbinder unbinder;
    RequestQueue requestQueue;
    FavoritesModel favoritesModel;
    CommonData commonData;
    DetailPlaylistTabAdapter playlistAdapter;
    LinearLayoutManager linearLayout;
    @BindView(R.id.detailplaylist_recyclerV)
    RecyclerView detailplaylistRecyclerV;
    @BindView(R.id.txtsongname)
    TextView txtSongName;
    @BindView(R.id.buttonsLayout)
    LinearLayout buttonsLayout;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.txtscreenname)
    TextView txtscreenname;
    @BindView(R.id.noMixesLabel)
    TextView noMixesLabel;
    /**
     * Bottom sheet built once by showDialog and reused for every row; refreshList picks the row
     * before showing it.
     */
    Dialog mediaPicker;
    ImageView imgheart, imgplaylist, imgshare;
    RelativeLayout rl_fav, rl_shares, rl_addtoplaylst;
    /**
     * adapterpos is the row whose sheet is open, read by the sheet's handlers, FavoriteApi and
     * shareWithoutImage. positn is the row awaiting deletion, read when the delete is confirmed.
     */
    int adapterpos, positn;
    PopupWindow popupWindow;
    /** The share's image target, held here because the image loader keeps it only weakly. */
    Target shareTarget;
    /**
     * Delete confirmation, built once in buildDeleteDialog and shown again for each row.
     */
    public AlertDialog.Builder dialogBuilderdelete;
    AlertDialog alertDialogdelete;
    TextView txtyes, txtno;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not resolved
        // against the container.
        return inflater.inflate(R.layout.detailplaylist, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before the view fields below are used; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        // One queue per created view; onDestroyView cancels its requests and stops it.
        requestQueue = Volley.newRequestQueue(getActivity());
        commonData = new CommonData(getActivity());

        // The empty Bundle is replaced at once by the arguments; only the arguments are read.
        bundle = new Bundle();
        bundle = getArguments();
        if (bundle != null) {
            playlistId = bundle.getString("id");
        }

        strname = bundle.getString("name");
        Log.e("songidd", "===" + playlistId);
        txtscreenname.setText(strname);
        // The loader must exist before any request; onResume, which runs after this, calls
        // getPlayList, which shows it.
        customLoader(getActivity());
        linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        detailplaylistRecyclerV.setLayoutManager(linearLayout);


        // Both dialogs are built here, before the adapter exists, so its callbacks always find
        // them ready.
        buildDeleteDialog();
        showDialog();
        checkBottomMargin(false);
    }

    public void customLoader(Context context) {
        // A translucent, title-less theme with a transparent window background leaves only the
        // loadershow layout visible. Because it is not cancelable, Back cannot close it while a
        // request runs; only the request listeners dismiss it.
        dialogBox = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBox.setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No answer comes to the views unbound below: requests still queued or in flight are
        // cancelled, and the queue's threads end.
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        // Stopping after the cancel ends the queue's dispatch threads; a new queue is made if the
        // view is created again.
        requestQueue.stop();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded each time the fragment resumes, which also covers the return from
        // the song picker, the player or the add-to-playlist screen.
        getPlayList();
        checkBottomMargin(false);
    }

    @OnClick(R.id.btnadd)
    public void addSongPlaylist() {
        // The picker receives this playlist's id under "id", so songs it adds go to this playlist.
        Intent intent = new Intent(getActivity(), AddplaylistselectmixerActivity.class);
        intent.putExtra("id", playlistId);
        // The songs already loaded are handed over so that the picker shows them ticked. When the
        // picker closes, onResume reloads the list including any songs just added.
        intent.putParcelableArrayListExtra("ids", playlist);
        startActivity(intent);
    }

    public void getPlayList() {
        // The loader is shown here and dismissed by both the success and the error listener.
        dialogBox.show();
        // A null playlistId is concatenated as the text "null" in the filter.
        String str = Constants.GetDetailPlaylistApi + "&filter=" + playlistId + "&auth=" + commonData.getString(Constants.AUTH);

        // Newlines are removed and spaces become %20; other characters pass unchanged. For example
        // a filter of "my list\n" is sent as "my%20list".
        final String formattedstr = str.replace("\n", "").replace(" ", "%20");
        // Only the base address is logged, not the filter or auth values.
        Log.e("formattedstr", "==" + Constants.GetDetailPlaylistApi);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, formattedstr,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        // Cleared before parsing so repeated loads from onResume or after a
                        // favorite toggle do not append duplicates. The adapter shown, if any, is
                        // told at once, whatever the reply.
                        playlist.clear();
                        if (playlistAdapter != null) playlistAdapter.notifyDataSetChanged();
                        Log.e("* RESPONSE *", "==== getFAV Response ==== " + response);
                        try {

                            // jsonObject starts as an empty object and is replaced by each song in
                            // the loop.
                            JSONObject jsonOBJ = new JSONObject(response);
                            JSONObject jsonObject = new JSONObject();
                            // getString throws if "error-code" is absent, and the catch below then
                            // reports it. "200" means success and "300" shows the server message.
                            // Any other code is ignored without feedback.
                            String error = jsonOBJ.getString("error-code");
                            if (error.equals("200")) {
                                // The songs array is kept in the static Constants.jsonArray rather
                                // than a local variable, so it outlives this response.
                                Constants.jsonArray = jsonOBJ.getJSONArray("songs");
                                // Every song must carry each key read below; a missing key or
                                // wrong type throws, and the catch then reports an error. At that
                                // point playlist keeps the songs parsed before the failing one and
                                // no new adapter is set.
                                for (int j = 0; j < Constants.jsonArray.length(); j++) {
                                    jsonObject = Constants.jsonArray.getJSONObject(j);
                                    JSONObject tag_stringOBJ = jsonObject.getJSONObject("tag_string");
                                    // rejects a song whose style entry is not an object
                                    if (tag_stringOBJ.has("7")) {
                                        tag_stringOBJ.getJSONObject("7");
                                    }

                                    JSONObject genre = jsonObject.getJSONObject("genre");
                                    // As with the style entry, a "188" genre that is not an object
                                    // throws here. The catch then ends parsing, so no new adapter
                                    // is set for this response.
                                    if (genre.has("188")) {
                                        genre.getJSONObject("188");
                                    }
                                    // Each composer entry must have artist, song, time and f_time
                                    // strings; an empty composer array gives an empty list.
                                    ArrayList<ComposerModel> composerlist = new ArrayList<>();

                                    JSONArray jsonComposerarray = jsonObject.getJSONArray("composer");
                                    for (int k = 0; k < jsonComposerarray.length(); k++) {
                                        JSONObject jsonObjectComposer = jsonComposerarray.getJSONObject(k);
                                        ComposerModel composerModel = new ComposerModel(
                                                jsonObjectComposer.getString("artist"),
                                                jsonObjectComposer.getString("song"),
                                                jsonObjectComposer.getString("time"),
                                                jsonObjectComposer.getString("f_time")
                                        );
                                        composerlist.add(composerModel);
                                    }

                                    JSONObject album = jsonObject.getJSONObject("album");
                                    JSONObject artist = jsonObject.getJSONObject("artist");
                                    // tag_string and genre are handed to the model as whole JSON
                                    // objects, not copied out field by field.
                                    favoritesModel = new FavoritesModel(
                                            tag_stringOBJ, genre, artist.getString("id"), artist.getString("name"),
                                            album.getString("id"), album.getString("name"), jsonObject.getString("fav"),
                                            jsonObject.getString("id"), jsonObject.getString("title"), jsonObject.getString("name"), jsonObject.getString("bpm"),
                                            jsonObject.getString("filename"), jsonObject.getString("track"), jsonObject.getString("time"),
                                            jsonObject.getString("bitrate"), jsonObject.getString("rate"), jsonObject.getString("mime"),
                                            jsonObject.getString("url"), jsonObject.getString("art"), jsonObject.getString("feature_url"), jsonObject.getString("playlist_track_string"),
                                            jsonObject.getString("publisher"), jsonObject.getString("language"), jsonObject.getString("replaygain_album_gain"), jsonObject.getString("replaygain_album_peak"),
                                            jsonObject.getString("replaygain_track_gain"), jsonObject.getString("replaygain_track_peak"),
                                            composerlist);
                                    playlist.add(favoritesModel);
                                }

                                // A fresh adapter is set on each non-empty load, and its row
                                // callbacks are wired to this fragment.
                                if (playlist.size() > 0) {
                                    noMixesLabel.setVisibility(View.GONE);
                                    buttonsLayout.setVisibility(View.VISIBLE);
                                    playlistAdapter = new DetailPlaylistTabAdapter(getActivity(), "detail", playlist);
                                    playlistAdapter.setOnClickAddPlaylistItem(DetailplaylistFragment.this);
                                    detailplaylistRecyclerV.setAdapter(playlistAdapter);
                                    playlistAdapter.notifyDataSetChanged();
                                } else {
                                    // With no songs the empty label shows and buttonsLayout is
                                    // hidden.
                                    noMixesLabel.setVisibility(View.VISIBLE);
                                    buttonsLayout.setVisibility(View.GONE);
                                }

                            } else if (error.equals("300")) {
                                Constants.commonToast(getActivity(), jsonOBJ.getString("message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Constants.commonToast(getActivity(), "Something went wrong, please try again");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure only the loader is closed; playlist is left as it was,
                // since clearing happens in the success path.
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                dialogBox.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are sent; the auth value travels in the query string.
                return new HashMap<>();
            }
        };

        // First try waits 30 seconds, then Volley's default retry count and backoff multiplier
        // apply.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    @OnClick(R.id.btnShuffle)
    void onBtnshuffleClick() {
        // The start song is random and the player is told "detailshuffle". For example with 5
        // songs max is 4, nextInt(5) yields 0 to 4, and that index is passed as the start
        // position.
        if (playlist.size() > 0) {
            Random rand = new Random();

            int min = 0;
            int max = playlist.size() - 1;
            // nextInt excluded the top value so we have to +1 to include the top value
            int randomNumsong = rand.nextInt((max - min) + 1) + min;

            Log.e("songgg", "==" + randomNumsong);
            openPlayerScreen("detailshuffle", randomNumsong, playlist);
        } else {
            // An empty playlist shows a toast instead of opening the player.
            Constants.commonToast(getContext(), "Please Add songs in the playlist");
        }
    }

    @OnLongClick(R.id.btnShuffle)
    boolean onBtnshuffleLongClick() {
        return true;//true will not operate the click function.
    }

    /**
     * The player gets the source tag, start index and song list. It is started through the hosting
     * activity with request code 103, so the result goes to that activity's onActivityResult, not
     * this fragment's. The slide-up animation replaces the default transition.
     */
    public void openPlayerScreen(String from, int position, ArrayList<FavoritesModel> planArray) {
        Intent intent = new Intent(getContext(), PlayerActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("position", position);
        intent.putExtra("songlist", planArray);
        getActivity().startActivityForResult(intent, 103);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @OnClick(R.id.btnSubmit)
    void onBtnSubmitClick() {
        // Plays the whole list from index 0; unlike shuffle there is no size check before opening
        // the player.
        openPlayerScreen("detailplayalll", 0, playlist);
    }

    /**
     * As with shuffle, the long press is consumed so it does not also fire the click.
     */
    @OnLongClick(R.id.btnSubmit)
    boolean onBtnSubmitLongClick() {
        return true;
    }
    
    /**
     * Builds a plain-text share naming the album of the song at pos and appending that song's URL,
     * then lets the user pick the app from a chooser.
     */
    private void shareTextUrl(int pos) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, R.string.app_name);
            String shareBody = "Test has shared his mix :" + playlist.get(pos).getAlbumname() + "with you";
            share.putExtra(Intent.EXTRA_TEXT, shareBody + playlist.get(pos).getUrl());
            startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception e) {
        }
    }

    /**
     * Called by the adapter when a row asks to be deleted; this only opens the confirm dialog, and
     * the server call waits for the yes answer.
     */
    @Override
    public void clickItemList(int position, ArrayList<FavoritesModel> list) {
        // Stored because the yes handler built in buildDeleteDialog reads these when the user confirms.
        positn = position;
        playlst = list;
        // The id is read from the list the adapter passed, using the row position it reported.
        trackid = playlst.get(position).getId();
        alertDialogdelete.show();
    }

    /**
     * Called by the adapter to open the action sheet for row pos; a fav value of "1" shows the
     * filled heart and any other value the empty one.
     */
    @Override
    public void refreshList(int pos) {
        adapterpos = pos;
        if (playlist.get(pos).getFav().equals("1")) imgheart.setImageResource(R.mipmap.favouriteselbar);
        else imgheart.setImageResource(R.mipmap.favouriteunselbar);
        mediaPicker.show();
    }

    /**
     * Built once; the yes handler reads trackid and positn only when clicked, so one dialog serves
     * every row.
     */
    public void buildDeleteDialog() {
        dialogBuilderdelete = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.inflate_delete_dialog, null);
        dialogBuilderdelete.setView(dialogView);
        alertDialogdelete = dialogBuilderdelete.create();
        alertDialogdelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        txtyes = (TextView) dialogView.findViewById(R.id.txtyes);
        txtno = (TextView) dialogView.findViewById(R.id.txtno);
        txtyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the server confirms; on a failed or non-200 reply it
                // remains showing.
                deletePlaylistApi(trackid, positn);
            }
        });
        txtno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogdelete.dismiss();
            }
        });
    }

    /**
     * Removes one track from this playlist on the server; the local list changes only on an
     * error-code of "200".
     */
    public void deletePlaylistApi(final String trackid, final int pos) {
        dialogBox.show();

        // Same query shape as the list request plus the track id, and the same space and newline
        // handling below.
        String strURL = Constants.DeletePlaylistSongApi + "&filter=" + playlistId + "&track=" + trackid + "&auth=" + commonData.getString(Constants.AUTH);

        final String formattedstr = strURL.replace("\n", "").replace(" ", "%20");
        Log.e("deletestr", "==" + Constants.DeletePlaylistSongApi);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, formattedstr,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        Log.e("* RESPONSE *", "==== delete Response ==== " + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String error = jsonObject.getString("error-code");
                            if (error.equals("200")) {
                                Constants.commonToast(getActivity(), "Delete album Sucessfully");
                                alertDialogdelete.dismiss();
                                // Removes the row at the position captured when the dialog opened.
                                // notifyItemRemoved animates the removal, and the range change
                                // rebinds the rows from pos on so their positions move down by
                                // one; for example deleting row 1 of 5 rebinds from row 1 with the
                                // new size of 4.
                                playlist.remove(pos);
                                playlistAdapter.notifyItemRemoved(pos);
                                playlistAdapter.notifyItemRangeChanged(pos, playlist.size());
                            }
                        } catch (Exception e) {
                            // A reply that is not valid JSON or lacks error-code is only logged;
                            // the dialog and list stay as they are.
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
                return new HashMap<>();
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    /**
     * Built once in onViewCreated: the sheet sits at the bottom at full width on a transparent
     * background, and its views are looked up after the content is set.
     */
    void showDialog() {
        mediaPicker = new Dialog(getActivity());
        mediaPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = mediaPicker.getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mediaPicker.getWindow().setAttributes(wlp);
        // The no-title feature must be requested before setContentView, otherwise Android throws.
        mediaPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaPicker.setContentView(R.layout.popup_image_picker);
        imgheart = (ImageView) mediaPicker.findViewById(R.id.imgheart);
        imgplaylist = (ImageView) mediaPicker.findViewById(R.id.imgplaylist);
        imgshare = (ImageView) mediaPicker.findViewById(R.id.imgshare);
        Button btn_cancel = (Button) mediaPicker.findViewById(R.id.btn_cancel);
        rl_fav = (RelativeLayout) mediaPicker.findViewById(R.id.rl_fav);
        rl_shares = (RelativeLayout) mediaPicker.findViewById(R.id.rl_shares);
        rl_addtoplaylst = (RelativeLayout) mediaPicker.findViewById(R.id.rl_addtoplaylst);

        rl_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag: a current "1" sends "0", and any other value sends "1".
                if (playlist.get(adapterpos).getFav().equals("1")) {
                    String userflag = "0";
                    FavoriteApi(userflag);
                } else {
                    String userflag = "1";
                    FavoriteApi(userflag);
                }
            }
        });
        rl_addtoplaylst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed before the add-to-playlist screen opens, and only the song
                // id is passed under "songid".
                mediaPicker.dismiss();
                Intent intent = new Intent(getActivity(), AddtoplaylistplayerActivity.class);
                intent.putExtra("songid", playlist.get(adapterpos).getId());
                startActivity(intent);
            }
        });

        rl_shares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The artwork loads asynchronously into a Target, and the field keeps that
                    // Target alive until a callback arrives.
                    Picasso.with(getContext()).load(playlist.get(adapterpos).getArt()).into(shareTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            try {
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                // The type is broad because the intent carries both text and an
                                // image stream.
                                intent.setType("*/*");
                                String fullName=commonData.getString(Constants.full_name) + " has shared the Sample Tunes App with you. Download and enjoy the clean section mixes for Martial Arts schools.\n";
                                String shareBody =
                                        fullName+ "http://app.sampletunes.example/share.php?id=" + playlist.get(adapterpos).getId()+"&type=songs";
                                intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                // The bitmap is written to a local file by Utilities and shared as
                                // its URI.
                                intent.putExtra(Intent.EXTRA_STREAM, Utilities.getLocalBitmapUri(bitmap, getContext()));
                                startActivity(intent);
                                mediaPicker.dismiss();
                            } catch (Exception e) {
                                // Any failure while building the image share falls back to a
                                // text-only share.
                                shareWithoutImage();
                            }
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            // If the artwork cannot be loaded, the text is shared alone.
                            shareWithoutImage();
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
                } catch (Exception e) {
                    // The load could not start, e.g. on an empty art path: the text goes alone.
                    shareWithoutImage();
                }
                // The sheet closes at once; the image callbacks fire later and then start the
                // share.
                mediaPicker.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPicker.dismiss();
            }
        });
    }

    /**
     * Text-only share with the same wording and song link as the image share, started directly
     * with no chooser; it reads the song from adapterpos.
     */
    void shareWithoutImage(){
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        String fullName=commonData.getString(Constants.full_name) + " has shared the Sample Tunes App with you. Download and enjoy the clean section mixes for Martial Arts schools.\n";
        String shareBody =
                fullName+ "http://app.sampletunes.example/share.php?id=" + playlist.get(adapterpos).getId()+"&type=songs";

        share.putExtra(Intent.EXTRA_SUBJECT, shareBody);
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(share);
    }
    /**
     * Sets or clears the favorite flag on the server for the song at adapterpos, with value "1" or
     * "0" as chosen by the sheet.
     */
    public void FavoriteApi(final String value) {

        long millis = System.currentTimeMillis();
        // The timestamp is whole seconds since the epoch, truncated; for example 12345678 ms
        // becomes "12345".
        String timestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis));
        Log.e("time", "==" + timestamp);
        // The type is always song, and the id comes from the row the sheet was opened for.
        String str = Constants.getFavoriteApi + "&timestamp=" + timestamp + "&auth=" + commonData.getString(Constants.AUTH) + "&type=song" + "&id=" + playlist.get(adapterpos).getId() + "&userflag=" + value;

        final String formattedstr = str.replace("\n", "").replace(" ", "%20");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, formattedstr,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        Log.e("FavResponse", "==" + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String error = jsonObject.getString("error-code");
                            // On success the sheet closes and the whole list is reloaded, so the
                            // fav flags shown come from the server again.
                            if (error.equals("200")) {
                                mediaPicker.dismiss();
                                getPlayList();

                                // The sheet is reused; refreshList sets the heart again from the
                                // song it opens for.
                                if (value.equals("1"))
                                    imgheart.setImageResource(R.mipmap.favouriteselbar);
                                else imgheart.setImageResource(R.mipmap.favouriteunselbar);
                            }
                        } catch (Exception e) {
                            // A failed or non-200 reply leaves the sheet open and the heart
                            // unchanged.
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
                return new HashMap<>();
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    public void checkBottomMargin(boolean show) {
    }

}
