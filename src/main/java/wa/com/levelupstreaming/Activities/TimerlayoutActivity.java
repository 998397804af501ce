/*
 * Lets the user create or edit a timer: a name, a rest time picked in a bottom sheet, and a list
 * of intervals that are edited in TimerAddSectionActivity and reordered by dragging. When the
 * launching intent carries a "position" extra, the screen loads that entry of Constants.listtimer
 * and treats saving as an update. An update deletes the old timer on the server and then adds a
 * new one. Saving chains Volley GET requests on one queue: delete (updates only), add, then a
 * login call whose response rebuilds Constants.listtimer, after which the activity sets RESULT_OK
 * and may finish. The loader dialog stays up from the add step through the login response and is
 * dismissed where a step stops the chain.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.Adapters.AddItemTimerAdapter;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.LoginModel.Interval;
import wa.com.levelupstreaming.Pojos.LoginModel.Timer;
import wa.com.levelupstreaming.R;
import wa.com.levelupstreaming.utils.SectionDragHelper;
import wa.com.levelupstreaming.utils.TimerComparator;
import wa.com.levelupstreaming.utils.Utilities;

public class TimerlayoutActivity extends Activity {
    @BindView(R.id.recyclervtimer)
    RecyclerView recyclervtimer;
    @BindView(R.id.txtaddsection)
    TextView txtaddsection;
    @BindView(R.id.restTime)
    TextView restTime;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.imgbackaddtimer)
    ImageView imgbackaddtimer;
    @BindView(R.id.edtusername)
    TextInputEditText edtusername;

    /**
     * Views of the rest-time bottom sheet; they are looked up again each time openTimerDialog
     * builds a new sheet.
     */
    TextView cancelAction, doneAction;
    BottomSheetDialog mBottomSheetDialog;
    MaterialNumberPicker minutePicker, secondPicker;
    LinearLayoutManager linearLayoutManager;
    AddItemTimerAdapter addItemTimerAdapter;
    @BindView(R.id.txtdoneaddtimer)
    TextView txtdoneaddtimer;
    RequestQueue requestQueue;
    Dialog dialogBox;
    /**
     * Working list of intervals shown in the RecyclerView, sent to and returned from
     * TimerAddSectionActivity, and posted by addTimerClickDone. It is a separate list from
     * currentTimer's, though after copyIntervalInNewList it holds the same Interval objects.
     */
    ArrayList<Interval> currentIntervals=new ArrayList<>();
    /**
     * Index into Constants.listtimer taken from the intent, or -1 for a new timer; deleteTimerApi
     * also uses it to remove the old entry.
     */
    int position;
    public static AlertDialog.Builder dialogBuilder;
    /**
     * Set in onCreate when position is 0 or more; routes every save through deleteTimerApi before
     * adding.
     */
    boolean isUpdateTimer=false;
    /**
     * Decides whether setResultAndCloseActivity finishes the screen: the Done button sets it true,
     * and the automatic save after returning from the section editor sets it false so the user
     * stays here.
     */
    boolean isCloseActivity=true;
    Timer currentTimer;
    CommonData commonData;
    String currentTimerID;
    /**
     * Rest time in minutes and seconds, loaded from the timer or picked in the sheet; both 0
     * counts as no duration and is rejected by handleTimerDoneAction.
     */
    int currentTimerMinute,currentTimerSecond;
    String minuteStr,secondStr;
    String from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the status bar while keeping the system insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.timerlayout);
        ButterKnife.bind(this);
        commonData = new CommonData(this);
        requestQueue= Volley.newRequestQueue(this);
        // A missing extra gives -1, which selects the new-timer path below.
        position=getIntent().getIntExtra("position",-1);
        linearLayoutManager=new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        recyclervtimer.setLayoutManager(linearLayoutManager);
        if (position>=0){
            isUpdateTimer=true;
            currentTimer= Constants.listtimer.get(position);
            restTime.setText(Utilities.convertRestTimeToInterval(currentTimer.getRest()));
            edtusername.setText(currentTimer.getName());
            recyclervtimer.setVisibility(View.VISIBLE);
            // The copy must exist before the adapter is built, since the adapter is given
            // currentIntervals.
            copyIntervalInNewList();
            addItemTimerAdapter=new AddItemTimerAdapter(this,"1",currentIntervals,position);
            setTimerAdapterTouchHelper();
            addItemTimerAdapter.notifyDataSetChanged();
            // A value such as "01:30" splits into minute 1 and second 30; any other shape leaves
            // both at 0, so Done would ask for a duration until one is picked.
            String str[]= Utilities.convertRestTimeToInterval(currentTimer.getRest()).split(":");
            if(str.length==2){
                currentTimerMinute=Integer.parseInt(str[0]);
                currentTimerSecond=Integer.parseInt(str[1]);
            }
        }
        else {
            recyclervtimer.setVisibility(View.GONE);
        }
        // One loader dialog is created here and shown and dismissed by all the request steps.
        dialogBox = Utilities.getCustomLoader(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so no further queued requests are processed once the
        // screen is destroyed.
        requestQueue.stop();
    }

    /**
     * Copies element references one by one into currentIntervals, which starts empty, so calling
     * this twice would duplicate entries.
     */
    void copyIntervalInNewList(){
        ArrayList<Interval> copyInterval= currentTimer.getIntervals();
        for (int i=0;i<copyInterval.size();i++){
            currentIntervals.add(copyInterval.get(i));
        }
    }

    /**
     * Wires drag-to-reorder: SectionDragHelper wraps the adapter, the resulting ItemTouchHelper is
     * handed back to the adapter and attached to the RecyclerView, and the adapter is set last. It
     * runs again each time a new adapter is built.
     */
    void setTimerAdapterTouchHelper(){
        SectionDragHelper sectionDragHelper = new SectionDragHelper(addItemTimerAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(sectionDragHelper);
        addItemTimerAdapter.setTouchHelper(touchHelper);
        touchHelper.attachToRecyclerView(recyclervtimer);
        recyclervtimer.setAdapter(addItemTimerAdapter);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 102 is the request code used in txtaddSectionMethod; on success the returned list
        // replaces currentIntervals and a new adapter is built around it.
        if (requestCode==102 &&resultCode==RESULT_OK){
            currentIntervals=data.getParcelableArrayListExtra("currentIntervals");
            addItemTimerAdapter=new AddItemTimerAdapter(this,"1",currentIntervals,position);
            setTimerAdapterTouchHelper();
            addItemTimerAdapter.notifyDataSetChanged();
            recyclervtimer.setVisibility(View.VISIBLE);
            // In edit mode the returned intervals are saved at once, with isCloseActivity false so
            // the screen stays open after the save.
            if (isUpdateTimer){
                isCloseActivity=false;
                addTimerOrDeleteAddTimer();
            }
        }
    }
    /**
     * Builds a new bottom sheet on every tap; the picker ranges come from the time_picker_layout
     * layout, and only the seconds picker gets a formatter.
     */
    @OnClick(R.id.restTime)void openTimerDialog(){
        View bottomSheet;

        mBottomSheetDialog = new BottomSheetDialog(TimerlayoutActivity.this);
        bottomSheet = getLayoutInflater().inflate(R.layout.time_picker_layout, null);

        cancelAction = bottomSheet.findViewById(R.id.cancelAction);
        doneAction = bottomSheet.findViewById(R.id.doneAction);
        minutePicker = (MaterialNumberPicker) bottomSheet.findViewById(R.id.minutePicker);
        secondPicker = (MaterialNumberPicker) bottomSheet.findViewById(R.id.secondPicker);

        secondPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits, so 5 is shown as "05".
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
            public void onClick(View view) {
                // Stores the picked values and writes them as mm:ss; for example 2 and 5 become
                // "02:05", while 12 stays "12".
                currentTimerMinute=minutePicker.getValue();
                currentTimerSecond=secondPicker.getValue();
                minuteStr  =currentTimerMinute<10?"0"+currentTimerMinute :""+currentTimerMinute;
                secondStr= currentTimerSecond<10?"0"+currentTimerSecond:""+currentTimerSecond;
                restTime.setText(minuteStr+":"+secondStr);
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.setContentView(bottomSheet);
        mBottomSheetDialog.show();
    }

    @OnClick(R.id.imgbackaddtimer)void backImage(){
        this.finish();
    }
    /**
     * Passes the current intervals to the section editor under request code 102; the timer index
     * is only added when position is above 0.
     */
    @OnClick(R.id.txtaddsection)void txtaddSectionMethod(){
        Intent i=new Intent(this,TimerAddSectionActivity.class);
        i.putParcelableArrayListExtra("currentIntervals",currentIntervals);
        if (position>0){
            i.putExtra("currentTimerPos",position);
        }
        startActivityForResult(i,102);
    }

    /**
     * Checks run in order: an empty name is reported first, then a rest time of 0:00, and only
     * then does the save start with closing enabled.
     */
    @OnClick(R.id.txtdoneaddtimer)void handleTimerDoneAction(){
        if (edtusername.getText().toString().equals("")){
            Toast.makeText(this,"Please enter name",Toast.LENGTH_SHORT).show();
        }
        else if (currentTimerMinute==0 &&currentTimerSecond==0 ){
            Toast.makeText(this,"Please enter duration",Toast.LENGTH_SHORT).show();
        }
        else {
            isCloseActivity=true;
            addTimerOrDeleteAddTimer();
        }
    }

    /**
     * New timers go straight to the add request with the rest time in seconds, for example 2 min 5
     * s gives 125. Updates go through deleteTimerApi first, which then calls the add step.
     */
    private void addTimerOrDeleteAddTimer() {
        if (isUpdateTimer){
            deleteTimerApi(currentTimer.getId(),position);
        }
        else{
            addTimerClickDone(edtusername.getText().toString(),currentTimerMinute*60+currentTimerSecond);

        }
    }

    /**
     * Sends a GET delete request with the timer id and the stored auth value. On "error-code"
     * "200" it removes the local entry at timerPos and adds the edited timer as a new one. Other
     * codes show the server's message and stop. A parse failure shows a generic toast.
     */
    public void deleteTimerApi(String timerID, final int timerPos)
    {
        dialogBox.show();
        String strurl= Constants.DeleteTimer+"&id="+encodeParam(timerID)+"&auth="+ commonData.getString(Constants.AUTH);
        // Drops newlines and turns remaining spaces into %20 so the URL stays a single valid line.
        String deletestr = strurl.replace("\n", "").replace(" ", "%20");
        Log.e("deletestr", "==" + Constants.DeleteTimer + "&id=" + timerID);
        StringRequest jsObjRequest = new StringRequest(
                Request.Method.GET, deletestr, new Response.Listener<String>() {

            @Override
            public void onResponse(String responseString) {
                // The loader is dismissed here and shown again by addTimerClickDone when the chain
                // continues.
                dialogBox.dismiss();
                Log.e("* RESPONSE *", "==== delete Response ==== "+responseString);
                try {
                    JSONObject object=new JSONObject(responseString);
                    if (object.getString("error-code").equals("200")){
                        Constants.listtimer.remove(timerPos);
                        addTimerClickDone(edtusername.getText().toString(),currentTimerMinute*60+currentTimerSecond);
                    }
                    else {
                        Constants.commonToast(TimerlayoutActivity.this,object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Constants.commonToast(TimerlayoutActivity.this, "Something went wrong, please try again");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("** ERROR **","Error: " + error.getMessage());
                // A network error still goes on to add the edited timer.
                addTimerClickDone(edtusername.getText().toString(),currentTimerMinute*60+currentTimerSecond);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };
        // Each attempt may take up to 30 seconds, with Volley's default retry count and backoff
        // multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsObjRequest);
    }

    /**
     * Posts a timer as a GET request whose query string holds the name, the rest time in seconds
     * as "rest", and every interval. total_duration is the sum of the interval durations parsed as
     * integers, for example "30" and "45" give 75. A non-numeric duration throws
     * NumberFormatException before any request is sent.
     */
    public void addTimerClickDone(String timerName,int duration)
    {
        int totalDurationOfIntervals=0;
        for (int i=0;i<currentIntervals.size();i++){
            int intervalDuration=Integer.parseInt( currentIntervals. get(i). getDuration());
            totalDurationOfIntervals += intervalDuration;
        }
        String str ="";
        // Each interval becomes indexed parameters in list order, such as
        // "&intervals[0][name]=…&intervals[0][color]=…"; that order is how the drag-sorted order
        // reaches the server.
        for (int i=0;i<currentIntervals.size();i++){

            str +=  "&intervals[" + i + "][name]="+encodeParam(currentIntervals.get(i).getName())+"&intervals["+i+"][color]="+encodeParam(currentIntervals.get(i).getColor())+"" +
                    "&intervals["+i+"][colorname]="+encodeParam(currentIntervals.get(i).getColorname())+""+"&intervals[" + i + "][duration]="+encodeParam(currentIntervals.get(i).getDuration())+ ""+
                    "&intervals[" + i + "][halfway_alert]="+encodeParam(currentIntervals.get(i).getHalfwayAlert())+ "&intervals[" + i + "][exclude_from_count]="+encodeParam(currentIntervals.get(i).getExcludeFromCount())+""+
                    "&intervals[" + i + "][split_interval]="+encodeParam(currentIntervals.get(i).getSplitInterval())+""

            ;

        }

        Log.e("str","=="+str+"==");

        // color, audio and colorname are sent with empty values.
        String addTimerUrl = Constants.AddTimer + "&auth=" + commonData.getString(Constants.AUTH) + "&name=" + encodeParam(timerName) + "&rest=" +duration+"" +
                "&color="+""+ "&audio="+""+"&colorname="+""+"&total_duration="+totalDurationOfIntervals+""+str;
        String formattedUrl = addTimerUrl.replace("\n", "").replace(" ", "%20");
        Log.e("addtimer","=="+Constants.AddTimer + "&name=" + timerName + "&rest=" + duration + "&total_duration=" + totalDurationOfIntervals + str);
        dialogBox.show();
        StringRequest jsObjRequest = new StringRequest(
                Request.Method.GET, formattedUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String responseString) {
                Log.e("* RESPONSE *", "==== add new timer response ==== "+responseString);
                try {
                    JSONObject object=new JSONObject(responseString);
                    // On success the returned timer is parsed into currentTimer and the shared
                    // list is emptied. loginApi then refetches it, keeping the loader up until the
                    // login response arrives.
                    if (object.getString("error-code").equals("200")){
                        Toast.makeText(TimerlayoutActivity.this, "Timer added successfully.",Toast.LENGTH_SHORT).show();
                        JSONObject timer=object.getJSONObject("timer");
                        if (timer!=null){
                            currentTimer=getTimerObject(timer);
                        }
                        Constants.listtimer.clear();
                        loginApi();
                    }
                    else {
                        // Any other code closes the loader without a message.
                        dialogBox.dismiss();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    dialogBox.dismiss();
                    Constants.commonToast(TimerlayoutActivity.this, "Something went wrong, please try again");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("** ERROR **","Error: " + error.getMessage());
                dialogBox.dismiss();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsObjRequest);
    }
    /**
     * Refetches the account data to rebuild Constants.listtimer after a save. It sends the stored
     * "passwd" value Base64-encoded as auth, the current Unix time in seconds, and the stored
     * email.
     */
    public void loginApi() {

        String loginapi = Constants.Login + "&auth=";
        String currentTimeinSec=String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        Log.e("time","=="+currentTimeinSec);
        String email = commonData.getString(Constants.email);
        String loginUrl = loginapi +encodeParam(Utilities.convertStringIntoBase64(commonData.getString("passwd")))+"&timestamp="+currentTimeinSec+ "&version=350001" + "&user=" + encodeParam(email);
        // Newlines and spaces are removed outright here, not turned into %20.
        loginUrl=loginUrl.replace("\n", "").replace(" ","");
        StringRequest jsObjRequest = new StringRequest(
                Request.Method.GET, loginUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String responseString) {
                dialogBox.dismiss();
                Log.e("* RESPONSE *", "==== loginApi Response ==== "+responseString);
                // The list is emptied again before parsing, so it only holds what this response
                // returns.
                Constants.listtimer.clear();
                JSONArray timers;
                try {
                    JSONObject object=new JSONObject(responseString);

                    // The whole response is saved under "json" whatever its error code.
                    commonData.saveJson("json",object);
                    if (object.getString("error-code").equals("200")){
                        // The "data" object is kept in Constants.jsonObject; the avatar URL is
                        // saved only when the avatar has a "url" key.
                        Constants.jsonObject=object.getJSONObject("data");
                        JSONObject profile=Constants.jsonObject.getJSONObject("avatar");
                        if (profile.has("url")) {
                            commonData.save(Constants.images, profile.getString("url"));
                        }
                        timers=Constants.jsonObject.getJSONArray("timers");
                        // After each timer is added, the list is re-sorted with TimerComparator
                        // and setResultAndCloseActivity is called. An empty "timers" array
                        // therefore leaves the result unset and the screen open.
                        for (int i=0;i<timers.length();i++){
                            JSONObject timer=timers.getJSONObject(i);
                            Timer obj1=getTimerObject(timer);
                            Constants.listtimer.add(obj1);
                            Collections.sort(Constants.listtimer, new TimerComparator());
                            setResultAndCloseActivity();
                        }
                    }
                    else if (object.getString("error-code").equals("300")) {
                        Constants.commonToast(TimerlayoutActivity.this,object.getString("message"));
                    }
                    else if (object.getString("error-code").equals("401")) {
                        Constants.commonToast(TimerlayoutActivity.this,object.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("** ERROR **","Error: " + error.getMessage());
                dialogBox.dismiss();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsObjRequest);
    }
    /**
     * Removes newlines; the two replace calls turn spaces into %20 and then every %20, including
     * one typed by the user, back into a space. Uri.encode then percent-encodes the string, so "a
     * b" becomes "a%20b". A null value becomes the text "null".
     */
    private static String encodeParam(Object value) {
        return Uri.encode(String.valueOf(value).replace("\n", "").replace(" ", "%20").replace("%20", " "));
    }

    /**
     * Copies the timer's fields and its "intervals" array into a Timer. A missing or mistyped key
     * throws JSONException, which is swallowed, so the returned Timer keeps only the fields set
     * before the failure and gets no interval list if the failure comes first.
     */
    private Timer getTimerObject(JSONObject timer) {
        Timer obj=new Timer();
        try {
            obj.setId(timer.getString("id"));
            obj.setUser(timer.getString("user"));
            obj.setTotalDuration(timer.getString("total_duration"));
            obj.setName(timer.getString("name"));
            obj.setColor(timer.getString("color"));
            obj.setColorname(timer.getString("colorname"));
            obj.setRest(timer.getString("rest"));
            obj.setAudio(timer.getString("audio"));
            obj.setStatus(timer.getString("status"));
            obj.setCreationDate(timer.getString("creationDate"));
            obj.setUpdateDate(timer.getString("updateDate"));
            ArrayList<Interval> intervalslist=new ArrayList<>();
            JSONArray intervals=timer.getJSONArray("intervals");
            for (int j=0;j<intervals.length();j++){
                JSONObject intervalObject=intervals.getJSONObject(j);
                Interval objnew=new Interval();
                objnew.setIntervalId(intervalObject.getString("interval_id"));
                objnew.setTimerId(intervalObject.getString("timer_id"));
                objnew.setName(intervalObject.getString("name"));
                objnew.setColor(intervalObject.getString("color"));
                objnew.setColorname(intervalObject.getString("colorname"));
                objnew.setDuration(intervalObject.getString("duration"));
                objnew.setSplitInterval(intervalObject.getString("split_interval"));
                objnew.setExcludeFromCount(intervalObject.getString("exclude_from_count"));
                objnew.setHalfwayAlert(intervalObject.getString("halfway_alert"));
                objnew.setStatus(intervalObject.getString("status"));
                objnew.setCreationDate(intervalObject.getString("creationDate"));
                objnew.setUpdateDate(intervalObject.getString("updateDate"));
                intervalslist.add(objnew);
            }
            obj.setIntervals(intervalslist);

        }catch (Exception e){
        }
        return obj;

    }

    /**
     * Always reports RESULT_OK to the caller; it finishes only when isCloseActivity is true.
     */
    void setResultAndCloseActivity(){
        try {
            setResult(RESULT_OK);
            if (isCloseActivity){
                this.finish();
            }
        }catch (Exception e){

        }
    }
}
