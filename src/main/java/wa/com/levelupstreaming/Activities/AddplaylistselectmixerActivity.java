/*
 * Lets the user tick songs for a playlist and sends the choices when the screen is left. onCreate
 * reads the intent extra "id" into songid, which both requests send as filter. It then builds the
 * loader and starts a GET whose 200 reply is parsed into FavoritesModel rows shown through
 * AddMixerAdapter. The adapter calls checkSetSelected as boxes change, which keeps selIds in step.
 * onBackPressed joins selIds into a second GET and finishes once that request ends.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.Adapters.AddMixerAdapter;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.FavoriteModel.ComposerModel;
import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.R;

public class AddplaylistselectmixerActivity extends Activity implements AddMixerAdapter.OnClickAddPlaylistItem {
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    RequestQueue requestQueue;
    CommonData commonData;
    LinearLayoutManager linearLayout;
    Dialog dialogBox;
    AddMixerAdapter addMixerAdapter;
    @BindView(R.id.recyVselectaddintoplaylist)
    RecyclerView recyVselectaddintoplaylist;
    /**
     * Parsed rows. The list is only appended to, and it holds one fetch because this file calls
     * getPlayList once, from onCreate.
     */
    ArrayList<FavoritesModel> songlist = new ArrayList<>();
    String songid;
    /**
     * One "&song[]=<id>" fragment per ticked song, in tick order, appended to the add-song URL on
     * back.
     */
    ArrayList<String> selIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addplaylistselectmixer);
        ButterKnife.bind(this);
        songid = getIntent().getStringExtra("id");
        requestQueue = Volley.newRequestQueue(AddplaylistselectmixerActivity.this);
        commonData = new CommonData(AddplaylistselectmixerActivity.this);
        linearLayout = new LinearLayoutManager(AddplaylistselectmixerActivity.this, LinearLayoutManager.VERTICAL, false);
        recyVselectaddintoplaylist.setLayoutManager(linearLayout);
        // Must run before getPlayList, which shows dialogBox at once.
        customLoader(AddplaylistselectmixerActivity.this);
        getPlayList();

    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so that requests still waiting are not sent after the
        // screen is gone.
        requestQueue.stop();
        super.onDestroy();
    }

    public void customLoader(Context mContext) {
        // A full-screen translucent loader. Because it is not cancelable, the back key does not
        // dismiss it.
        dialogBox = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBox.setCancelable(false);
        TextView tv_msg = (TextView) dialogBox.findViewById(R.id.message);
    }

    public void getPlayList() {
        dialogBox.show();
        // For example, filter 12 gives playlist+"&filter=12&auth=<token>".
        String formattedstr = Constants.playlist + "&filter=" + songid + "&auth=" + commonData.getString(Constants.AUTH);
        // Encodes only spaces and strips newlines, so "my list" becomes "my%20list".
        formattedstr = formattedstr.replace("\n", "").replace(" ", "%20");
        Log.e("formattedstr", "==" + Constants.playlist);
        StringRequest request = new StringRequest(Request.Method.GET, formattedstr, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissing first closes the loader on every reply path, including parse
                // failures.
                dialogBox.dismiss();
                Log.e("* RESPONSE *", "==== getFAV Response ==== " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject jsonArrayParallel = new JSONObject();
                    // Only "200" fills the list. "300" and "401" show the server message, and any
                    // other code does nothing. A missing error-code key throws and is reported by
                    // the catch below.
                    if (obj.getString("error-code").equals("200")) {

                        // The songs array is stored in the shared static Constants.jsonArray, so
                        // other code that reads it sees this reply.
                        Constants.jsonArray = obj.getJSONArray("songs");

                        for (int i = 0; i < Constants.jsonArray.length(); i++) {
                            JSONObject fav2 = Constants.jsonArray.getJSONObject(i);
                            // tag_string, genre, composer, album and artist are required on every
                            // song. If one is missing, a JSONException ends the loop before the
                            // adapter is set, so no song is shown.
                            JSONObject tagString = fav2.getJSONObject("tag_string");
                            if (tagString.has("7")) {
                                JSONObject h = tagString.getJSONObject("7");
                            }
                            JSONObject genre = fav2.getJSONObject("genre");
                            if (genre.has("188")) {
                                JSONObject object188 = genre.getJSONObject("188");

                            }
                            // Each composer entry needs artist, song, time and f_time. An empty
                            // array gives an empty list.
                            ArrayList<ComposerModel> composerModelArrayList = new ArrayList<>();
                            JSONArray composer = fav2.getJSONArray("composer");
                            for (int j = 0; j < composer.length(); j++) {
                                JSONObject c1 = composer.getJSONObject(j);
                                ComposerModel composerModel = new ComposerModel(c1.getString("artist"), c1.getString("song"), c1.getString("time"), c1.getString("f_time"));
                                composerModelArrayList.add(composerModel);
                            }

                            JSONObject album = fav2.getJSONObject("album");
                            JSONObject artist = fav2.getJSONObject("artist");

                            // getString turns numbers into text and throws only when a key is
                            // absent, which ends the whole parse.
                            FavoritesModel favoritesModel = new FavoritesModel(tagString, genre, artist.getString("id"),
                                    artist.getString("name"), album.getString("id"), album.getString("name"),
                                    fav2.getString("fav"), fav2.getString("id"), fav2.getString("title"),
                                    fav2.getString("name"), fav2.getString("bpm"), fav2.getString("filename"), fav2.getString("track"),
                                    fav2.getString("time"), fav2.getString("bitrate"), fav2.getString("rate"), fav2.getString("mime"),
                                    fav2.getString("url"), fav2.getString("art"), fav2.getString("feature_url"), fav2.getString("playlist_track_string"), fav2.getString("publisher"), fav2.getString("language"),
                                    fav2.getString("replaygain_album_gain"), fav2.getString("replaygain_album_peak"), fav2.getString("replaygain_track_gain"), fav2.getString("replaygain_track_peak"),
                                    composerModelArrayList);
                            songlist.add(favoritesModel);

                        }

                        // An empty songs array attaches no adapter, so the screen stays blank with
                        // no message.
                        if (songlist.size() > 0) {
                            // The parcelable list under "ids" is null when that extra is absent.
                            addMixerAdapter = new AddMixerAdapter(AddplaylistselectmixerActivity.this, "1", songlist, getIntent().<FavoritesModel>getParcelableArrayListExtra("ids"));
                            recyVselectaddintoplaylist.setAdapter(addMixerAdapter);
                            addMixerAdapter.setOnClickAddPlaylistItem(AddplaylistselectmixerActivity.this);
                            addMixerAdapter.notifyDataSetChanged();
                        }


                    } else if (obj.getString("error-code").equals("300")) {
                        Constants.commonToast(AddplaylistselectmixerActivity.this, obj.getString("message"));

                    } else if (obj.getString("error-code").equals("401")) {
                        Constants.commonToast(AddplaylistselectmixerActivity.this, obj.getString("message"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Constants.commonToast(AddplaylistselectmixerActivity.this, "Something went wrong, please try again");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                dialogBox.dismiss();
                // Timeouts, lost connections and HTTP errors all reach this point once retries
                // end, and each gets the same toast.
                Constants.commonToast(AddplaylistselectmixerActivity.this, "Please check network connection");
            }
        }) {
            // No headers are added, because auth travels in the query string.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Each try gets 30000 ms, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(30000
                , DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }

    @Override
    public void clickItemList(int position, ArrayList<FavoritesModel> favoritesModelArrayList) {

    }

    @Override
    public void checkSetSelected(int Position, ArrayList<FavoritesModel> favoritesModelArrayList, CheckBox isSelected) {

        // For example, ticking id 42 adds "&song[]=42". Unticking removes the first match only, so
        // a duplicate entry leaves one copy.
        if (isSelected.isChecked()) {
            selIds.add("&song[]=" + favoritesModelArrayList.get(Position).getId());
        } else {
            selIds.remove("&song[]=" + favoritesModelArrayList.get(Position).getId());
        }
    }

    /* Back adds the ticked songs to the playlist on the server, then closes. */
    @Override
    public void onBackPressed() {
        // With nothing ticked, back works as usual and no request is sent.
        if (selIds.isEmpty()) {
            super.onBackPressed();
            return;
        }
        dialogBox.show();
        // For example, ticks on 4 and 9 add "&song[]=4&song[]=9", because the empty separator just
        // concatenates the fragments.
        String url = Constants.AddSongApi + "&auth=" + commonData.getString(Constants.AUTH) + "&filter=" + songid + TextUtils.join("", selIds);
        // Success and error both finish without reading the reply, so the screen closes even if
        // the add fails.
        requestQueue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialogBox.dismiss();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialogBox.dismiss();
                finish();
            }
        }));
    }
}
