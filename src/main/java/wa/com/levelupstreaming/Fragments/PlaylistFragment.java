/*
 * Shows the user's playlists in a vertical list and lets the user create, delete or open one,
 * talking to the server through a Volley queue made for each view. onViewCreated binds the views,
 * builds the loader, the create dialog and the delete dialog, then calls getPlayList, which fills
 * getplaylist and attaches a PlaylistTabAdapter. That adapter calls back into clickItemList to ask
 * for a delete and into refreshList to open a playlist. A confirmed delete calls deletePlaylistApi
 * with the row stored in positn, and a successful create closes the name dialog and reloads
 * through getPlayList. Every request shows dialogBox while it runs, so customLoader must run
 * before the first request, and onDestroyView cancels the queue before the views are unbound.
 */
package wa.com.levelupstreaming.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.Adapters.PlaylistTabAdapter;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.PlaylistModel;
import wa.com.levelupstreaming.R;

/**
 * Acts as the adapter's callback target and as the click listener of the name dialog's done
 * button; positn, playlst and playlistId carry the chosen row from clickItemList to the delete
 * dialog's yes button.
 */
public class PlaylistFragment extends Fragment implements PlaylistTabAdapter.OnClickAddPlaylistItem, View.OnClickListener {
    Unbinder unbinder;
    CommonData commonData;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.imgoption)
    ImageView imgoption;
    @BindView(R.id.playlist_recyclerV)
    RecyclerView playlistRecyclerV;
    @BindView(R.id.txtsongname)
    TextView txtSongName;

    /**
     * A queue of this view's own, made in onViewCreated and stopped in onDestroyView, so a new one
     * is built each time the view is recreated.
     */
    RequestQueue requestQueue;
    Button btn_done;
    public AlertDialog.Builder dialogBuilder, dialogBuilderdelete;
    AlertDialog alertDialog, alertDialogdelete;
    /**
     * The shared loader: each request shows it when it starts, and both the success and error
     * listeners dismiss it.
     */
    Dialog dialogBox;
    Context context;
    PlaylistTabAdapter playlistAdapter;
    LinearLayoutManager linearLayoutManager;
    EditText edtplaylistname;
    boolean checklist = false;
    /**
     * The list the adapter displays; getPlayList clears and refills it, and a successful delete
     * removes one row from it by position.
     */
    ArrayList<PlaylistModel> getplaylist = new ArrayList<>();
    /**
     * The list the adapter passed with the last delete click; the yes button reads the playlist id
     * from it.
     */
    ArrayList<PlaylistModel> playlst = new ArrayList<PlaylistModel>();
    /**
     * Row index of the last delete click, read when the user confirms.
     */
    int positn;
    TextView txtyes, txtno;
    String playlistId;

    public PlaylistFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.playlist, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before anything touches playlistRecyclerV or txtSongName; the
        // returned unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        commonData = new CommonData(getActivity());
        requestQueue = Volley.newRequestQueue(getActivity());
        context = getContext();

        // Must come before getPlayList, which shows dialogBox as soon as it starts.
        customLoader(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        playlistRecyclerV.setLayoutManager(linearLayoutManager);
        getPlayList();
        // The create dialog has to exist before clickonnewplaylist wires the label that shows it.
        openDialog();
        buildDeleteDialog();
        clickonnewplaylist();
        checkBottomMargin(false);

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
        requestQueue.stop();
        // Unbinding comes last, after the queue is stopped, so that no listener runs against views
        // already set to null.
        unbinder.unbind();
    }

    public void customLoader(Context context, Dialog dialogBox) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.loadershow);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView message = (TextView) dialog.findViewById(R.id.message);

    }

    /**
     * Builds the shared loader with a translucent theme and a transparent window; because it
     * cannot be cancelled, it stays up until a response listener dismisses it.
     */
    public void customLoader(Context context) {
        dialogBox = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogBox.setCancelable(false);
        TextView message = (TextView) dialogBox.findViewById(R.id.message);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkBottomMargin(false);
    }

    public void checkBottomMargin(boolean loader) {
    }

    /**
     * Fetches the user's playlists with a GET and rebuilds the list from the reply; it runs when
     * the view is created and again after a successful create.
     */
    public void getPlayList() {
        // A failure to show the loader is only logged, and the request is still sent.
        try {
            dialogBox.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The auth token goes into the query string after the base address held in Constants.
        String str = Constants.GetPlaylistApi + "&auth=" + commonData.getString(Constants.AUTH);
        // Newlines are removed and spaces are escaped, so a token read as "a b\n" is sent as
        // "a%20b".
        String formattedstr = str.replace("\n", "").replace(" ", "%20");
        Log.e("formattedstr", "==" + Constants.GetPlaylistApi);

        StringRequest getRequest = new StringRequest(Request.Method.GET, formattedstr,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        // Cleared first so that a reload replaces the list instead of appending to
                        // it. The adapter shown, if any, is told at once, whatever the reply.
                        getplaylist.clear();
                        if (playlistAdapter != null) playlistAdapter.notifyDataSetChanged();
                        Log.e("* RESPONSE *", "==== playlist Response ==== " + response);

                        try {
                            PlaylistModel model;
                            JSONObject jsonObject = new JSONObject(response);
                            // Only the string "200" counts as success; any other code leaves the
                            // list empty, because it was already cleared above.
                            if (jsonObject.getString("error-code").equals("200")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("playlist");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject playlistObject = jsonArray.getJSONObject(i);
                                    // balance_days, current_plan, end_date, total_count, offset
                                    // and limit come from the top-level object and are copied into
                                    // every model, while id, name, owner, items, type and fav come
                                    // from each entry. A missing key throws, which stops the loop
                                    // and skips the adapter step below.
                                    model = new PlaylistModel(jsonObject.getString("balance_days"), jsonObject.getString("current_plan"), jsonObject.getString("end_date"), jsonObject.getString("total_count"), jsonObject.getString("offset"), jsonObject.getString("limit"),
                                            playlistObject.getString("id"), playlistObject.getString("name"),playlistObject.getString("owner"), playlistObject.getString("items"),
                                            playlistObject.getString("type"), playlistObject.getString("fav"), false);

                                    getplaylist.add(model);
                                }

                                // A new adapter is set only when at least one playlist arrived;
                                // otherwise an adapter already attached keeps showing the
                                // now-empty list.
                                if (getplaylist.size() > 0) {
                                    playlistAdapter = new PlaylistTabAdapter(getActivity(), "tab", getplaylist);
                                    playlistAdapter.setOnClickAddPlaylistItem(PlaylistFragment.this);
                                    playlistRecyclerV.setAdapter(playlistAdapter);
                                    playlistAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged; the loader was already dismissed at
                            // the top of the listener.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached after the retries below run out; the loader is dismissed so that the
                // screen is not left blocked.
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                dialogBox.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are sent; the token travels in the address instead.
                return new HashMap<String, String>();
            }

        };
        // Each attempt waits up to 30 seconds, with Volley's default retry count and backoff
        // multiplier.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(getRequest);

    }

    /**
     * Builds the delete confirmation once; clickItemList shows it, the yes button sends the
     * delete, and the no button only closes it.
     */
    public void buildDeleteDialog() {
        dialogBuilderdelete = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.inflate_delete_dialog, null);
        dialogBuilderdelete.setView(dialogView);
        alertDialogdelete = dialogBuilderdelete.create();
        alertDialogdelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        txtyes = (TextView) dialogView.findViewById(R.id.txtyes);
        txtno = (TextView) dialogView.findViewById(R.id.txtno);

        txtyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation stays open while the request runs and closes only when the
                // server reports success.
                deletePlaylistApi(playlst.get(positn).getId(), positn);
            }
        });

        txtno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogdelete.dismiss();
            }
        });
    }

    public void deletePlaylistApi(String playlistId, final int position) {
        dialogBox.show();
        // The playlist id goes in the filter parameter, and the rest of the address is cleaned the
        // same way as in getPlayList.
        String str =Constants.RemovePlaylistApi + "&filter=" + playlistId
                + "&auth=" + commonData.getString(Constants.AUTH);

        String deletestr = str.replace("\n", "").replace(" ", "%20");
        Log.e("deletestr", "==" + Constants.RemovePlaylistApi + "&filter=" + playlistId);

        StringRequest postRequest = new StringRequest(Request.Method.GET, deletestr,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        Log.e("* RESPONSE *", "==== delete Response ==== " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On any code other than "200", only the loader is dismissed and the
                            // confirmation stays up.
                            if (jsonObject.getString("error-code").equals("200")) {
                                Constants.commonToast(getActivity(), "Delete album Sucessfully");
                                alertDialogdelete.dismiss();
                                // The rows after the removed one are rebound, so their positions
                                // shift down: removing row 1 of four turns the old rows 2 and 3
                                // into rows 1 and 2.
                                getplaylist.remove(position);
                                playlistAdapter.notifyItemRemoved(position);
                                playlistAdapter.notifyItemRangeChanged(position, getplaylist.size());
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

        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);

    }

    /**
     * Creates a public playlist named from the dialog text; onClick calls this only when the
     * trimmed name is not empty.
     */
    public void getCreatePlaylist() {
        dialogBox.show();
        // The user-entered name is encoded so characters like '&' or '#' stay part of the name
        String albumurl = Constants.GetCreateApi + "&auth=" + commonData.getString(Constants.AUTH) + "&name=" + Uri.encode(edtplaylistname.getText().toString().trim()) + "&type=public";
        String formattedstr = albumurl.replace("\n", "").replace(" ", "%20");

        Log.e("formattedstr", "==" + Constants.GetCreateApi);

        StringRequest getRequest = new StringRequest(Request.Method.GET, formattedstr,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        Log.e("* RESPONSE *", "==== playlist Response ==== " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("error-code").equals("200")) {
                                // On success the whole list is reloaded from the server rather
                                // than updated in place; on failure the server's message is shown
                                // and the dialog stays open so that the name can be changed.
                                alertDialog.dismiss();
                                getPlayList();

                            } else {
                                Constants.commonToast(context, jsonObject.getString("message"));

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

        getRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(getRequest);

    }

    /**
     * Delete callback from the adapter: it records the row and the adapter's list, then asks for
     * confirmation; nothing is sent until the user taps yes.
     */
    @Override
    public void clickItemList(int pos, ArrayList<PlaylistModel> playlst) {
        positn = pos;
        this.playlst = playlst;
        playlistId = playlst.get(pos).getId();
        checklist = true;
        alertDialogdelete.show();

    }

    @Override
    public void refreshList(int pos) {
        Bundle bundle = new Bundle();
        playlistId = getplaylist.get(pos).getId();
        Log.e("albumid", "==" + playlistId);
        Fragment fragment = new DetailplaylistFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        bundle.putString("id", playlistId);
        bundle.putString("name", getplaylist.get(pos).getName());
        fragment.setArguments(bundle);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add keeps this fragment beneath the new one, and the back stack entry lets the back
        // button return to the list.
        transaction.add(R.id.frame_container, fragment);
        transaction.addToBackStack("");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }


    /**
     * Builds the create-playlist dialog once; its cross button closes it and its done button goes
     * to onClick.
     */
    public void openDialog() {

        dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.playlistdialog, null);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sets the window animation through the window attributes before the dialog is first
        // shown.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        edtplaylistname = (EditText) dialogView.findViewById(R.id.edtplaylistname);

        TextView txt = (TextView) dialogView.findViewById(R.id.txtcross);
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        btn_done = (Button) dialogView.findViewById(R.id.btn_done);
        btn_done.setOnClickListener(this);
    }

    /**
     * The done button checks the trimmed name first, so a name of only spaces shows a toast and
     * sends nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_main: {
                alertDialog.show();

                break;
            }

            case R.id.btn_done: {
                if (edtplaylistname.getText().toString().trim().isEmpty()) {
                    Constants.commonToast(getActivity(), "Please enter playlist name");
                } else {
                    getCreatePlaylist();

                }
                break;
            }
        }
    }

    /**
     * Tapping the txtSongName label opens the create dialog built by openDialog.
     */
    public void clickonnewplaylist() {
        txtSongName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.show();
            }
        });
    }
}
