/*
 * Shows the user's favourite songs in a list loaded from the server. Each row can open the player,
 * or open a bottom sheet that toggles the favourite flag, adds the song to a playlist or shares
 * it. onViewCreated binds the views and builds the loader and sheet dialogs, and each onResume
 * then fetches the list and rebuilds favarraylist and the adapter. Row callbacks arrive through
 * onItemClick and optionImageClick. The latter stores the row's list and index in favlist and
 * adapterPos, which the sheet's favourite, playlist and share actions read later. A successful
 * favourite toggle fetches the whole list again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.Activities.AddtoplaylistplayerActivity;
import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.Adapters.FavoritesAdapter;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Interfaceclass.ItemClickInterface;
import wa.com.levelupstreaming.Pojos.FavoriteModel.ComposerModel;
import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.R;
import wa.com.levelupstreaming.utils.Utilities;

/**
 * Serves as both callbacks the adapter calls back into: plain row taps go to onItemClick and
 * option-icon taps go to optionImageClick.
 */
public class FavoritesFragment extends Fragment implements ItemClickInterface, FavoritesAdapter.OptionImageClick {
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.imgshuffle)
    ImageView imgshuffle;
    @BindView(R.id.fav_recyclerV)
    RecyclerView favRecyclerV;
    @BindView(R.id.txtnodata)
    TextView txtnodata;
    FragmentManager fm;
    FragmentTransaction ft;
    Dialog dialogBox;
    LinearLayoutManager linearLayout;
    FavoritesAdapter favoritesAdapter;
    CommonData commonData;
    FavoritesModel favoritesModel;
    /**
     * Backing list of the shown adapter and the source for shuffle. Each successful fetch clears
     * it and refills it in place, so an existing adapter keeps pointing at the same list object.
     */
    ArrayList<FavoritesModel> favarraylist = new ArrayList<>();
    RequestQueue requestQueue;
    Bundle bundle = new Bundle();
    /**
     * Row index set by optionImageClick. It is read against favlist by every sheet action and by
     * FavoriteApi, so it is only meaningful after the sheet has been opened from a row.
     */
    int adapterPos;
    Dialog mediaPicker;
    ImageView imgheart, imgplaylist, imgshare;
    /**
     * List handed over with the last option tap. It is not necessarily favarraylist, so sheet
     * actions index into this one.
     */
    ArrayList<FavoritesModel> favlist = new ArrayList<>();
    ComposerModel composerModel;
    Unbinder unbinder;
    RelativeLayout rl_fav, rl_shares, rl_addtoplaylst;
    Random mRandom = new Random();

    public FavoritesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent passed, layout attributes on the root of the favorites layout have no
        // parent to resolve against.
        return inflater.inflate(R.layout.favorites, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because favRecyclerV is used two lines below and the binding
        // is released again in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        commonData = new CommonData(getActivity());
        requestQueue = Volley.newRequestQueue(getActivity());
        // dialogBox must exist before onResume runs getFavoritesApi, which shows it at once.
        customLoader(getActivity());
        linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        favRecyclerV.setLayoutManager(linearLayout);
        // Builds the option sheet once per view. optionImageClick only refreshes its heart icon
        // and shows it.
        showDialog();
        checkBottomMargin(false);
    }

    public void customLoader(Context mContext) {
        // Full-screen translucent loader. Because it cannot be cancelled, back presses leave it
        // up, and only the request listeners dismiss it.
        dialogBox = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogBox.setCancelable(false);
        TextView textView = dialogBox.findViewById(R.id.message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, nulling the bound view fields and clearing the
        // shuffle click listener. The request queue is then stopped so it stops dispatching
        // requests.
        unbinder.unbind();
        requestQueue.stop();
    }

    @OnClick(R.id.imgshuffle)
    void onshuffleClick() {
        if (favarraylist.size() > 0) {
            Random rand = new Random();
            // Simplifies to rand.nextInt(size), giving an index from 0 to size - 1. With 5
            // favourites, nextInt(5) picks 0 through 4.
            int randomNum = rand.nextInt((favarraylist.size() - 1 - 0) + 1) + 0;
            openPlayerScreen("favshuffle", randomNum, favarraylist);
        } else {
            Constants.commonToast(getContext(),"Please Add songs in the Favourite list");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        checkBottomMargin(false);
        // Offline, no fetch is made, so the list and view keep whatever the previous fetch left.
        if (!Constants.getConnectivityStatus(getActivity())) {
            Constants.commonToast(getActivity(), "Please check network connection");
        } else {
            getFavoritesApi();
        }
    }

    /**
     * Loads the favourite songs with a GET request. The loader stays up until the response or
     * error listener dismisses it.
     */
    public void getFavoritesApi() {
        dialogBox.show();
        // The auth token travels in the query string, since getHeaders below adds nothing.
        String url = Constants.getFavoritesApi + "&auth="
                + commonData.getString(Constants.AUTH) + "&type=song";
        // Line breaks and spaces are deleted rather than encoded, so a stored token ending in a
        // newline still gives a one-line URL.
        url = url.replace("\n", "");
        url = url.replace(" ", "");
        // The auth token is masked so it never reaches the log
        Log.e("formattedstr", "==" + url.replaceAll("auth=[^&]*", "auth=***"));
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialogBox.dismiss();
                Log.e("* RESPONSE *", "==== getFAV Response ==== " + response);
                // Clearing first makes each onResume fetch replace the list instead of appending
                // to it. The shown adapter holds this list, so it is told at once.
                favarraylist.clear();
                if (favoritesAdapter != null)
                    favoritesAdapter.notifyDataSetChanged();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject tagjsonObject = new JSONObject();
                    // The error code is compared as a string. "300" and "401" only show the server
                    // message over the list emptied above; any other code does nothing more.
                    if (jsonObject.getString("error-code").equals("200")) {
                        // Constants.jsonArray is static, so every successful fetch overwrites the
                        // song array that other code can read from it.
                        Constants.jsonArray = jsonObject.getJSONArray("songs");
                        for (int i = 0; i < Constants.jsonArray.length(); i++) {
                            JSONObject favoritesObject = Constants.jsonArray.getJSONObject(i);
                            JSONObject tagObject = favoritesObject.getJSONObject("tag_string");
                            // The lookups of "7" and "188" keep no result. They only matter by
                            // throwing when that key holds a non-object, which ends the parse
                            // through the catch below.
                            if (tagObject.has("7")) {
                                tagObject.getJSONObject("7");
                            }
                            JSONObject genreObject = favoritesObject.getJSONObject("genre");
                            if (genreObject.has("188")) {
                                genreObject.getJSONObject("188");
                            }

                            //Composer Array
                            ArrayList<ComposerModel> composerArray = new ArrayList<>();
                            // Every composer entry needs all four string keys. A missing one
                            // throws and stops the whole parse.
                            JSONArray composerJsonArray = favoritesObject.getJSONArray("composer");
                            for (int j = 0; j < composerJsonArray.length(); j++) {
                                JSONObject composerJsonObj = composerJsonArray.getJSONObject(j);
                                composerArray.add(new ComposerModel(composerJsonObj.getString("artist"),
                                        composerJsonObj.getString("song"),
                                        composerJsonObj.getString("time"),
                                        composerJsonObj.getString("f_time")));
                            }

                            JSONObject albumObject = favoritesObject.getJSONObject("album");
                            JSONObject artistObject = favoritesObject.getJSONObject("artist");
                            // Each getString here requires its key. A song lacking any of them
                            // throws, so later songs are not added and the adapter and visibility
                            // steps after the loop are skipped.
                            favoritesModel = new FavoritesModel(tagObject, genreObject,
                                    artistObject.getString("id"), artistObject.getString("name"),
                                    albumObject.getString("id"), albumObject.getString("name"),
                                    favoritesObject.getString("fav"), favoritesObject.getString("id"),
                                    favoritesObject.getString("title"), favoritesObject.getString("name"),
                                    favoritesObject.getString("bpm"), favoritesObject.getString("filename"),
                                    favoritesObject.getString("track"), favoritesObject.getString("time"),
                                    favoritesObject.getString("bitrate"), favoritesObject.getString("rate"),
                                    favoritesObject.getString("mime"), favoritesObject.getString("url"),
                                    favoritesObject.getString("art"), favoritesObject.getString("feature_url"),
                                    favoritesObject.getString("playlist_track_string"), favoritesObject.getString("publisher"),
                                    favoritesObject.getString("language"), favoritesObject.getString("replaygain_album_gain"),
                                    favoritesObject.getString("replaygain_album_peak"), favoritesObject.getString("replaygain_track_gain"),
                                    favoritesObject.getString("replaygain_track_peak"), composerArray);

                            favarraylist.add(favoritesModel);

                        }
                        // A fresh adapter is built on each fill and both callbacks are attached
                        // again. An empty "songs" array swaps the list for the no-data text
                        // instead.
                        if (favarraylist.size() > 0) {
                            txtnodata.setVisibility(View.GONE);
                            favRecyclerV.setVisibility(View.VISIBLE);
                            favoritesAdapter = new FavoritesAdapter(getActivity(), "1", favarraylist);
                            favRecyclerV.setAdapter(favoritesAdapter);
                            favoritesAdapter.setOptionImageClickInterface(FavoritesFragment.this);
                            favoritesAdapter.setItemClickCallback(FavoritesFragment.this);
                            favoritesAdapter.notifyDataSetChanged();
                        } else {
                            favRecyclerV.setVisibility(View.GONE);
                            txtnodata.setVisibility(View.VISIBLE);

                        }
                    } else if (jsonObject.getString("error-code").equals("300")) {
                        Constants.commonToast(getActivity(), jsonObject.getString("message"));
                    } else if (jsonObject.getString("error-code").equals("401")) {
                        Constants.commonToast(getActivity(), jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error leaves favarraylist untouched, because it is only cleared when a
                // response arrives.
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                dialogBox.dismiss();

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Returns an empty map, so no extra headers are sent.
                return new HashMap<String, String>();
            }
        };
        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued with a 30000 ms timeout, using Volley's default retry count and backoff
        // multiplier.
        requestQueue.add(strReq);
    }

    @Override
    public void onItemClick(int pos, ArrayList<FavoritesModel> favorites) {

        // The "favoritescreen" tag, as opposed to "favshuffle", tells the player whether it was
        // opened from a row or from shuffle.
        openPlayerScreen("favoritescreen", pos, favorites);

    }

    /**
     * The song list goes through the Serializable overload, so the whole list is serialized into
     * the intent. Because the activity starts the player, the result with request code 103 reaches
     * the activity's onActivityResult.
     */
    public void openPlayerScreen(String from, int pos, ArrayList<FavoritesModel> songList) {
        Intent intent = new Intent(getContext(), PlayerActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("position", pos);
        intent.putExtra("songlist", songList);
        getActivity().startActivityForResult(intent, 103);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    void showDialog() {
        mediaPicker = new Dialog(getActivity());
        // Transparent window, pinned to the bottom edge and stretched to full width, so the sheet
        // rises from the bottom.
        mediaPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = mediaPicker.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        mediaPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaPicker.setContentView(R.layout.popup_image_picker);
        imgheart = mediaPicker.findViewById(R.id.imgheart);
        imgplaylist = mediaPicker.findViewById(R.id.imgplaylist);
        imgshare = mediaPicker.findViewById(R.id.imgshare);
        Button btnCancel = mediaPicker.findViewById(R.id.btn_cancel);
        rl_fav = mediaPicker.findViewById(R.id.rl_fav);
        rl_shares = mediaPicker.findViewById(R.id.rl_shares);
        rl_addtoplaylst = mediaPicker.findViewById(R.id.rl_addtoplaylst);

        rl_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the row's current flag: "1" sends "0" and anything else
                // sends "1". The sheet stays open until FavoriteApi succeeds.
                if (favlist.get(adapterPos).getFav().equals("1")) {
                    FavoriteApi("0");
                } else {
                    FavoriteApi("1");
                }
            }

        });
        rl_addtoplaylst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sheet is dismissed first, and only the song id is passed to the playlist
                // screen.
                mediaPicker.dismiss();
                Intent intent = new Intent(getActivity(), AddtoplaylistplayerActivity.class);
                intent.putExtra("songid", favlist.get(adapterPos).getId());
                startActivity(intent);

            }
        });
        rl_shares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    // Loads the song's art as a bitmap and shares it with the text. If the load
                    // fails or building the image share throws, the share falls back to
                    // shareWithoutImage.
                    Picasso.with(getContext())
                            .load(favlist.get(adapterPos).getArt())
                            .into(new Target() {

                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                                    try {
                                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                        // The wildcard type lets both the text and the image
                                        // stream go in one send intent.
                                        i.setType("*/*");
                                        String shareBody = commonData.getString(Constants.full_name) + " has shared his Mix : " + favlist.get(adapterPos).getAlbumname() + " with you." + "\n";
                                        shareBody += "http://app.streamhub.example/share.php?id=" + favlist.get(adapterPos).getId() + "&type=songs";
                                        i.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
                                        i.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                        // Utilities turns the bitmap into a local URI so it can go
                                        // out as EXTRA_STREAM.
                                        i.putExtra(Intent.EXTRA_STREAM, Utilities.getLocalBitmapUri(bitmap, getContext()));
                                        startActivity(i);
                                    } catch (Exception e) {
                                        shareWithoutImage();
                                    }
                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {
                                    shareWithoutImage();
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                }

                            });


                } catch (Exception e) {
                }

                // The sheet closes as soon as the load starts, so the share chooser can appear
                // after the sheet is already gone.
                mediaPicker.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPicker.dismiss();
            }
        });


    }

    /**
     * Text-only share built from the same name, album name and song id as the image share, sent as
     * plain text.
     */
    void shareWithoutImage() {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        String shareBody = commonData.getString(Constants.full_name) + " has shared his Mix: " + favlist.get(adapterPos).getAlbumname() + " with you." + "\n";
        shareBody += "http://app.streamhub.example/share.php?id=" + favlist.get(adapterPos).getId() + "&type=songs";
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
        i.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(i);
    }

    @Override
    public void optionImageClick(int pos, ArrayList<FavoritesModel> favoritesModels) {
        // Stores the row's list and index for the sheet actions, then sets the heart icon from the
        // row's flag before showing the sheet.
        this.favlist = favoritesModels;
        this.adapterPos = pos;
        if (favoritesModels.get(pos).getFav().equals("1")) {
            imgheart.setImageResource(R.mipmap.favouriteselbar);
        } else {
            imgheart.setImageResource(R.mipmap.favouriteunselbar);
        }
        mediaPicker.show();
    }

    /**
     * Sets the song's favourite flag on the server to fav ("1" or "0"), using the row chosen
     * through optionImageClick.
     */
    public void FavoriteApi(final String fav) {
        // Unix time in whole seconds, truncated: 5999 ms becomes 5.
        long timestamp = TimeUnit.MILLISECONDS
                .toSeconds(System.currentTimeMillis());
        String timestampString = String.valueOf(timestamp);
        Log.e("time", "==" + timestampString);
        String url = Constants.getFavoriteApi + "&timestamp=" + timestampString + "&auth=" + commonData.getString(Constants.AUTH) + "&type=song" + "&id="
                + favlist.get(adapterPos).getId() + "&userflag=" + fav;
        url = url.replace("\n", "");
        // Unlike the list fetch, spaces here are encoded as %20 rather than removed.
        url = url.replace(" ", "%20");

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialogBox.dismiss();
                Log.e("FavResponse", "==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On "200" the sheet closes, the list is fetched again and the heart icon is
                    // set to match the new flag. Any other code changes nothing.
                    if (jsonObject.getString("error-code").equals("200")) {
                        mediaPicker.dismiss();
                        getFavoritesApi();
                        if (fav.equals("1")) {
                            imgheart.setImageResource(R.mipmap.favouriteselbar);
                        } else {
                            imgheart.setImageResource(R.mipmap.favouriteunselbar);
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

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the same 30000 ms timeout and default retries as the list fetch.
        requestQueue.add(strReq);
    }

    public void checkBottomMargin(boolean isMarginReq) {
    }
}
