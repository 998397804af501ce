/*
 * Shows timer sections (intervals) as rows with a name and a formatted duration, lets the user
 * reorder them by dragging a handle, and opens an edit screen for one section. The adapter keeps
 * the list object it was given, so each move made through onViewMoved also reorders the caller's
 * list. setTouchHelper must be called before any handle is pressed, because the touch listener
 * starts drags through that field. Edits return to the hosting activity as a result for request
 * code 102.
 */
package wa.com.levelupstreaming.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import wa.com.levelupstreaming.Activities.TimerAddSectionActivity;
import wa.com.levelupstreaming.Activities.TimerlayoutActivity;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.LoginModel.Interval;
import wa.com.levelupstreaming.R;
import wa.com.levelupstreaming.utils.SectionDragHelper;

public class AddItemTimerAdapter  extends RecyclerView.Adapter<AddItemTimerAdapter.SectionViewHolder>implements SectionDragHelper.ActionCompletionContract {

    ArrayList<Interval> list = new ArrayList<>();
    TimerlayoutActivity timerlayoutActivity;
    String tag;
    View mView;
    /**
     * Index of the timer being edited; it is passed unchanged to the edit screen.
     */
    int currentPosition;
    ItemTouchHelper touchHelper;
    LayoutInflater inflater;

    public AddItemTimerAdapter(TimerlayoutActivity timerlayoutActivity, String tag, ArrayList<Interval> list, int currentPosition) {
        this.timerlayoutActivity = timerlayoutActivity;
        this.tag = tag;
        this.list = list;
        this.currentPosition = currentPosition;
        inflater = (LayoutInflater) timerlayoutActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.addnewtimer_adapter_item, parent, false);
        return new SectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        String sectionName = list.get(position).getName();
        String sectionDuration = list.get(position).getDuration();
        holder.txtnew.setText(sectionName);
        // A duration with a colon is read as minutes:seconds. For example, "2:30" gives 2*60+30 =
        // 150 s, shown from 150000 ms. Only the first two parts are used, and a non-numeric part
        // makes parseInt throw.
        if (sectionDuration.contains(":")) {
            String[] timer = sectionDuration.split(":");

            int time = ((Integer.parseInt(timer[0])*60)+Integer.parseInt(timer[1]));

            Log.e("duration","=="+time);
            long currenttime = time*1000;
            holder.txttime.setText(""+ Constants.milliSecondsToTimer(currenttime));
        }else {
            long currenttime = Integer.parseInt(list.get(position).getDuration()) * 1000;
            holder.txttime.setText(""+ Constants.milliSecondsToTimer(currenttime));
        }

        holder.imgdrawer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drag starts as soon as the handle is pressed, and returning false lets the
                // touch go on to other handlers.
                if(event.getActionMasked()== MotionEvent.ACTION_DOWN){
                    touchHelper.startDrag(holder);
                }
                return false;
            }
        });

        holder.editSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(timerlayoutActivity, TimerAddSectionActivity.class);
                intent.putParcelableArrayListExtra("currentIntervals", list);
                intent.putExtra("currentTimerPos", currentPosition);
                intent.putExtra("sectionName", sectionName);
                intent.putExtra("sectionTime", sectionDuration);
                // The index is read when the row is tapped, so it follows any moves since binding,
                // while the name and time were captured at bind.
                intent.putExtra("sectionIndex", holder.getAdapterPosition());
                timerlayoutActivity.startActivityForResult(intent, 102);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Called through the drag-helper contract. The item is taken out and reinserted at the new
     * index, so moving 0 to 2 turns [A,B,C] into [B,C,A]. notifyItemMoved then animates the row
     * without rebinding it.
     */
    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        Interval movedInterval = list.get(oldPosition);
        list.remove(oldPosition);
        list.add(newPosition, movedInterval);
        notifyItemMoved(oldPosition, newPosition);
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView txtnew,txttime;
        ImageView imgdrawer, editSection;

        SectionViewHolder(View v) {
            super(v);
            mView = v;
            imgdrawer=v.findViewById(R.id.imgdrawer);
            editSection = v.findViewById(R.id.editSection);
            txtnew=v.findViewById(R.id.txtnew);
            txttime=v.findViewById(R.id.txttime);

        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }
}
