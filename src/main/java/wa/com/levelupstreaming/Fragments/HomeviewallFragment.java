/*
 * Shows a tag-filtered list of songs fetched from the server. The user can play one song or a
 * random one, and a bottom sheet lets them toggle a favorite, add a song to a playlist or share
 * it. onViewCreated reads the title and tag values from the arguments, builds the loader dialog
 * and calls getAnalyticsApi. That response fills listviewall, sorts it and attaches a
 * FavoritesAdapter that reports both row taps and option taps back to this fragment. An option tap
 * stores the row in favlist and adapterPos, which showDialog's listeners and FavoriteApi then
 * read. Both network calls share one Volley queue, which is stopped in onDestroyView.
 */
package wa.com.levelupstreaming.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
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
import wa.com.levelupstreaming.utils.ViewAllComparator;

public class HomeviewallFragment extends Fragment implements ItemClickInterface, FavoritesAdapter.OptionImageClick{

    /**
     * Parsing writes the current song's tag_string here, and the entries under keys "4" and "338"
     * when they are present; when a key is absent the value from an earlier song stays.
     */
    JSONObject tag_string,json338,json4;
    /**
     * Row index chosen in optionImageClick, read later by the bottom sheet's listeners and by
     * FavoriteApi.
     */
    int adapterPos;
    /**
     * mediaPicker is the bottom option sheet, rebuilt on every option tap; dialogBox is the
     * full-screen loader shown around each request.
     */
    Dialog mediaPicker,dialogBox;
    TextView txtaddtofav;
    String name;
    RequestQueue requestQueue;
    CommonData commonData;
    Context context;
    LinearLayoutManager linearLayout;
    /**
     * listviewall is the parsed and sorted list that the adapter and the player both receive;
     * favlist is the list the adapter hands back on the last option tap.
     */
    ArrayList<FavoritesModel>listviewall=new ArrayList<>();
    ArrayList<FavoritesModel>favlist=new ArrayList<>();
    ImageView imgheart, imgplaylist, imgshare;
    RelativeLayout rl_fav, rl_shares, rl_addtoplaylst;
    FavoritesAdapter favoritesAdapter;
    Unbinder unbinder;
    /**
     * Replaced by getArguments() in onViewCreated, so it is null when the fragment was added
     * without arguments.
     */
    Bundle bundle = new Bundle();
    @BindView(R.id.txtscreenname)
    TextView txtscreenname;
    @BindView(R.id.playlist_recyclerV)
    RecyclerView playlistRecyclerV;
    @BindView(R.id.imgshuffle)
    ImageView imgshuffle;
    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.logo)
    ImageView logo;
    FragmentManager fm;
    FragmentTransaction ft;
    /**
     * The empty defaults apply only when there are no arguments; when a bundle exists, getString
     * replaces them and can set them to null if a key is missing.
     */
    String tagaction="",tagtype="";
    @BindView(R.id.imagetopbar)
    ImageView imageTopBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        return inflater.inflate(R.layout.homeviewall, null);
    }

    /**
     * Order matters here: the views are bound first, then the loader dialog is built, and only
     * then is the list requested, because getAnalyticsApi calls dialogBox.show() straight away.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder=ButterKnife.bind(this,view);
        context=getContext();
        bundle=getArguments();
        if(bundle!=null){
            name=bundle.getString("songname");
            tagaction=bundle.getString("tagaction");
            tagtype=bundle.getString("tagtype");
            txtscreenname.setText(name);
        }
        commonData=new CommonData(getActivity());
        // Queue owned by this fragment; stopping it in onDestroyView halts requests that are still
        // pending.
        requestQueue = Volley.newRequestQueue(getActivity());
        customLoader(getActivity());
        linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        playlistRecyclerV.setLayoutManager(linearLayout);
        // tagtype is passed as type and appended directly after tagaction in the request URL.
        getAnalyticsApi(tagtype);
        // At this point the request has only been queued, so listviewall is still empty and
        // shuffleclick returns without opening the player.
        shuffleclick();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkBottomMargin(false);
    }

    public void customLoader(Context context) {
        // Non-cancelable, so back cannot close it; every show() must be matched by a dismiss() on
        // both the response path and the error path.
        dialogBox = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogBox.setCancelable(false);
        TextView txtloading = (TextView) dialogBox.findViewById(R.id.message);
    }

    @OnClick(R.id.imgback)
    void onclickBack() {
        // Goes back by popping the back stack of the static fragment manager held by HomeFragment.
        HomeFragment.fragmentManager.popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        requestQueue.stop();
    }

    @Override
    public void onItemClick(int pos, ArrayList<FavoritesModel> list) {
        // The list argument is not used; pos indexes listviewall, which is the list the adapter
        // was built from.
        openPlayerScreen(pos,false);
    }


    public void openPlayerScreen(int pos,boolean shuffle) {
        // Sends the whole sorted list plus the start index; with shuffle set, it also adds the
        // viewallshuffle flag.
        Intent i = new Intent(context, PlayerActivity.class);
        i.putExtra("from", "homeviewall");
        i.putExtra("viewall", listviewall);
        i.putExtra("type", name);
        i.putExtra("tagtype", tagtype);
        i.putExtra("tagaction", tagaction);
        if(shuffle){
            i.putExtra("viewallshuffle",true);
        }
        i.putExtra("position", pos);
        // Started through the activity, so the result for request code 103 goes to the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(i, 103);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    void showDialog() {
        // A fresh dialog is built on each call; bottom gravity and match-parent width make it sit
        // as a bottom sheet. requestWindowFeature is called before setContentView, which Android
        // requires.
        mediaPicker = new Dialog(getActivity());
        mediaPicker.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = mediaPicker.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        mediaPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaPicker.setContentView(R.layout.popup_image_picker);
        txtaddtofav= mediaPicker.findViewById(R.id.txtaddtofav);
        imgheart = mediaPicker.findViewById(R.id.imgheart);
        imgplaylist= mediaPicker.findViewById(R.id.imgplaylist);
        imgshare= mediaPicker.findViewById(R.id.imgshare);
        Button btn_cancel= mediaPicker.findViewById(R.id.btn_cancel);
        rl_fav= mediaPicker.findViewById(R.id.rl_fav);
        rl_shares= mediaPicker.findViewById(R.id.rl_shares);
        rl_addtoplaylst= mediaPicker.findViewById(R.id.rl_addtoplaylst);
        rl_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag: a current fav of "1" sends "0", and any other value sends "1".
                if(listviewall.get(adapterPos).getFav().equals("1")){
                    FavoriteApi("0");
                }else {
                    FavoriteApi("1");
                }
            }
        });

        rl_addtoplaylst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed before the playlist screen opens, so it is gone when the
                // user returns.
                mediaPicker.dismiss();
                Intent intent=new Intent(getActivity(),AddtoplaylistplayerActivity.class);
                intent.putExtra("songid",listviewall.get(adapterPos).getId());
                startActivity(intent);
            }
        });

        rl_shares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If building or starting the share intent throws, the exception is swallowed; the
                // sheet is dismissed in either case.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The stored full name, a fixed message and a link with the song id and type
                    // "songs" make up one text, used for both subject and body.
                    String shareBody = commonData.getString(Constants.full_name)+" has shared the Level Up My Music App with you. Download and enjoy the clean section mixes for Martial Arts schools.\n";
                    shareBody += "http://app.example/share.php?id=" +listviewall.get(adapterPos).getId()+"&type="+"songs";
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(shareIntent);
                } catch (Exception e) {
                }

                mediaPicker.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPicker.dismiss();
            }
        });
    }

    public void FavoriteApi(final String fav){
        // The loader is dismissed in both onResponse and onErrorResponse.
        dialogBox.show();
        // Unix time in whole seconds, for example 12345678 ms becomes "12345".
        long currenttime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        String time = String.valueOf(currenttime);
        Log.e("time","=="+time);
        // The id is read from favlist, the adapter's list, while on success the flag is written
        // back to listviewall at the same index.
        String formattedstr=Constants.getFavoriteApi + "&timestamp="+time+"&auth="+commonData.getString(Constants.AUTH) +"&type=song&id="+favlist.get(adapterPos).getId()+"&userflag="+fav;
        // Removes newlines and encodes spaces as %20; no other characters are escaped.
        formattedstr=formattedstr.replace("\n","").replace(" ","%20");

        StringRequest strReq = new StringRequest(Request.Method.GET,formattedstr,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        Log.e("FavResponse","=="+response);
                        try {

                            JSONObject obj=new JSONObject(response);
                            // Only error-code "200" closes the sheet and updates the icon and
                            // model; other codes close just the loader. A parse failure is printed
                            // and ignored.
                            if(obj.getString("error-code").equals("200")){
                                mediaPicker.dismiss();

                                if(fav.equals("1")){
                                    imgheart.setImageResource(R.mipmap.favouriteselbar);
                                }else {
                                    imgheart.setImageResource(R.mipmap.favouriteunselbar);
                                }

                                // Stores the new flag so the next option tap shows the matching
                                // label and toggles the other way.
                                listviewall.get(adapterPos).setFav(fav);

                            }
                        }
                        catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // Failures are only logged and the loader closed; the user sees no message.
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                dialogBox.dismiss();


            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are sent; the auth value travels in the query string.
                return new HashMap<String, String>();
            }
        };
        // Each attempt gets a 30-second initial timeout, with Volley's default retry count and
        // backoff multiplier.
        int socketTimeout = 30000;//30 seconds
        com.android.volley.RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        requestQueue.add(strReq);
    }

    public void getAnalyticsApi(String type){
        dialogBox.show();
        // URL is base + tagaction + type + auth + limit=10&offset=0, so only the first 10 songs
        // are requested.
        String formattedstr= Constants.getAnalyticsApi+tagaction+ type+"&auth=" + commonData.getString(Constants.AUTH)+"&limit=10&offset=0";

        // Only newlines are stripped here; unlike FavoriteApi, spaces are left as they are.
        formattedstr=formattedstr.replace("\n","");
        Log.e("formattedstr","=="+Constants.getAnalyticsApi);
        StringRequest strReq = new StringRequest(Request.Method.GET,formattedstr,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        // Cleared before parsing so a repeat call does not append duplicates; this
                        // happens even when the code is not "200".
                        listviewall.clear();
                        try {
                            JSONObject obj=new JSONObject(response);
                            if(obj.getString("error-code").equals("200")){

                                String gradient_img= obj.getString("gradient_img");
                                // Picasso loads the gradient image into the top bar in the
                                // background.
                                Picasso.with(getActivity())
                                        .load(gradient_img)
                                        .into(imageTopBar);

                                JSONArray jarray=obj.getJSONArray("songs");
                                for(int i=0;i<jarray.length();i++){
                                    JSONObject jobj=jarray.getJSONObject(i);
                                    // tag_string, genre, composer, album, artist and every listed
                                    // string key are required. A missing one throws, ends the
                                    // loop, keeps the songs added so far and skips the adapter
                                    // setup.
                                    tag_string = jobj.getJSONObject("tag_string");
                                    if(tag_string.has("4")){
                                        json4=tag_string.getJSONObject("4");
                                    }

                                    JSONObject genre = jobj.getJSONObject("genre");
                                    if(genre.has("338")){
                                        json338=genre.getJSONObject("338");
                                    }

                                    // Each composer entry must have artist, song, time and f_time.
                                    ArrayList<ComposerModel> composerlist=new ArrayList<>();
                                    JSONArray jarraycomposer =jobj.getJSONArray("composer");
                                    for(int k=0;k<jarraycomposer.length();k++){
                                        JSONObject jobjcomposer =jarraycomposer.getJSONObject(k);
                                        ComposerModel composerModel=new ComposerModel( jobjcomposer.getString("artist"),
                                                jobjcomposer.getString("song"),
                                                jobjcomposer.getString("time"),
                                                jobjcomposer.getString("f_time"));
                                        composerlist.add(composerModel);
                                    }

                                    JSONObject album=jobj.getJSONObject("album");
                                    JSONObject artist=jobj.getJSONObject("artist");
                                    FavoritesModel model=new FavoritesModel(tag_string,
                                            genre,
                                            artist.getString("id"),
                                            artist.getString("name"),
                                            album.getString("id"),
                                            album.getString("name"),
                                            jobj.getString("fav"),
                                            jobj.getString("id"),
                                            jobj.getString("title"),
                                            jobj.getString("name"),
                                            jobj.getString("bpm"),
                                            jobj.getString("filename"),
                                            jobj.getString("track"),
                                            jobj.getString("time"),
                                            jobj.getString("bitrate"),
                                            jobj.getString("rate"),
                                            jobj.getString("mime"),
                                            jobj.getString("url"),
                                            jobj.getString("art"),
                                            jobj.getString("feature_url"),
                                            jobj.getString("playlist_track_string"),
                                            jobj.getString("publisher"),
                                            jobj.getString("language"),
                                            jobj.getString("replaygain_album_gain"),
                                            jobj.getString("replaygain_album_peak"),
                                            jobj.getString("replaygain_track_gain"),
                                            jobj.getString("replaygain_track_peak"),
                                            composerlist);
                                    listviewall.add(model);
                                }
                              // The adapter is only created when at least one song was parsed; an
                              // empty "songs" array leaves any earlier adapter in place.
                              if(listviewall.size()>0) {
                                  // Sorted before the adapter and player see the list, so row
                                  // positions and player indices both follow the comparator's
                                  // order.
                                  Collections.sort(listviewall, new ViewAllComparator());
                                  favoritesAdapter = new FavoritesAdapter(getActivity(), "viewall", listviewall);
                                  playlistRecyclerV.setAdapter(favoritesAdapter);
                                  favoritesAdapter.notifyDataSetChanged();
                                  // Both callbacks point back here: row taps go to onItemClick and
                                  // option taps go to optionImageClick.
                                  favoritesAdapter.setItemClickCallback(HomeviewallFragment.this);
                                  favoritesAdapter.setOptionImageClickInterface(HomeviewallFragment.this);
                              }
                            }else if(obj.getString("error-code").equals("300")){
                                // Code "300" shows the server's message as a toast; "401" is
                                // matched but does nothing.
                                Constants.commonToast(getActivity(),obj.getString("message"));

                            }else if(obj.getString("error-code").equals("401")){
                            }
                        }
                        catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // A network error leaves listviewall and the adapter unchanged, because the list
                // is cleared only in onResponse.
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                dialogBox.dismiss();

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        int socketTimeout = 30000;//30 seconds
        com.android.volley.RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        requestQueue.add(strReq);
    }

    @Override
    public void optionImageClick(int pos, ArrayList<FavoritesModel> list) {
        // The list and index are saved before showDialog so its listeners and FavoriteApi act on
        // this row.
        this.favlist=list;
        adapterPos=pos;
        // showDialog creates imgheart and txtaddtofav, so it has to run before they are set below.
        showDialog();
        if(list.get(pos).getFav().equals("1")){
           imgheart.setImageResource(R.mipmap.favouriteselbar);
           txtaddtofav.setText(R.string.removeFromFavorites);
        }else {
            imgheart.setImageResource(R.mipmap.favouriteunselbar);
            txtaddtofav.setText(R.string.addtofavorites);
        }
        mediaPicker.show();
    }

    public void checkBottomMargin(boolean isPlayWidgetVisible) {
    }

    @OnClick(R.id.imgshuffle)
    public void shuffleclick(){
        if(listviewall.size()>0) {
            Random rand = new Random();
            // nextInt((size-1)+1) equals nextInt(size), a uniform index from 0 to size-1; for
            // example, size 5 gives 0 to 4.
            int randomNum = rand.nextInt((listviewall.size() - 1) + 1);
            openPlayerScreen(randomNum, true);
        }
    }
}
