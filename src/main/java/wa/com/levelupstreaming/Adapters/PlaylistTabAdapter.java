/*
 * Shows PlaylistModel rows as swipeable items whose right edge reveals a delete panel, with
 * behaviour chosen by the tag given at construction. In "tab" mode the delete panel and the row
 * click go to the OnClickAddPlaylistItem listener, and the option icon opens a bottom share dialog
 * built once in the constructor. In "detail" mode the option icon calls refreshList instead and
 * the row click does nothing. The option icon and the dialog's share handler communicate through
 * currentPos, which is set just before the dialog is shown, so a share targets the row whose icon
 * was tapped last. The listener has to be set with setOnClickAddPlaylistItem before any row is
 * tapped.
 */
package wa.com.levelupstreaming.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.PlaylistModel;
import wa.com.levelupstreaming.R;

public class PlaylistTabAdapter extends RecyclerView.Adapter<PlaylistTabAdapter.ViewHolder> {
    ArrayList<PlaylistModel> list=new ArrayList<>();
    Context context;
    String tag;
    OnClickAddPlaylistItem onClickAddPlaylistItem;
    View mView;

    /**
     * Position of the most recently bound row, overwritten on every bind.
     */
    int pos;

    public interface OnClickAddPlaylistItem{
        public void clickItemList(int pos,ArrayList<PlaylistModel> list);
        public void refreshList(int pos);
    }

    public void setOnClickAddPlaylistItem(OnClickAddPlaylistItem onClickAddPlaylistItem){
        this.onClickAddPlaylistItem=onClickAddPlaylistItem;
    }

    public PlaylistTabAdapter(Context context, String tag, ArrayList<PlaylistModel> list) {
        this.context = context;
        this.tag = tag;
        this.list = list;
        // Creates the CommonData that later supplies the sender's name, then builds the one share
        // dialog that all rows reuse.
        commonData = new CommonData(context);
        showDialog();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addplaylisttab_adapter_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        this.pos= position;
        if(tag.equals("tab")){

            holder.swipeLayout.addRevealListener(R.id.ll_delete, new SwipeLayout.OnRevealListener() {
                @Override
                public void onReveal(View child, SwipeLayout.DragEdge edge, float fraction, int distance) {
                }
            });
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the revealed panel, then hands the row's bound position and the list
                    // to the listener, which decides what deleting means.
                    holder.swipeLayout.close();
                    onClickAddPlaylistItem.clickItemList(position, list);
                }
            });

            holder.imgoption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // currentPos has to be set before the dialog shows, because the share handler
                    // reads it only when rl_share is tapped.
                    currentPos=position;
                    mediaPicker.show();
                }
            });

            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In tab mode a row tap only reports its position through refreshList; the
                    // adapter itself changes nothing.
                    onClickAddPlaylistItem.refreshList(position);
                }
            });

        } else if(tag.equals("detail")){
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.swipeLayout.close();
                    onClickAddPlaylistItem.clickItemList(position, list);
                }
            });

            holder.imgoption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In detail mode the option icon reports the position through refreshList
                    // rather than opening the share dialog.
                    onClickAddPlaylistItem.refreshList(position);
                }
            });

            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

        // These steps run for every tag, so the name, the icon, the visible option button and the
        // pull-out right drag are set even when neither mode matched.
        holder.songname.setText(list.get(position).getName());
        holder.song_image.setImageResource(R.mipmap.newplaylist_icon);
        holder.imgoption.setVisibility(View.VISIBLE);
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // The delete panel is registered again as the right-edge drag child on each bind.
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.ll_delete);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        SwipeLayout swipeLayout;
        LinearLayout ll_delete;
        ImageView song_image;
        ImageView imgoption;
        TextView songname;
        TextView txtdesc;
        RelativeLayout ll_main;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mView=itemView;
            song_image=(ImageView)itemView.findViewById(R.id.song_image);
            imgoption=(ImageView)itemView.findViewById(R.id.imgoption);
            songname = (TextView) itemView.findViewById(R.id.txtsongname);
            ll_main = (RelativeLayout) itemView.findViewById(R.id.ll_main);
            ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
        }
        public String toString() {
            return super.toString() + " '";
        }
    }

    Dialog mediaPicker;
    int currentPos;
    CommonData commonData;

    void showDialog(){
        mediaPicker = new Dialog(context);
        // The window is made transparent, pinned to the bottom and stretched to full width, so the
        // popup sits along the bottom of the screen.
        mediaPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = mediaPicker.getWindow();
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wmlp);
        // requestWindowFeature has to come before setContentView, as Dialog requires, or the title
        // bar can't be removed.
        mediaPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaPicker.setContentView(R.layout.custompopupwindowshare);

        Button btn_cancel = (Button) mediaPicker.findViewById(R.id.btn_cancel);
        RelativeLayout rl_share = (RelativeLayout) mediaPicker.findViewById(R.id.rl_share);

        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTextUrl(currentPos);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses the dialog; the share handler leaves it open behind the
                // chooser.
                mediaPicker.dismiss();
            }
        });
    }


    /**
     * Builds an ACTION_SEND intent whose subject and text are the same message: the saved full
     * name, the name of the playlist at listPosition, and a share link ending with that playlist's
     * id and type=album.
     */
    private void shareTextUrl(int listPosition) {
        try {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("*/*");
          String bodyText=commonData.getString(Constants.full_name)+" has shared his playlist: "+list.get(listPosition).getName()+" with you.\n";
            bodyText=bodyText+"http://app.tunes-share.example/share.php?id="+list.get(listPosition).getId()+"&type=album";
            // Add data to the intent, the receiving app will decide what to do with it.
            share.putExtra(Intent.EXTRA_SUBJECT, bodyText);
            share.putExtra(Intent.EXTRA_TEXT, bodyText);
            Uri imageUri = null;
            try {
                // The large app icon is written into the shared image store to get a content Uri
                // for EXTRA_STREAM. If insertImage returns null, Uri.parse throws
                // NullPointerException, which is caught so the share goes ahead with a null
                // stream.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.app_icon_large);
                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        bitmap, null, null);
                imageUri = Uri.parse(path);
            } catch (NullPointerException exception) {
            }
            share.putExtra(Intent.EXTRA_STREAM, imageUri);

            // Any exception, including a missing handler for ACTION_SEND or a bad listPosition,
            // ends the share with a message.
            context.startActivity(share);
        } catch (Exception ex) {
            Constants.commonToast(context, "Something went wrong, please try again");
        }
    }

}
