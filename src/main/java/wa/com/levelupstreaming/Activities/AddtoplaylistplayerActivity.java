/*
 * Lets the user add one song, whose id arrives in the "songid" intent extra, to an existing
 * playlist or to a new one, using GET requests on a Volley queue owned by the activity. onCreate
 * loads the user's playlists into the RecyclerView. Tapping a row calls back into the activity,
 * which stores that playlist's id in albumid and sets checklist. The done button then calls
 * addSongApi at once when a row is selected; otherwise getCreatePlaylist creates a playlist from
 * the typed name, and its success handler stores the new id and goes on to addSongApi. One
 * translucent loader dialog is shown before each request and dismissed in its response or error
 * handler.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.Adapters.PlaylistAdapter;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.PlaylistModel;
import wa.com.levelupstreaming.R;

public class AddtoplaylistplayerActivity extends Activity {
    /**
     * Binding returned by ButterKnife.bind in onCreate; its unbind clears the bound views and the
     * click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.edtsearch)
    EditText edtsearch;
    @BindView(R.id.recyVaddintoplaylist)
    RecyclerView recyVaddintoplaylist;
    @BindView(R.id.imgback)
    ImageView imgback;
    PlaylistAdapter playlistAdapter;
    CommonData commonData;
    LinearLayoutManager linearLayout;
    /**
     * Backs the adapter and is the list that selection indexes point into; it is cleared and
     * refilled on each playlist response.
     */
    ArrayList<PlaylistModel> getplaylist = new ArrayList<>();
    TextView btndone;
    RequestQueue requestQueue;
    Dialog dialogBox;
    /**
     * True once a row is selected (select >= 0) and false when the adapter reports a negative
     * index; onBtndoneClick uses it to choose between adding to the selected playlist and creating
     * a new one.
     */
    boolean checklist = false;
    /**
     * albumid is sent as the "filter" parameter of the add-song call and comes either from the
     * selected row or from the create response; songid is read once from the intent.
     */
    String albumid, songid;
    /**
     * Kept so a dismiss listener can be attached to the success dialog.
     */
    AlertDialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend under the system bars while keeping insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.addtoplaylistplayer);
        unbinder = ButterKnife.bind(this);
        commonData = new CommonData(this);
        requestQueue = Volley.newRequestQueue(this);
        songid = getIntent().getStringExtra("songid");
        // Must run before getPlayList, which calls dialogBox.show() on the dialog built here.
        customLoader(this);
        linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyVaddintoplaylist.setLayoutManager(linearLayout);
        getPlayList();
    }

    /**
     * Checks for null and isShowing so a dialog that was never built or is already hidden is left
     * alone.
     */
    void dismissProgressDialog() {
        if ((dialogBox != null) && dialogBox.isShowing()) {
            dialogBox.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The loader is dismissed before the activity goes away so its window does not outlive the
        // activity; stopping the queue halts its dispatchers for requests still pending.
        dismissProgressDialog();
        requestQueue.stop();

        super.onDestroy();
    }

    /**
     * With a selected row, any text in the field is ignored and the song goes to that playlist.
     * With no selection, a blank field (after trim) only shows a message, and non-blank text
     * creates a new playlist of that name first.
     */
    @OnClick(R.id.btndone)
    void onBtndoneClick() {
        if (!checklist) {
            if (edtsearch.getText().toString().trim().isEmpty()) {
                Constants.commonToast(this, "Please select playlist or create new playlist.");
            } else {
                getCreatePlaylist();
            }
        } else {
            addSongApi();
        }
    }

    @OnClick(R.id.imgback)
    public void backClick() {
        finish();
    }


    /**
     * Builds the loader but does not show it; setCancelable(false) keeps the back key from closing
     * it, so it stays until a response or error handler dismisses it.
     */
    public void customLoader(final Context context) {
        dialogBox = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBox.setCancelable(false);
        final TextView message = (TextView) dialogBox.findViewById(R.id.message);

    }

    /**
     * Fetches the playlists for the stored auth token and, on a "200" error-code, rebuilds
     * getplaylist and installs a new adapter whose selection callback feeds albumid and checklist.
     */
    public void getPlayList() {
        dialogBox.show();
        String str = "";
        str = Constants.GetPlaylistApi + "&auth=" + commonData.getString(Constants.AUTH);
        // Only newlines are removed and spaces turned into %20, so an auth value "ab cd" becomes
        // "ab%20cd"; other characters are not encoded.
        final String formattedstr = str.replace("\n", "").replace(" ", "%20");
        StringRequest req = new StringRequest(Request.Method.GET, formattedstr,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any exception from dismissing is swallowed so parsing still runs.
                        try {
                            dialogBox.dismiss();
                        } catch (Exception e) {

                        }
                        // Clearing first keeps a repeated response from adding the same rows
                        // twice.
                        getplaylist.clear();
                        Log.e("* RESPONSE *", "==== playlist Response ==== " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any other error-code, or a parse failure caught below, leaves the
                            // list empty and no adapter is set.
                            if (jsonObject.getString("error-code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("playlist");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objects = jsonArray.getJSONObject(i);
                                    // balance_days, current_plan, end_date, total_count, offset
                                    // and limit come from the top-level object, so each row
                                    // carries the same values; the remaining fields come from each
                                    // playlist entry, and false is passed as the last argument for
                                    // every row.
                                    PlaylistModel playlistModel = new PlaylistModel(jsonObject.getString("balance_days"), jsonObject.getString("current_plan")
                                            , jsonObject.getString("end_date"), jsonObject.getString("total_count")
                                            , jsonObject.getString("offset"), jsonObject.getString("limit"), objects.getString("id")
                                            , objects.getString("name"), objects.getString("owner"), objects.getString("items")
                                            , objects.getString("type"), objects.getString("fav"), false);
                                    getplaylist.add(playlistModel);
                                }


                                // With zero playlists no adapter is attached and the list stays
                                // blank; the user can only create a new playlist.
                                if (getplaylist.size() > 0) {

                                    playlistAdapter = new PlaylistAdapter(AddtoplaylistplayerActivity.this, "1", getplaylist, new PlaylistAdapter.OnClickAddPlaylistItem() {
                                        @Override
                                        public void clickItemList(int select, ArrayList<PlaylistModel> filterdata) {

                                            if (getplaylist.size() > 0) {
                                                if (select >= 0) {
                                                    playlistAdapter.notifyDataSetChanged();
                                                    albumid = getplaylist.get(select).getId();
                                                    checklist = true;
                                                } else {
                                                    checklist = false;
                                                }
                                            }
                                            playlistAdapter.notifyDataSetChanged();


                                        }
                                    });

                                    recyVaddintoplaylist.setAdapter(playlistAdapter);
                                    playlistAdapter.notifyDataSetChanged();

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
                try {
                    dialogBox.dismiss();
                } catch (Exception e) {

                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();

                return params;
            }


        };

        // 30000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        int socketTimeout = 30000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(retryPolicy);
        requestQueue.add(req);
    }


    /**
     * Creates a public playlist named by the trimmed field text and, on a "200" error-code, clears
     * the field, takes the id of the first element of the returned "playlist" array and calls
     * addSongApi, which shows the loader again.
     */
    public void getCreatePlaylist() {
        dialogBox.show();
        String str = "";
        // Uri.encode already turns spaces in the name into %20, so the later replace changes
        // nothing in that part.
        str = Constants.GetCreateApi + "&auth=" + commonData.getString(Constants.AUTH) + "&name=" + Uri.encode(edtsearch.getText().toString().trim()) + "&type=public";
        final String formattedurl = str.replace("\n", "").replace(" ", "%20");
        StringRequest req = new StringRequest(Request.Method.GET, formattedurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        Log.e("* RESPONSE *", "==== playlist Response ==== " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("error-code").equals("200")) {
                                edtsearch.setText("");
                                // If "playlist" is missing or empty, the resulting exception is
                                // caught below and no song is added.
                                albumid = jsonObject.optJSONArray("playlist").getJSONObject(0).optString("id");
                                addSongApi();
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

                HashMap<String, String> params = new HashMap<String, String>();

                return params;
            }


        };

        int socketTimeout = 30000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(retryPolicy);
        requestQueue.add(req);
    }


    /**
     * Needs albumid and songid set. On a "200" error-code it shows a success dialog whose
     * dismissal finishes the activity; on "403" it shows a message and stays; any other code gives
     * no feedback.
     */
    public void addSongApi() {
        dialogBox.show();

        String str = "";
        str = Constants.AddSongApi + "&auth=" + commonData.getString(Constants.AUTH) + "&filter=" + albumid + "&song=" + songid;
        final String formattedurl = str.replace("\n", "").replace(" ", "%20");
        StringRequest req = new StringRequest(Request.Method.GET, formattedurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        Log.e("* RESPONSE *", "==== playlist Response ==== " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("error-code").equals("200")) {
                                alertDialog = Constants.commonToast(AddtoplaylistplayerActivity.this,
                                        "Song added Sucessfully");
                                // The activity closes only after the user dismisses the success
                                // dialog; exceptions from finish are swallowed.
                                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        try {
                                            finish();
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            } else if (jsonObject.getString("error-code").equals("403")) {
                                Constants.commonToast(AddtoplaylistplayerActivity.this,
                                        "Playlist name already exist.Please use different name.");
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

                HashMap<String, String> params = new HashMap<String, String>();

                return params;
            }


        };

        int socketTimeout = 30000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(retryPolicy);
        requestQueue.add(req);
    }

}
