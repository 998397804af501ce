/*
 * Runs a song search and lists the results. When the keyboard's search action fires with non-empty
 * text, searchSongs shows a blocking loader, POSTs the query with the stored auth token through a
 * Volley queue, and on reply parses the "songs" array into FavoritesModel objects, each with its
 * ComposerModel list. A FavoritesAdapter then shows them in the RecyclerView, or the no-song view
 * appears when none come back. The parsed array is also written to the static Constants.jsonArray,
 * where other code can read it. Tapping a row opens PlayerActivity with the whole result list and
 * the tapped position.
 */
package wa.com.levelupstreaming.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.Adapters.FavoritesAdapter;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Interfaceclass.ItemClickInterface;
import wa.com.levelupstreaming.Pojos.FavoriteModel.ComposerModel;
import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.R;

public class SearchFragment extends Fragment implements ItemClickInterface {
    /**
     * Null until the first search that returns songs; each later non-empty search replaces it with
     * a new adapter.
     */
    FavoritesAdapter favoritesAdapter;
    /**
     * One list instance kept for the fragment's life and refilled by every successful response, so
     * any adapter built over it sees the current results.
     */
    ArrayList<FavoritesModel> favarraylist = new ArrayList<>();
    LinearLayoutManager linearLayout;
    Unbinder unbinder;
    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.edtsearch)
    EditText edtsearch;
    @BindView(R.id.txtsearch)
    TextView txtsearch;
    @BindView(R.id.recylrVsearch)
    RecyclerView recylrVsearch;
    @BindView(R.id.mixesLabel)
    TextView mixesLabel;
    @BindView(R.id.searchDivider)
    View searchDivider;
    Dialog dialogBox;
    RequestQueue requestQueue;
    CommonData commonData;
    @BindView(R.id.no_song)
    AppCompatTextView nosong;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // No parent is passed, so layout parameters set on the layout's root element are not
        // applied and the view is not attached here.
        return inflater.inflate(R.layout.search, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills every @BindView field and wires the @OnClick handlers; it must run before any view
        // field is touched below. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        commonData=new CommonData(getActivity());
        requestQueue = Volley.newRequestQueue(getActivity());
        customLoader(getActivity());
        linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recylrVsearch.setLayoutManager(linearLayout);

        edtsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action starts a search; other editor actions pass through.
                // Returning false leaves the event unconsumed, so the default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String editData = edtsearch.getText().toString();
                    if (TextUtils.isEmpty(editData)) {
                        Constants.commonToast(getActivity(), "Please enter search text");
                    } else {
                        nosong.setVisibility(View.GONE);
                        searchSongs(editData.trim());
                    }
                }
                return false;
            }
        });
    }


    /**
     * Builds a full-screen translucent dialog with no title and a transparent window. It is not
     * cancellable, so the back key cannot close it; only the two listeners in searchSongs dismiss
     * it.
     */
    public void customLoader(Context ctx) {
        dialogBox = new Dialog(ctx, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBox.setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners set in onViewCreated.
        unbinder.unbind();
        requestQueue.stop();
    }

    @OnClick(R.id.imgback)
    void backClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.txtsearch)
    void searchText() {
        edtsearch.getText().clear();
    }


    /**
     * The filter is URL-encoded before it is appended, so reserved characters cannot split the
     * query string: "R&B" becomes "R%26B" rather than starting a new parameter. All arguments
     * travel in the URL and the POST has no body. Up to 1000 songs are requested.
     */
    public void searchSongs(String filter) {
        dialogBox.show();
        String str = Constants.searchApi+"&auth="+ commonData.getString(Constants.AUTH)+"&limit=1000&filter="+Uri.encode(filter);
        // Strips every newline and space from the URL. The filter is encoded, so its words are
        // kept: "hip hop" is sent as "hip%20hop".
        String formattedstr = str.replace("\n", "").replace(" ", "");
        StringRequest strRequest = new StringRequest(Request.Method.POST, formattedstr, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so a JSON failure below cannot leave the loader on
                // screen.
                dialogBox.dismiss();
                Log.e("* RESPONSE *", "==== getFAV Response ==== " + response);
                // Cleared first so each search replaces the previous results rather than appending
                // to them. The shown adapter holds this list, so it is told at once.
                favarraylist.clear();
                if (favoritesAdapter != null)
                    favoritesAdapter.notifyDataSetChanged();
                try {
                    JSONObject rootObj = new JSONObject(response);
                    // The code is compared as a string. "200" fills the list; "300" and "401" show
                    // the server's message; any other code does nothing beyond the clear above. A
                    // missing "error-code" key throws and lands in the catch.
                    if (rootObj.getString("error-code").equals("200")) {
                        // Stored in a static field, so other code reading Constants.jsonArray sees
                        // this search's raw songs.
                        Constants.jsonArray = rootObj.getJSONArray("songs");
                        for (int i = 0; i < Constants.jsonArray.length(); i++) {
                            JSONObject subobject = Constants.jsonArray.getJSONObject(i);
                            // Each getJSONObject or getString throws JSONException on a missing
                            // key or wrong type, which stops parsing at that song and skips the
                            // display step below. getString turns numbers into text, so "bpm": 128
                            // becomes "128".
                            JSONObject tagstring = subobject.getJSONObject("tag_string");
                            JSONObject genreobject = subobject.getJSONObject("genre");
                            ArrayList<ComposerModel> composerList = new ArrayList<ComposerModel>();
                            JSONArray composerarray = subobject.getJSONArray("composer");
                            for (int j = 0; j < composerarray.length(); j++) {
                                JSONObject subcomposer = composerarray.getJSONObject(j);
                                ComposerModel composerModel = new ComposerModel(subcomposer.getString("artist"), subcomposer.getString("song"), subcomposer.getString("time"), subcomposer.getString("f_time"));
                                composerList.add(composerModel);
                            }
                            JSONObject album_object = subobject.getJSONObject("album");
                            JSONObject artist_object = subobject.getJSONObject("artist");
                            FavoritesModel favoritesModel = new FavoritesModel(tagstring, genreobject, artist_object.getString("id"), artist_object.getString("name"), album_object.getString("id"), album_object.getString("name"),
                                    subobject.getString("fav"), subobject.getString("id"), subobject.getString("title"), subobject.getString("name"), subobject.getString("bpm"), subobject.getString("filename"),
                                    subobject.getString("track"), subobject.getString("time"), subobject.getString("bitrate"), subobject.getString("rate"), subobject.getString("mime"), subobject.getString("url"),
                                    subobject.getString("art"), subobject.getString("feature_url"), subobject.getString("playlist_track_string"), subobject.getString("publisher"), subobject.getString("language"),
                                    subobject.getString("replaygain_album_gain"), subobject.getString("replaygain_album_peak"), subobject.getString("replaygain_track_gain"), subobject.getString("replaygain_track_peak"), composerList);
                            favarraylist.add(favoritesModel);
                        }
                        if (favarraylist.size() > 0) {
                            recylrVsearch.setVisibility(View.VISIBLE);
                            nosong.setVisibility(View.GONE);
                            // A new adapter over the same list on each search, with the callback
                            // set so row taps reach onItemClick.
                            favoritesAdapter = new FavoritesAdapter(getActivity(), "2", favarraylist);
                            mixesLabel.setVisibility(View.VISIBLE);
                            searchDivider.setVisibility(View.VISIBLE);
                            recylrVsearch.setAdapter(favoritesAdapter);
                            favoritesAdapter.setItemClickCallback(SearchFragment.this);
                            favoritesAdapter.notifyDataSetChanged();
                        } else {
                            recylrVsearch.setVisibility(View.GONE);
                            nosong.setVisibility(View.VISIBLE);
                        }
                    } else if (rootObj.getString("error-code").equals("300")) {
                        Constants.commonToast(getActivity(), rootObj.getString("message"));
                    } else if (rootObj.getString("error-code").equals("401")) {
                        Constants.commonToast(getActivity(), rootObj.getString("message"));
                    }
                } catch (Exception jsonException) {
                    // Parse errors are only printed; the user sees no message, and songs parsed
                    // before the failure remain in favarraylist.
                    jsonException.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure or timeout: the loader is closed and the error logged.
                // favarraylist is not cleared on this path, so the previous results stay visible.
                dialogBox.dismiss();
                Log.e("==", "Failed with error msg:\t" + error.getMessage());
                Log.e("==", "Error StackTrace: \t" + error.getStackTrace());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are sent; the auth token goes in the URL instead.
                return new HashMap<String, String>();
            }
        };
        // Timeout 30 s, as the app's other requests, and -1 retries. Because the retry count is
        // negative the first failure goes straight to the error listener.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(30000, -1, 1.0F));
        strRequest.setShouldCache(false);
        requestQueue.add(strRequest);
    }

    @Override
    public void onItemClick(int position, ArrayList<FavoritesModel> favoritesModels) {
        Intent intent = new Intent(getContext(), PlayerActivity.class);
        intent.putExtra("from", "searchscreen");
        intent.putExtra("position", position);
        // The ArrayList resolves to the Serializable overload of putExtra, so every FavoritesModel
        // in it must be serializable when the intent is marshalled.
        intent.putExtra("songlist", favoritesModels);
        // Started from the activity, so request code 103 comes back to the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 103);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }
}
