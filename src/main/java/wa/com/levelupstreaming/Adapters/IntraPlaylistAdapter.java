/*
 * Lists ComposerModel songs with their name, artist and time, styling rows up to index songposi as
 * disabled and later rows as enabled. A tap on an enabled row stores its position in both songposi
 * and currentselpos. It then forwards those values, the outer positions value, the row's own views
 * and the list to the ItemClickAdapter callback. The adapter calls no notify method after a tap,
 * so other rows keep their styling until they are bound again.
 */
package wa.com.levelupstreaming.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import wa.com.levelupstreaming.Pojos.FavoriteModel.ComposerModel;
import wa.com.levelupstreaming.R;

public class IntraPlaylistAdapter extends RecyclerView.Adapter<IntraPlaylistAdapter.ViewHolder> implements View.OnClickListener {
    LayoutInflater inflater;
    View mView;
    Context context;
    ArrayList<ComposerModel> list = new ArrayList<>();
    IntraPlaylistGetPosition intraPlaylistGetPosition;
    ItemClickAdapter itemClickAdapter;
    /**
     * Sent as the adapter-name argument of every click callback.
     */
    String adapter = "adapter";
    /**
     * currentselpos is -1 until the first tap. Rows with an index greater than songposi are
     * enabled. positions is passed to the callback unchanged.
     */
    int currentselpos = -1, songposi, positions;
    /**
     * Holds whichever holder was bound most recently.
     */
    ViewHolder viewHolder;
    public IntraPlaylistAdapter(Context context, int positions, int songposi, ArrayList<ComposerModel> list) {
        this.context=context;
        this.positions=positions;
        this.songposi=songposi;

        this.list=list;
        inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public IntraPlaylistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_intraplaylist, parent, false);
        return new IntraPlaylistAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final IntraPlaylistAdapter.ViewHolder holder, final int position) {
        viewHolder= holder;
        holder.songname.setText(list.get(position).getSong());
        holder.txtartistname.setText(list.get(position).getArtist());
        holder.txttime.setText(list.get(position).getF_time());
        // Rows after the current song stay clickable; earlier ones are disabled
       if (position>songposi){
           // The icon and text colours are the same in both branches; only the enabled flag and
           // the background colour differ.
           holder.song_image.setImageResource(R.mipmap.playlist_icon);
           holder.songname.setTextColor(context.getResources().getColor(R.color.white));
           holder.txtartistname.setTextColor(context.getResources().getColor(R.color.white));
           holder.txttime.setTextColor(context.getResources().getColor(R.color.white));
           holder.ll_main.setEnabled(true);
           holder.ll_main.setBackgroundResource(R.color.intra_palylist_enable);
       }else {
           holder.song_image.setImageResource(R.mipmap.playlist_icon);
           holder.songname.setTextColor(context.getResources().getColor(R.color.white));
           holder.txtartistname.setTextColor(context.getResources().getColor(R.color.white));
           holder.txttime.setTextColor(context.getResources().getColor(R.color.white));
           holder.ll_main.setEnabled(false);
           holder.ll_main.setBackgroundResource(R.color.intra_palylist_disable);
       }
        holder.ll_main.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both fields take the tapped position, so any row bound later is enabled
                        // only if it comes after the tapped one.
                        songposi = currentselpos = position;
                        // The view arguments are this row's own. itemClickAdapter must be set before
                        // a tap.
                        itemClickAdapter.itemClickAdapterPosition(adapter,currentselpos, positions, songposi, position,holder.song_image,holder.ll_main, holder.songname, holder.txtartistname, holder.txttime,list);



                    }
                });
    }

    /**
     * Uses the default, so every row shares one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Uses the default, which gives no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_main;
        ImageView song_image;
        TextView songname;
        TextView txtartistname;
        TextView txttime;
        ViewHolder(View itemView) {
            super(itemView);
            // mView ends up holding the most recently created row.
            mView=itemView;
            song_image = (ImageView) itemView.findViewById(R.id.song_image);
            songname = (TextView) itemView.findViewById(R.id.txtsongname);
            txtartistname = (TextView) itemView.findViewById(R.id.txtartistname);
            txttime = (TextView)itemView.findViewById(R.id.txttime);
            ll_main = (LinearLayout)itemView.findViewById(R.id.ll_main);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }

    /**
     * This callback must be set before any enabled row is tapped.
     */
    public void setItemClickAdapter(ItemClickAdapter itemClickAdapter) {
        this.itemClickAdapter = itemClickAdapter;
    }

    public void setIntralist(IntraPlaylistGetPosition intraPlaylist) {
        this.intraPlaylistGetPosition = intraPlaylist;
    }

    public interface IntraPlaylistGetPosition {
        void getIntraPlaylist(int positions, int position, int list, ImageView songimage, LinearLayout llmain, TextView songname, TextView artistname, TextView txttime);
    }

    /**
     * Receives the adapter name, the selection state, the tapped row's views and the list on every
     * row tap.
     */
    public interface ItemClickAdapter
    {
        void itemClickAdapterPosition(String adapterName,int currentSelPos,int positions,int songposi,int position, ImageView songimage, LinearLayout llmain, TextView songname, TextView artistname, TextView txttime,ArrayList<ComposerModel> list);

    }

    @Override
    public void onClick(View view) {

    }
}
