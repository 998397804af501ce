/*
 * Binds playlist tracks as rows with name, artist and art, and routes taps to a listener, the
 * player screen or a share sheet. The constructor builds one bottom share dialog. A non-"detail"
 * row's option button records its position in pos and shows that dialog, and the dialog's share
 * row reads pos back. Sharing loads the track art through Picasso into shareTarget and sends it
 * with a text message, falling back to shareWithoutImage when anything fails. With tag "detail",
 * delete and option taps go to the OnClickAddPlaylistItem listener, which must be set before those
 * rows are tapped, and row taps start PlayerActivity with the whole list.
 */
package wa.com.levelupstreaming.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.R;
import wa.com.levelupstreaming.utils.Utilities;

/**
 * Adapter for the tracks of a playlist. With tag "detail", a row can be swiped from the right to
 * show delete, and tapping it opens the player. Rows of other tags open one shared share dialog.
 */
public class DetailPlaylistTabAdapter extends RecyclerView.Adapter<DetailPlaylistTabAdapter.ViewHolder> {

    /**
     * Held by reference; the same list goes to the player and the listener.
     */
    ArrayList<FavoritesModel> list = new ArrayList<>();
    Bundle bundle = new Bundle();
    CommonData commonData;
    /**
     * Row whose option button last opened the shared dialog; the dialog's share action reads it.
     */
    int pos;
    /**
     * Built once in the constructor and reused for every row.
     */
    Dialog mediaPicker;
    /** The share's image target, held here because the image loader keeps it only weakly. */
    Target shareTarget;
    Activity activity;
    String tag;
    View mView;
    DetailPlaylistTabAdapter.OnClickAddPlaylistItem onClickAddPlaylistItem;

    public DetailPlaylistTabAdapter(Activity activity, String tag, ArrayList<FavoritesModel> list) {
        this.activity = activity;
        this.tag = tag;
        this.list = list;
        commonData = new CommonData(activity);
        // Building the dialog here means it exists before any row can show it.
        showDialog();
    }

