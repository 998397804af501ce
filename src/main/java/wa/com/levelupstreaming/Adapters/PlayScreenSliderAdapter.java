/*
 * Supplies cover-art rows for an AdapterView from a list of FavoritesModel, and reuses each row's
 * views through a ViewHolder kept in the row's tag. Every bind first asks the registered
 * SliderPlayClick to set the look of the play icon for that position. It then loads the art with
 * Picasso and wires the icon's click back to the same listener with the position, the icon and the
 * whole list. setOnSlidePlayClick therefore has to be called before the rows are first drawn.
 */
package wa.com.levelupstreaming.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.R;

public class PlayScreenSliderAdapter extends BaseAdapter {
    ArrayList<FavoritesModel> list=new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    String tag;
    int positionimg;
    LinearLayoutManager linearLayoutManager;
    View mView;
    SliderPlayClick sliderPlayClick;


    public PlayScreenSliderAdapter(Context context,String tag,ArrayList<FavoritesModel> list,int positionimg) {
        this.context = context;
        this.tag = tag;
        this.list = list;
        this.positionimg = positionimg;
        linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnSlidePlayClick(SliderPlayClick sliderPlayClick){
        this.sliderPlayClick=sliderPlayClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its two image views are looked up once; a recycled row
        // reuses the holder stored in its tag instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cover_flow, parent, false);
            holder = new ViewHolder();
            holder.imgart = (ImageView) convertView.findViewById(R.id.image);
            holder.imgplayslider = (ImageView) convertView.findViewById(R.id.imgplayslider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

       // The listener sets the icon's look for this position on every bind, because a recycled row
       // still shows the icon state from its previous position.
       sliderPlayClick.setSelected(holder.imgplayslider,position);

        Picasso.with(context).load(list.get(position).getArt()).into(holder.imgart);

        // The holder variable is reassigned above, so the click listener needs this separate final
        // copy to capture it.
        final ViewHolder finalHolder = holder;
        holder.imgplayslider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sliderPlayClick.sliderClickImage(position, finalHolder.imgplayslider, list);
            }
        });
        return convertView;
    }

    public interface SliderPlayClick{
        public void sliderClickImage(int pos,ImageView img,ArrayList<FavoritesModel> list);
        public void setSelected(ImageView img,int pos);
    }

    class ViewHolder{
        ImageView imgart;
        ImageView imgplayslider;
    }

}
