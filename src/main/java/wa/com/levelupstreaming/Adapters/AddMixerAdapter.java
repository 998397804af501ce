/*
 * Lists favourites as rows with art, artist, album name and a checkbox, and reports every tick and
 * untick to an OnClickAddPlaylistItem listener through checkSetSelected. It passes the checkbox so
 * the listener can read its state. With tag "1", rows whose id appears in sellist start ticked and
 * are reported while binding; with tag "2", rows start from the user's recorded choice only.
 * checkedRows remembers each tap by position so reused row views show the right state. The
 * listener must be set before the list binds, because tag "1" reports pre-selected rows during
 * binding.
 */
package wa.com.levelupstreaming.Adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.R;

public class AddMixerAdapter extends RecyclerView.Adapter<AddMixerAdapter.ViewHolder> {

    ArrayList<FavoritesModel> list = new ArrayList<>();
    /**
     * Items to show as already selected; only their ids are compared.
     */
    ArrayList<FavoritesModel> sellist = new ArrayList<>();
    /**
     * Ids collected by checkIds from matching rows.
     */
    ArrayList<String> defaultsellist = new ArrayList<>();
    /** The user's own tick or untick of each row, by position, as row views are reused. */
    SparseBooleanArray checkedRows = new SparseBooleanArray();

    Context context;
    String tag;
    View mView;

    LayoutInflater inflater;
    OnClickAddPlaylistItem onClickAddPlaylistItem;

    public AddMixerAdapter(Context context, String tag, ArrayList<FavoritesModel> list, ArrayList<FavoritesModel> sellist)
    {
        this.context = context;
        this.tag = tag;
        this.list = list;
        this.sellist = sellist;
        inflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public AddMixerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.addselectedplaylist_adapter_item, parent, false);
        return new AddMixerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AddMixerAdapter.ViewHolder holder, final int position) {

        // Tags other than "1" and "2" leave the row's texts, image and checkbox as the reused view
        // had them.
        if (tag.equals("1")) {
            Picasso.with(context).load(list.get(position).getArt()).into(holder.song_image);
            holder.imgoption.setVisibility(View.GONE);
            final FavoritesModel favoritesModel = list.get(position);
            holder.txtdesc.setText(list.get(position).getArtistname());

            holder.songname.setText(favoritesModel.getAlbumname());
            checkIds(holder.img_check,list.get(position).getId());

            // This runs on each bind of a pre-selected row, so scrolling a row back into view
            // reports it again.
            if (holder.img_check.isChecked()){
                onClickAddPlaylistItem.checkSetSelected(position, list, holder.img_check);
            }
            // The user's own tick or untick of this row wins over the pre-selection; it was
            // reported when tapped.
            if (checkedRows.indexOfKey(position) >= 0) holder.img_check.setChecked(checkedRows.get(position));

            // The position is captured at bind, so taps are recorded and reported under the index
            // the row had then.
            holder.img_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked()
                    // here already returns the new state.
                    checkedRows.put(position, holder.img_check.isChecked());
                    // Both branches make the same call; the listener tells a tick from an untick
                    // by the box's state.
                    if (holder.img_check.isChecked()){
                        onClickAddPlaylistItem.checkSetSelected(position, list, holder.img_check);
                    }else{
                        onClickAddPlaylistItem.checkSetSelected(position, list, holder.img_check);
                    }
                }
            });

        } else if (tag.equals("2")) {
            Picasso.with(context).load(list.get(position).getArt()).into(holder.song_image);
            holder.imgoption.setVisibility(View.GONE);
            holder.txtdesc.setText(list.get(position).getArtistname());
            holder.songname.setText(list.get(position).getAlbumname());
            // A position never tapped reads as false, so rows start unticked.
            holder.img_check.setChecked(checkedRows.get(position));
            holder.img_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This records the tap the same way as tag "1"; the next bind of this position
                    // restores it.
                    checkedRows.put(position, holder.img_check.isChecked());
                    if (holder.img_check.isChecked()){
                        onClickAddPlaylistItem.checkSetSelected(position, list, holder.img_check);
                    }else{
                        onClickAddPlaylistItem.checkSetSelected(position, list, holder.img_check);
                    }

                }
            });
        }

    }

    /**
     * Ids are matched ignoring case. The box starts unchecked, whatever state the recycled view
     * had, and the first match checks it and stops the loop. A matching id is appended to
     * defaultsellist every time its row binds, so the same id can appear more than once.
     */
    public void checkIds(CheckBox img_check,String id){
        img_check.setChecked(false);
        for(int i = 0; i <sellist.size();i++){
            if(sellist.get(i).getId().equalsIgnoreCase(id)){
                defaultsellist.add(sellist.get(i).getId());
                img_check.setChecked(true);
                break;
            }else{
                img_check.setChecked(false);
            }
        }
    }


    public void setOnClickAddPlaylistItem(OnClickAddPlaylistItem onClickAddPlaylistItem) {
        this.onClickAddPlaylistItem = onClickAddPlaylistItem;
    }

    public interface OnClickAddPlaylistItem {
        void clickItemList(int position, ArrayList<FavoritesModel> list);
        void checkSetSelected(int position, ArrayList<FavoritesModel> list,CheckBox img_check );
    }

    @Override
    public int getItemCount() {
        // The row count follows the given list, which is held by reference, not copied.
        return list.size();
    }

    /**
     * Both defer to RecyclerView.Adapter: no stable ids and a single view type.
     */
    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox img_check;
        ImageView song_image, imgoption;
        TextView songname, txtdesc;
        RelativeLayout ll_main;

        ViewHolder(View v) {
            super(v);
            // mView is an adapter field, so it holds the most recently created row view.
            mView = v;
            img_check = v.findViewById(R.id.img_check);
            song_image = v.findViewById(R.id.song_image);
            imgoption = v.findViewById(R.id.imgoption);
            songname = v.findViewById(R.id.txtsongname);
            txtdesc = v.findViewById(R.id.txtdesc);
            ll_main = v.findViewById(R.id.ll_main);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }
}