    @Override
    public DetailPlaylistTabAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_detail_adapter_item, parent, false);
        return new DetailPlaylistTabAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DetailPlaylistTabAdapter.ViewHolder holder, final int position) {

        // Below API 21 the card gets square corners; any exception here is ignored so the row
        // still binds.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                holder.song_image_card.setRadius(0f);
            }
        } catch (Exception e) {
        }
        // Only "detail" rows get the delete, option-to-listener and open-player handlers; for
        // other tags the row and the delete panel get none.
        if (tag.equals("detail")) {

            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The revealed delete panel is closed before the listener acts on the
                    // bind-time position.
                    holder.swipeLayout.close();
                    onClickAddPlaylistItem.clickItemList(position, list);
                }
            });

            holder.imgoption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives only the position, not the list.
                    onClickAddPlaylistItem.refreshList(position);
                }
            });

            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The player opens at this row's index within the full list.
                    openPlayerScreen(position, "Detail playlist");
                }
            });
        }


        holder.songname.setText(list.get(position).getName());
        holder.txtSongArtist.setText(list.get(position).getArtistname());
        Picasso.with(activity).load(list.get(position).getArt()).placeholder(R.mipmap.playlisticon).into(holder.song_image);
        holder.imgoption.setVisibility(View.VISIBLE);
        // "detail" rows keep the option action set above, the fragment's sheet (favourite, add, share).
        if (!tag.equals("detail")) holder.imgoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before showing, since the single dialog has no other way to know which
                // row it serves.
                pos = position;
                mediaPicker.show();
            }
        });

        // Every row, whatever its tag, pulls the delete panel out from the right edge when swiped.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.ll_delete);
    }

    public void setOnClickAddPlaylistItem(DetailPlaylistTabAdapter.OnClickAddPlaylistItem onClickAddPlaylistItem) {
        this.onClickAddPlaylistItem = onClickAddPlaylistItem;
    }

    public interface OnClickAddPlaylistItem {
        void clickItemList(int position, ArrayList<FavoritesModel> list);

        void refreshList(int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // Both defer to RecyclerView.Adapter: no stable ids and one view type.
        return super.getItemId(i);
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    void showDialog() {
        mediaPicker = new Dialog(activity);
        // A transparent background, bottom gravity and full width make the dialog sit as a sheet
        // along the bottom of the screen.
        mediaPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = mediaPicker.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mediaPicker.getWindow().setAttributes(wmlp);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content is set.
        mediaPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaPicker.setContentView(R.layout.custompopupwindowshare);
        Button btn_cancel = mediaPicker.findViewById(R.id.btn_cancel);
        RelativeLayout rl_share = mediaPicker.findViewById(R.id.rl_share);
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTextUrl(pos);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses the dialog; pos keeps its value until another row's option
                // is tapped.
                mediaPicker.dismiss();
            }
        });
    }

    /**
     * Loads the track art and shares it as an image with the text. If starting or finishing the
     * load fails, or building the intent throws, the text is shared without the image.
     */
    private void shareTextUrl(final int position) {
        try {
            Picasso.with(activity).load(list.get(position).getArt()).into(shareTarget = new com.squareup.picasso.Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        // A wildcard type lets receivers accept both the text and the attached
                        // image.
                        share.setType("*/*");
                        // The message names the user from the full name stored in CommonData and
                        // the track's album name, followed by a share link carrying the track id.
                        // The subject and the text get the same string.
                        String message = commonData.getString(Constants.full_name) + " has shared his Mix:" + list.get(position).getAlbumname() + " with you." + "\n";
                        String url = message + "http://app.example/share.php?id=" + list.get(position).getId() + "&type=songs";
                        share.putExtra(Intent.EXTRA_SUBJECT, url);
                        share.putExtra(Intent.EXTRA_TEXT, url);
                        // The loaded bitmap is turned into a Uri by Utilities.getLocalBitmapUri
                        // and attached as the stream.
                        share.putExtra(Intent.EXTRA_STREAM, Utilities.getLocalBitmapUri(bitmap, activity));
                        activity.startActivity(share);
                        // The dialog closes only after the share intent has been started.
                        mediaPicker.dismiss();
                    } catch (Exception e) {
                        shareWithoutImage(position);
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    shareWithoutImage(position);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while starting the load, such as an out-of-range position
            // from list.get.
            shareWithoutImage(position);
        }
    }

    /**
     * Sends the same kind of message as the image path, as text only, and also dismisses the
     * dialog.
     */
    void shareWithoutImage(int position) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        String message = commonData.getString(Constants.full_name) + " has shared his Mix : " + list.get(position).getAlbumname() + " with you." + "\n";
        String url = message + "http://app.example/share.php?id=" + list.get(position).getId() + "&type=songs";
        share.putExtra(Intent.EXTRA_SUBJECT, url);
        share.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(share);
        mediaPicker.dismiss();
    }

    /**
     * Public so callers can open the player at any position. The result returns to the activity
     * for request code 103, and the screens change with the slide_up and stay animations.
     */
    public void openPlayerScreen(int position, String type) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("from", "detailplaylist");
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putParcelableArrayListExtra("itemclick", list);
        activity.startActivityForResult(intent, 103);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView song_image_card;
        ImageView song_image, imgoption;
        LinearLayout ll_delete;
        TextView songname, txtSongArtist;
        RelativeLayout ll_main;
        SwipeLayout swipeLayout;

        ViewHolder(View v) {
            super(v);
            // mView is an adapter field, so it ends up as the most recently created row view.
            mView = v;
            song_image_card = v.findViewById(R.id.song_image_card);
            song_image = v.findViewById(R.id.song_image);
            imgoption = v.findViewById(R.id.imgoption);
            songname = v.findViewById(R.id.txtsongname);
            txtSongArtist = v.findViewById(R.id.txtSongArtist);
            ll_main = v.findViewById(R.id.ll_main);
            ll_delete = v.findViewById(R.id.ll_delete);
            swipeLayout = v.findViewById(R.id.swipe);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }
}
