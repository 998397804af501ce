/*
 * Shows FavoritesModel entries as category cards with the album name and artwork, showing a
 * placeholder image until Picasso has loaded the art. Taps go to the HomeCatAdapterClick
 * registered through setItemClickListener, which must be set before any card is tapped.
 */
package wa.com.levelupstreaming.Adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.R;

public class HomeCatAdapter extends RecyclerView.Adapter<HomeCatAdapter.HomeCatAdapterHolder> {
    ArrayList<FavoritesModel> songlist;
    Context context;
    HomeCatAdapterClick homeCatAdapterClick;

    public HomeCatAdapter(ArrayList<FavoritesModel> songlist, Context context) {
        this.songlist = songlist;
        this.context = context;
    }

    @NonNull
    @Override
    public HomeCatAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params from the XML are not applied at
        // creation.
        View view = LayoutInflater.from(context).inflate(R.layout.home_cat_adapter_item, null, false);
        return new HomeCatAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCatAdapterHolder holder, final int position) {

        final FavoritesModel favoritesModel = songlist.get(position);
        // Below Lollipop the card's corner radius is set to zero, with no exception guard around
        // the call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.homeCatImageCard.setRadius(0);

        }
        holder.mixSongName.setText(favoritesModel.getAlbumname());
        Picasso.with(context).load(favoritesModel.getArt()).placeholder(R.drawable.whitemiscu).into(holder.homeCatImage);
        holder.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every tap reports tag 1, an empty action name and the analytics label, along
                // with the bind-time position and the whole list, so the receiver picks out the
                // item.
                homeCatAdapterClick.clickItem(position, "1", "",
                        "analytics", songlist);


            }
        });


    }

    @Override
    public int getItemCount() {
        return songlist.size();
    }

    public class HomeCatAdapterHolder extends RecyclerView.ViewHolder {
        LinearLayout categoryLayout;
        CardView homeCatImageCard;
        public TextView mixSongName;
        ImageView homeCatImage;


        public HomeCatAdapterHolder(View itemView) {
            super(itemView);
            homeCatImageCard = itemView.findViewById(R.id.homeCatImageCard);
            mixSongName = itemView.findViewById(R.id.mixSongName);
            homeCatImage = itemView.findViewById(R.id.homeCatImage);
            categoryLayout = itemView.findViewById(R.id.categoryLayout);
        }
    }

    public void setItemClickListener(HomeCatAdapterClick homeCatAdapterClick) {
        this.homeCatAdapterClick = homeCatAdapterClick;

    }


    /**
     * The receiver gets the row position, the tag, action and analytics strings, and the full
     * list.
     */
    public interface HomeCatAdapterClick {
        void clickItem(int position, String tag, String actionName, String analyticTag, ArrayList<FavoritesModel> favoritesModels);
    }
}
