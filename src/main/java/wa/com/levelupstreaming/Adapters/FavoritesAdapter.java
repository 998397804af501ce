/*
 * Shows FavoritesModel entries as RecyclerView cards with album name, artist name and
 * Picasso-loaded artwork, and sends taps to two callbacks that the host registers. The
 * constructor's tag string decides how each row is wired: "viewall" and "1" wire both the option
 * icon and the row, while "2" hides the option icon and wires only the row. The constructor also
 * builds a popup that holds a ListView, then starts a Volley GET for genres. The response fills
 * that ListView with a GenreBaseAdapter and installs a pick handler. The handler copies the chosen
 * genre name into strgenre, shows it in edtselectgenre and closes the popup.
 */
package wa.com.levelupstreaming.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Interfaceclass.ItemClickInterface;
import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.Pojos.GenreModel;
import wa.com.levelupstreaming.R;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> implements  View.OnClickListener {
    /**
     * Replaced by the constructor's list reference, so getItemCount and every bind read the
     * caller's own list object.
     */
    ArrayList<FavoritesModel> list = new ArrayList<>();
    /**
     * Filled only by the genre response in getGenreList, always by appending, and indexed by the
     * popup's pick handler.
     */
    ArrayList<GenreModel> listgenres = new ArrayList<>();
    LayoutInflater inflater;
    ItemClickInterface itemClickInterface;
    OptionImageClick optionImageClick;
    public static AlertDialog.Builder dialogBuilder;
    View mView;
    Dialog mediaPicker;
    AlertDialog alertDialog;
    ListView listgenre;
    /**
     * Built once in the constructor by popupWindowGenre; the genre pick handler dismisses it.
     */
    PopupWindow popupWindow;
    String tag;
    Context context;
    CommonData commonData;

    RequestQueue requestQueue;
    TextView edtselectgenre, btn_reset, btn_apply;
    /**
     * Name of the genre last picked in the popup list; empty until a pick happens.
     */
    String strgenre = "";

    /**
     * tag must be non-null because onBindViewHolder calls tag.equals on it. Each instance opens
     * its own Volley RequestQueue for the genre request, and stops it once that request ends.
     */
    public FavoritesAdapter(Context context, String tag, ArrayList<FavoritesModel> list) {
         this.context = context;
         this.tag=tag;
        this.list = list;
        inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        requestQueue= Volley.newRequestQueue(this.context);
        commonData=new CommonData(this.context);
        // popupWindowGenre must run before getGenreList, because it creates the listgenre ListView
        // that the genre response later calls setAdapter and setOnItemClickListener on.
        popupWindow=popupWindowGenre();
        getGenreList();
    }

    @Override
    public FavoritesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorites_adapter_item, parent, false);
        return new FavoritesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavoritesAdapter.ViewHolder holder, final int position) {
        // Below Lollipop the card's corner radius is set to zero, and any exception from that call
        // is swallowed so binding still goes on.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            try {
                holder.favouriteCardView.setRadius(0);

            }
            catch (Exception el){

            }

        }
        // The tag picks the row wiring; a tag other than viewall, 1 or 2 binds nothing at all for
        // the row.
        if (tag.equals("viewall")){
            holder.songdesc.setText(list.get(position).getArtistname());
            holder.songname.setText(list.get(position).getAlbumname());
            Picasso.with(context).load(list.get(position).getArt()).into(holder.song_image);

            // Both listeners capture the bind-time position and pass the whole list, so the
            // receiver looks up the item itself. optionImageClick must be set through
            // setOptionImageClickInterface before the icon is tapped.
            holder.img_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    optionImageClick.optionImageClick(position,list);
                }
            });
            // itemClickInterface must likewise be set through setItemClickCallback before a row is
            // tapped.
            holder.ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickInterface.onItemClick(position,list);

                }
            });
        }else if (tag.equals("1")){
            holder.songdesc.setText(list.get(position).getArtistname());
            holder.songname.setText(list.get(position).getAlbumname());
            Picasso.with(context).load(list.get(position).getArt()).into(holder.song_image);

            holder.img_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    optionImageClick.optionImageClick(position,list);
                }
            });
            holder.ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickInterface.onItemClick(position,list);

                }
            });
        }else if (tag.equals("2")){
            holder.songdesc.setText(list.get(position).getArtistname());
            holder.songname.setText(list.get(position).getAlbumname());
            // Tag 2 hides the option icon, so only row taps are reported.
            holder.img_option.setVisibility(View.GONE);
            Picasso.with(context).load(list.get(position).getArt()).into(holder.song_image);
            holder.ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickInterface.onItemClick(position,list);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's child views once per inflated row, and also stores the row in the
     * adapter-wide mView, which therefore holds the most recently created row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_option;
        CardView favouriteCardView;
        ImageView song_image;
        TextView songname;
        TextView songdesc;
        LinearLayout ll_click;

        ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            favouriteCardView = (CardView) itemView.findViewById(R.id.favouriteCardView);
            img_option=(ImageView)itemView.findViewById(R.id.img_option);
            song_image = (ImageView) itemView.findViewById(R.id.song_image);
            songname = (TextView) itemView.findViewById(R.id.txtsongname);
            songdesc = (TextView)itemView.findViewById(R.id.txtdesc);
            ll_click = (LinearLayout)itemView.findViewById(R.id.ll_click);


        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }
    /**
     * Receives row taps for all three tags.
     */
    public void setItemClickCallback(ItemClickInterface itemClickCallback){
        this.itemClickInterface=itemClickCallback;
    }
    /**
     * Receives option-icon taps; only the viewall and 1 tags wire the icon.
     */
    public void setOptionImageClickInterface(OptionImageClick optionImageClickInterface){
        this.optionImageClick=optionImageClickInterface;
    }


    /**
     * Gets the tapped position and the adapter's full list, so the receiver indexes the item
     * itself.
     */
    public interface OptionImageClick {
        void optionImageClick(int position,ArrayList<FavoritesModel> songlist);


    }

    /**
     * The close, reset and apply ids are all handled the same way, by dismissing alertDialog;
     * other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtcross:
                alertDialog.dismiss();
                break;
            case R.id.btn_reset:
                alertDialog.dismiss();
                break;
            case R.id.btn_apply:
                alertDialog.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Builds the genre URL from Constants.getHomeGenreApi, the stored AUTH value and the current
     * Unix time in seconds, then queues a GET whose success fills listgenres and the popup list.
     */
    public void getGenreList() {
        long unixTime = System.currentTimeMillis();
        // Converts milliseconds to whole seconds by truncating, so 5999 ms gives the timestamp 5.
        String timestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(unixTime));
        String getalltag = Constants.getHomeGenreApi + "&auth=" +
                commonData.getString(Constants.AUTH)
                + "&timestamp=" + timestamp;
        String url = getalltag.replace("\n", "");
        // Newlines are removed first, then every literal %20 is deleted, so encoded spaces
        // disappear from the URL rather than being kept.
        String url1 = url.replace("%20", "");

        StringRequest request = new StringRequest(Request.Method.GET, url1, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The queue is stopped as soon as any response arrives, before the body is parsed.
                requestQueue.stop();
                try {
                    JSONObject mainjson = new JSONObject(s);
                    // Entries are read only when error-code is the string 200; any other code
                    // leaves listgenres unchanged. A missing key or malformed JSON jumps to the
                    // catch, and genres added before the failure are kept.
                    if (mainjson.getString("error-code").equals("200")) {
                        JSONArray jsonArray = mainjson.getJSONArray("tags");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each tag needs name, id and a counts object; if one is missing the
                            // constructor throws and the loop stops at that entry.
                            GenreModel genreModel = new GenreModel(jsonObject.getString("name"), jsonObject.getString("id"),
                                    jsonObject.getJSONObject("counts"));
                            listgenres.add(genreModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The genre adapter is attached only when at least one genre exists, but the pick
                // listener below is installed in every case.
                if (listgenres.size() > 0) {
                    listgenre.setAdapter(new GenreBaseAdapter(context, listgenres));
                }
                listgenre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The index i maps straight into listgenres, because GenreBaseAdapter
                        // shows that same list in the same order.
                        strgenre = listgenres.get(i).getGenrename();
                        edtselectgenre.setText(strgenre);
                        popupWindow.dismiss();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the queue is stopped and nothing is added, so the popup list gets no
                // adapter from this call.
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                requestQueue.stop();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are sent; auth travels in the query string.
                return new HashMap<>();
            }
        };
        // Each attempt gets a 30-second timeout, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Creates a focusable, full-width popup whose only content is a new ListView, and stores that
     * ListView in listgenre as a side effect.
     */
    public PopupWindow popupWindowGenre() {
        PopupWindow popupWindow = new PopupWindow(context);
        listgenre = new ListView(context);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listgenre);
        return popupWindow;
    }
}
