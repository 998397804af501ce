/*
 * RecyclerView form of the cover-art slider, in which each FavoritesModel row shows its art and a
 * play icon from the item_cover_flow layout. Holders are created in onCreateViewHolder and filled
 * in onBindViewHolder. That method hands the play icon to the registered SliderPlayClick to set
 * its selected state, and reports clicks back with the bound position, the icon and the full list.
 * The listener must be set through setOnSlidePlayClick before the first bind, because binding
 * calls it directly.
 */
package wa.com.levelupstreaming.Adapters;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.R;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {
    ArrayList<FavoritesModel> list=new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    String tag;
    int positionimg;
    LinearLayoutManager linearLayoutManager;
    View mView;
    SliderPlayClick sliderPlayClick;


    public PlayerAdapter(Context context,String tag,ArrayList<FavoritesModel> list,int positionimg) {
        this.context = context;
        this.tag = tag;
        this.list = list;
        this.positionimg = positionimg;
        linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cover_flow,parent,false);
        return new ViewHolder(view);
    }

    public void setOnSlidePlayClick(SliderPlayClick sliderPlayClick){
        this.sliderPlayClick=sliderPlayClick;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {  //defining the card corners as per the requirement according to sdk version
            holder.coverFlowCardView.setRadius(0);
        }
        Log.e("sosii", position+"=="+positionimg);

        // Called on every bind so that a recycled holder gets the icon state for its new position
        // rather than the old one.
        sliderPlayClick.setSelected(holder.imgplayslider, position);

        Picasso.with(context).load(list.get(position).getArt()).into(holder.imgart);
        // The click reports the position captured at this bind; each rebind of the holder replaces
        // this listener with a new one.
        holder.imgplayslider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sliderPlayClick.sliderClickImage(position, holder.imgplayslider, list);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count reads the shared list directly, so changes to that list show only after
        // the adapter is notified.
        return list.size();
    }

    public interface SliderPlayClick {
        public void sliderClickImage(int pos, ImageView img, ArrayList<FavoritesModel> list);
        public void setSelected(ImageView img, int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imgart;
        ImageView imgplayslider;
        TextView txtalbumrange;
        CardView coverFlowCardView;

        /**
         * Looks up the views once per holder; the adapter's mView ends up holding the root of the
         * most recently created holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mView=itemView;
            imgart = (ImageView) itemView.findViewById(R.id.image);
            imgplayslider = (ImageView) itemView.findViewById(R.id.imgplayslider);
            coverFlowCardView = (CardView) itemView.findViewById(R.id.coverFlowCardView);
        }
        public String toString() {
            return super.toString() + " '";
        }
    }

}
