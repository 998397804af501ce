/*
 * Lists PlaylistModel entries as single-choice rows with a radio icon, and fills rows only when
 * the tag is "1". The adapter keeps the chosen position in prevSelection and draws the selected or
 * unselected radio image from it on each bind. On a row click it toggles that choice and reports
 * the new value, or -1 for none, together with the list to the OnClickAddPlaylistItem given at
 * construction.
 */
package wa.com.levelupstreaming.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import wa.com.levelupstreaming.Pojos.PlaylistModel;
import wa.com.levelupstreaming.R;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {
    ArrayList<PlaylistModel> list=new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    String tag;
    OnClickAddPlaylistItem onClickAddPlaylistItem;
    View mView;
    /**
     * Position of the selected row, or -1 when none; every adapter starts with nothing selected.
     */
    private int prevSelection = -1;

    public interface OnClickAddPlaylistItem{
        public void clickItemList(int pos,ArrayList<PlaylistModel> list);
    }

    public PlaylistAdapter(Context context, String tag, ArrayList<PlaylistModel> list,OnClickAddPlaylistItem onClickAddPlaylistItem) {
        this.context = context;
        this.tag = tag;
        this.list = list;
        this.onClickAddPlaylistItem = onClickAddPlaylistItem;
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addplaylist_adapter_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Only the "1" tag fills a row; with any other tag the inflated layout is shown unchanged
        // and no click handling is attached.
        if(tag.equals("1")){
            holder.imgoption.setVisibility(View.GONE);
            final PlaylistModel playlistModel= list.get(position);

            holder.songname.setText(playlistModel.getName());
            // Example: after a click on row 2, prevSelection is 2, so row 2 binds with
            // radio_btn_sel and every other row with radio_btn_unsel.
            if (prevSelection == position) {
                holder.img_check.setImageResource(R.mipmap.radio_btn_sel);
            } else {
                holder.img_check.setImageResource(R.mipmap.radio_btn_unsel);
            }
            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle the selection; -1 means nothing is selected
                    if (prevSelection != position) {
                        prevSelection = position;
                    } else {
                        prevSelection = -1;
                    }
                    // The adapter doesn't redraw rows here, so the radio images follow
                    // prevSelection only when rows are bound again. Example: with row 2 selected,
                    // a click on row 2 reports -1 and a click on row 4 reports 4.
                    onClickAddPlaylistItem.clickItemList(prevSelection,list);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Delegates to the default, so rows have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every row uses the same single view type.
        return super.getItemViewType(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_check;
        ImageView song_image;
        ImageView imgoption;
        TextView songname;
        TextView txtdesc;
        RelativeLayout ll_main;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mView=itemView;
            img_check=(ImageView)itemView.findViewById(R.id.img_check);
            song_image=(ImageView)itemView.findViewById(R.id.song_image);
            imgoption=(ImageView)itemView.findViewById(R.id.imgoption);
            songname = (TextView) itemView.findViewById(R.id.txtsongname);
            ll_main = (RelativeLayout) itemView.findViewById(R.id.ll_main);
        }
        public String toString() {
            return super.toString() + " '";
        }
    }
}
