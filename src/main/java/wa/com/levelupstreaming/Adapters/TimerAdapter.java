/*
 * Shows a list of Timer objects as swipeable rows, each with a name, a formatted total duration
 * and an interval label, and sends row actions back to the hosting PlayerActivity. A delete tap
 * goes out through the OnClickAddPlaylistItem callback, an edit tap through
 * startActivityForResult, and a play tap through the TimerPlayInterface callback. Both callbacks
 * must be set through their setters before a row is tapped. The adapter never changes its own
 * list; the receivers of those callbacks do. A Volley queue is created with the adapter and
 * stopped when the adapter leaves its RecyclerView.
 */
package wa.com.levelupstreaming.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.Activities.TimerlayoutActivity;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.LoginModel.Interval;
import wa.com.levelupstreaming.Pojos.LoginModel.Timer;
import wa.com.levelupstreaming.R;
import wa.com.levelupstreaming.utils.Utilities;

public class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor, so rows always reflect that same list
     * object.
     */
    ArrayList<Timer> list = new ArrayList();
    Context context;
    LayoutInflater inflater;
    View layout;
    // for popup window
    public static PopupWindow popupWindow;
    View mView;
    /**
     * Holds only the position of the row bound most recently; each click handler uses the position
     * it captured instead.
     */
    int pos;
    TimerPlayInterface timerPlayInterface;

    Dialog dialogBox;

    // volley
    RequestQueue requestQueue;
    OnClickAddPlaylistItem onClickAddPlaylistItem;

    CommonData commonData;
    String tag;
    String duration;

    ArrayList<Interval> intervallist = new ArrayList<>();

    /**
     * The activity serves both as the Context and as the receiver of the editor's result; the
     * loader dialog and the Volley queue are built once per adapter here.
     */
    public TimerAdapter(PlayerActivity activity, String tag, ArrayList<Timer> listtimer) {
        this.playerActivity = activity;
        this.context = activity;
        this.tag = tag;
        list = listtimer;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        commonData = new CommonData(this.context);
        customLoader(context);
        requestQueue = Volley.newRequestQueue(context);
    }

    PlayerActivity playerActivity;

    /**
     * Opens the timer editor for the given position
     */
    private void openTimerEditor(int position) {
        // Launched through playerActivity with request code 101, so the edited result returns to
        // PlayerActivity's onActivityResult; the row index travels as the "position" extra. Any
        // failure is printed and the tap does nothing.
        try {
            Intent i=new Intent(context, TimerlayoutActivity.class);
            i.putExtra("position",position);

            playerActivity.startActivityForResult(i, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the loader dialog
     */
    public void customLoader(Context context) {
        // The dialog is only built here, not shown; because it is not cancelable, the back key
        // can't dismiss it while it is visible.
        dialogBox = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBox.setCancelable(false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.timer_adapter_item, parent, false);

        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        pos = position;
        holder.swipeLayout.addRevealListener(R.id.ll_delete, new SwipeLayout.OnRevealListener() {
            @Override
            public void onReveal(View child, SwipeLayout.DragEdge edge, float fraction, int distance) {

            }
        });

        // Closes the swipe panel first, then hands the tapped index and the whole list to the
        // callback, which does any removal; the adapter neither removes the row nor notifies on
        // its own.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipeLayout.close();
                onClickAddPlaylistItem.clickItemList(position, list);
            }
        });

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // edit time
        holder.imgedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimerEditor(position);
            }
        });

        // play timer
        holder.imgplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer popup held statically by PlayerActivity is dismissed before playback.
                // The intervals come from Constants.listtimer at the same index, so that list must
                // line up with this adapter's list.
                PlayerActivity.popupwindowtimer.dismiss();
                timerPlayInterface.timerPlayInterfaceMethod(position,list,Constants.listtimer.get(position).getIntervals());
            }
        });

        holder.txtname.setText(list.get(position).getName());
        // Durations arrive as text in several shapes; each branch below turns one shape into the
        // text shown.
        duration = list.get(position).getTotalDuration();
        Log.e("chy", "==" + duration);

        // A null duration shows "00", and an empty string is shown as it is.
        if (duration==null)
        {
            holder.txttimer.setText("00");
        }
        else if (duration.equalsIgnoreCase(""))
        {
            holder.txttimer.setText(duration);
        }
        else if (duration.contains("["))
        {
            // A bracketed value is shown with every "[" removed, for example "[1:30" shows "1:30".
            // The exception is a value holding "0[]" and no colon, which shows "00".
            if (duration.contains(":"))
            {
                String defaultTime=duration.replace("[", "");
                holder.txttimer.setText(defaultTime);
            }
            else if (duration.contains("0[]"))
            {
                String defaultTime="00";
                holder.txttimer.setText(defaultTime);
            }
            else if (duration.contains("["))
            {
                String defaultTime=duration.replace("[", "");
                holder.txttimer.setText(defaultTime);
            }
            else
            {
                int seconds=Integer.parseInt(duration.replace("[", ""));
                long millis = seconds * 1000;
                String strtDuration=Constants.milliSecondsToTimer(millis);
                holder.txttimer.setText(""+strtDuration);
            }


        }
        else if (duration.contains(":"))
        {
            // A "minutes:seconds" value is converted to milliseconds for
            // Constants.milliSecondsToTimer. For example "2:05" gives 2*60+5 = 125 seconds, which
            // is 125000 ms. Only the first two parts are read, and a non-numeric part throws
            // NumberFormatException.
            String[] timeStr=duration.split(":");
            int minutes ;
            int seconds ;
            int totalSeconds;

              minutes      = Integer.parseInt(timeStr[0]);
              seconds      = Integer.parseInt(timeStr[1]);
             totalSeconds=  minutes*60 + seconds;

            Log.e("duration","=="+totalSeconds);
            long millis = totalSeconds * 1000;
            String strtDuration=Constants.milliSecondsToTimer(millis);
            holder.txttimer.setText(""+strtDuration);
        }
        else
        {
            // A bare number is taken as seconds, so "90" becomes 90000 ms before it is formatted.
            long millis = Integer.parseInt(duration) * 1000;
            String strtDuration=Constants.milliSecondsToTimer(millis);
            holder.txttimer.setText(""+strtDuration);
        }

        // The row's rest value is turned into the label by Utilities.convertRestTimeToInterval and
        // prefixed with "Interval-".
        holder.txtinterval.setText("Interval-"+ Utilities.convertRestTimeToInterval(list.get(position).getRest()));
        // Registers ll_delete as the panel pulled out from the right edge, with PullOut mode.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.ll_delete);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops the queue created in the constructor, so Volley stops dispatching requests once
        // the list is detached.
        requestQueue.stop();
    }

    public  void setOnClickAddPlaylistItem(OnClickAddPlaylistItem onClickAddPlaylistItem) {
        this.onClickAddPlaylistItem = onClickAddPlaylistItem;
    }

    /**
     * Implemented by the host; this adapter calls only clickItemList.
     */
    public interface OnClickAddPlaylistItem{
        void clickItemList(int pos,ArrayList<Timer> list);
        void refreshList(int pos,ArrayList<Timer> list);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgedit;
        ImageView imgplay;
        TextView txtname;
        TextView txttimer;
        TextView txtinterval;
        LinearLayout ll_delete;
        RelativeLayout ll_main;
        SwipeLayout swipeLayout;
        ViewHolder(View view) {
            super(view);
            mView=view;
            imgedit=(ImageView)view.findViewById(R.id.imgedit);
            imgplay=(ImageView)view.findViewById(R.id.imgplay);
            txtname=(TextView)view.findViewById(R.id.txtname);
            txttimer=(TextView)view.findViewById(R.id.txttimer);
            txtinterval=(TextView)view.findViewById(R.id.txtinterval);
            ll_main=(RelativeLayout)view.findViewById(R.id.ll_main);
            ll_delete=(LinearLayout)view.findViewById(R.id.ll_delete);
            swipeLayout=(SwipeLayout) view.findViewById(R.id.swipe);

        }
        @Override
        public String toString() {
            return super.toString() + " '";
        }

    }

    /**
     * Both overrides delegate to the defaults, so rows have no stable ids and share a single view
     * type.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Receives a play request with the row index, the adapter's list and that row's intervals.
     */
    public interface TimerPlayInterface
    {
        void timerPlayInterfaceMethod(int pos, ArrayList<Timer> list, ArrayList<Interval> intervals);
    }

   public void setTimerPlay(TimerPlayInterface timerPlayInterface)
   {
       this.timerPlayInterface=timerPlayInterface;
   }
}
