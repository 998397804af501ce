/*
 * Lets the user name a timer section and choose its length in minutes and seconds, then returns
 * the updated interval list to the caller. The list, the caller's timer position and, when
 * editing, the section's name, duration in seconds and index arrive as intent extras. The duration
 * is picked in a bottom sheet whose done button stores the minute and second fields and refreshes
 * the label. On done, the section replaces the entry at its index or is appended, and the whole
 * list is returned with RESULT_OK.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import wa.com.levelupstreaming.Pojos.LoginModel.Interval;
import wa.com.levelupstreaming.R;

public class TimerAddSectionActivity extends AppCompatActivity {
    TextView cancelAction, doneAction;
    MaterialNumberPicker minutePicker, secondPicker;
    BottomSheetDialog mBottomSheetDialog;

    @BindView(R.id.addSectionBack)
    ImageView backsectionimage;
    @BindView(R.id.addSectionDone)
    TextView btn_done;
    @BindView(R.id.edtclassname)
    EditText edtclassname;
    @BindView(R.id.sectionDuration)
    TextView sectionDuration;

    /**
     * When extras are present this is replaced by the caller's list, so edits go into that list
     * rather than into this empty one.
     */
    ArrayList<Interval> currentIntervals = new ArrayList<>();
    /**
     * A section index of -1 means a new section is being added; any other value makes
     * handleDoneAction overwrite that entry.
     */
    int currentTimerPos = -1, currentSectionIndex = -1;

//current timer values
    int currentTimerMinute, currentTimerSecond;
    /**
     * Zero-padded text that setDurationTime builds from the minute and second fields.
     */
    String minuteStr,secondStr;

    //edit section values
    String currentSectionName, currentSectionDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        this.setContentView(R.layout.activity_timeraddsection);
        ButterKnife.bind(this);

        Bundle i = getIntent().getExtras();
        if (i != null) {
            currentIntervals = i.getParcelableArrayList("currentIntervals");
            currentTimerPos = i.getInt("currentTimerPos", -1);


            // The presence of a section name marks edit mode, and only then are the duration and
            // index read.
            if (i.containsKey("sectionName")) {
                currentSectionName = i.getString("sectionName");
                currentSectionDuration = i.getString("sectionTime");
                currentSectionIndex = i.getInt("sectionIndex");
                initializeTimerValues();
            }
        }
    }


    void initializeTimerValues() {
        edtclassname.setText(currentSectionName);
        // The duration arrives as a string holding total seconds, for example "125", which gives 2
        // minutes and 5 seconds and the label "02:05".
        int duration = Integer.parseInt(currentSectionDuration);
        currentTimerMinute = duration / 60;
        currentTimerSecond = duration % 60;

        setDurationTime();

    }

    @OnClick(R.id.addSectionBack)
    void finishActivity() {
        finish();
    }

    @OnClick(R.id.addSectionDone)
    void handleDoneAction() {

        // The check trims whitespace, so a name made only of spaces is rejected, but the name
        // saved below is not trimmed.
        if (edtclassname.getText().toString().trim().isEmpty()) {

            Toast.makeText(TimerAddSectionActivity.this, "Please enter section name", Toast.LENGTH_SHORT).show();

            return;
        }

        // Both fields are zero until the picker or edit mode sets them, so a new section cannot be
        // saved without choosing a duration.
        if (currentTimerMinute == 0 && currentTimerSecond == 0) {
            Toast.makeText(TimerAddSectionActivity.this, "Please enter duration", Toast.LENGTH_SHORT).show();
            return;
        }

        Interval interval = new Interval();
        interval.setName(edtclassname.getText().toString());
        // Converts back to total seconds, for example 2 minutes and 5 seconds become 125, which is
        // stored as the string "125".
        int duration = currentTimerMinute * 60 + currentTimerSecond;
        Log.e("duration", "==" + duration);
        interval.setDuration(duration + "");

        // Replacing at the index keeps the edited section in its original position in the list.
        if (currentSectionIndex != -1) {
            currentIntervals.set(currentSectionIndex,interval);

        } else {

            currentIntervals.add(interval);
        }
        setResultAndDismissActivity();

    }

    @OnClick(R.id.sectionDuration)
    void openTimerDialog() {


        // A new sheet and new pickers are built on each tap. The pickers are not set from the
        // current minute and second values.
        mBottomSheetDialog = new BottomSheetDialog(this);
        final View sheetView = getLayoutInflater().inflate(R.layout.time_picker_layout, null);

        cancelAction = (TextView) sheetView.findViewById(R.id.cancelAction);
        doneAction = (TextView) sheetView.findViewById(R.id.doneAction);
        minutePicker = (MaterialNumberPicker) sheetView.findViewById(R.id.minutePicker);
        secondPicker = (MaterialNumberPicker) sheetView.findViewById(R.id.secondPicker);


        // Only seconds get a formatter, so 7 shows as "07" while minutes show unpadded.
        secondPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });

        cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        doneAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked values go into the fields that handleDoneAction later reads when it
                // builds the interval.
                currentTimerMinute = minutePicker.getValue() ;
                currentTimerSecond = secondPicker.getValue();
                setDurationTime();
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
    }

    void setDurationTime(){

        // Pads values below 10, so 5 becomes "05". Values of 10 or more are left as they are.
        minuteStr = (currentTimerMinute < 10 ? "0" : "") + currentTimerMinute;
        secondStr = (currentTimerSecond < 10 ? "0" : "") + currentTimerSecond;
        sectionDuration.setText(minuteStr+":"+secondStr);
    }

    /**
     * The list goes back under the same key it arrived under, so the caller reads the edited list
     * the same way it sent it.
     */
    void setResultAndDismissActivity() {
        Intent returnIntent = new Intent();
        returnIntent.putParcelableArrayListExtra("currentIntervals", currentIntervals);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }
}
