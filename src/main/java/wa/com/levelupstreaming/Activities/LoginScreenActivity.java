/*
 * Signs a user in. Once both fields have text, it reads the device advertising ID on a background
 * thread, then sends one GET request built from the credentials, a seconds timestamp, that ID and
 * the push token. A successful reply is stored through CommonData, and its timers and their
 * intervals are parsed into the static Constants.listtimer before the screen hands over to
 * HomeActivity and finishes. The single loader dialog built in onCreate is shown before the ID
 * lookup and dismissed in either request callback, so it must exist before any login click
 * arrives.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.LoginModel.Avatar;
import wa.com.levelupstreaming.Pojos.LoginModel.Interval;
import wa.com.levelupstreaming.Pojos.LoginModel.Timer;
import wa.com.levelupstreaming.R;
import wa.com.levelupstreaming.utils.Utilities;

public class LoginScreenActivity extends Activity {

    @BindView(R.id.scrollid)
    RelativeLayout scrollid;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.middleLayout)
    LinearLayout middleLayout;
    @BindView(R.id.email_address)
    TextInputEditText emailAddress;
    @BindView(R.id.password)
    TextInputEditText password;
    @BindView(R.id.forgotpasswd)
    TextView forgotpasswd;
    @BindView(R.id.rlsignup)
    RelativeLayout rlsignup;
    @BindView(R.id.txtnotmember)
    TextView txtnotmember;
    @BindView(R.id.txtsignup)
    TextView txtsignup;
    /**
     * Created in onCreate and stopped in onDestroy, so it stops dispatching requests once the
     * screen is gone.
     */
    RequestQueue requestQueue;
    /**
     * One loader dialog reused for every attempt: shown by GetAdvertiserID before the lookup and
     * again by loginApi, then dismissed by whichever Volley callback runs.
     */
    Dialog dialogBox;

    Avatar avatar;
    /**
     * Filled with the same Timer objects that are added to Constants.listtimer during parsing.
     */
    ArrayList<Timer> listtimer;

    CommonData commonData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_screen);
        // Binding runs after setContentView so that the layout's views exist when the fields and
        // click handlers are attached.
        ButterKnife.bind(this);

        requestQueue = Volley.newRequestQueue(this);
        // Building the dialog here guarantees dialogBox is non-null before any button can start a
        // login.
        customLoader(LoginScreenActivity.this);
        commonData = new CommonData(LoginScreenActivity.this);
        Utilities.saveCurrentFCMToken(LoginScreenActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }


    /**
     * Builds the loader without showing it: a translucent, title-less dialog with a transparent
     * background. setCancelable(false) stops the back key from closing it while a request is
     * pending.
     */
    public void customLoader(Context c) {
        this.dialogBox = new Dialog(c, android.R.style.Theme_Translucent_NoTitleBar);
        this.dialogBox.setContentView(R.layout.loadershow);
        this.dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialogBox.setCancelable(false);
        TextView service_message = (TextView) dialogBox.findViewById(R.id.message);
    }


    /**
     * Returning true marks the long press as handled, so a long press does not also fire the click
     * handler and start a login.
     */
    @OnLongClick(R.id.btn_login)
    boolean onBtnLoginLongClick() {
        return true;
    }

    @OnClick(R.id.forgotpasswd)
    void forgotClick() {
        Intent intent = new Intent(LoginScreenActivity.this, ForgotpasswordActivity.class);
        startActivity(intent);


    }

    @OnClick(R.id.btn_login)
    void onBtnLoginClick() {
        validationClick();
    }

    @OnClick(R.id.txtsignup)
    void onsignupClick() {
        Intent intent = new Intent(LoginScreenActivity.this, SignUpActivity.class);
        startActivity(intent);

    }

    /**
     * Checks the email field first, then the password, so only the first empty one gets an error.
     * The chain starts only when both are non-empty. Text is not trimmed here, so a field holding
     * only spaces counts as filled.
     */
    public void validationClick() {
        if (emailAddress.getText().toString().isEmpty()) {
            emailAddress.setError("Please enter email or username");
        } else if (password.getText().toString().isEmpty()) {
            password.setError("Please enter password");
        } else {
            // The advertising ID lookup must not run on the main thread, so it runs in
            // GetAdvertiserID, whose onPostExecute then calls loginApi back on the main thread.
            new GetAdvertiserID().execute();
        }

    }

    /**
     * Prefers the token stored under "tokenfb" and asks Firebase only when that value is null or
     * empty. Firebase's getToken can itself return null while no token has been issued yet.
     */
    private String getFCMToken() {
        String fcmToken = commonData.getString("tokenfb");
        if(TextUtils.isEmpty(fcmToken)) {
            fcmToken = FirebaseInstanceId.getInstance().getToken();
        }
        return fcmToken;
    }

    /**
     * Builds the login query, shows the loader and queues a GET request. The reply handler parses
     * it and either navigates or shows the server's message.
     */
    public void loginApi(String advertisingId) {
        dialogBox.show();
        String urlIs = Constants.Login + "&auth=";
        // The timestamp is in whole seconds, so a clock of 1234567 ms is sent as "1234".
        long mTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        String timeStamp = String.valueOf(mTime);
        Log.e("time", "==" + timeStamp);
        // The password is Base64-encoded and then percent-encoded, and the trimmed user is
        // percent-encoded, so characters such as '+', '/', '=' or '&' cannot split the query. The
        // advertising ID and token are appended without encoding.
        String url = urlIs + Uri.encode(Utilities.convertStringIntoBase64(password.getText().toString())) + "&timestamp=" + timeStamp + "&version=350001" +
                "&user=" + Uri.encode(emailAddress.getText().toString().trim()) + "&" + Constants.app_user_id + "=" + advertisingId + "&device_type=android&device_token=" + getFCMToken();
        // Spaces and newlines in the password and user are already percent-encoded, so this only
        // strips them from the unencoded parts: the base URL, the advertising ID and the token.
        url = url.replace("\n", "").replace(" ","");
        // The URL carries the encoded password, so only the endpoint is logged
        Log.e("Loginurl", "==" + Constants.Login);
        StringRequest strRequest1 = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The loader is dismissed before parsing, so it closes on every outcome,
                        // including a parse failure.
                        dialogBox.dismiss();
                        Log.e("* RESPONSE *", "==== loginApi Response received ==== ");
                        // Both timer lists are emptied before parsing. If an exception stops the
                        // loop midway, Constants.listtimer keeps only the timers parsed up to that
                        // point.
                        listtimer = new ArrayList<>();
                        Constants.listtimer.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // The whole reply is stored under "json" before its code is checked,
                            // so rejected logins are saved as well.
                            commonData.saveJson("json", jsonObject);
                            // getString turns a numeric value into its text, so either 200 or
                            // "200" matches. A missing "error-code" throws and ends in the generic
                            // toast.
                            if (jsonObject.getString("error-code").equals("200")) {
                                commonData.save("passwd", password.getText().toString());
                                Constants.jsonObject = jsonObject.getJSONObject("data");
                                JSONObject avatar_json = Constants.jsonObject.getJSONObject("avatar");
                                avatar = new Avatar();
                                avatar.setTitle(avatar_json.getString("title"));

                                // Each of these keys is required. Any missing one throws before
                                // navigation, and the user sees the generic error toast.
                                commonData.save(Constants.AUTH, Constants.jsonObject.getString("auth"));
                                commonData.save(Constants.full_name, Constants.jsonObject.getString("fullname"));
                                commonData.save(Constants.full_name, Constants.jsonObject.getString("fullname"));
                                commonData.save(Constants.gender, Constants.jsonObject.getString("gender"));
                                commonData.save(Constants.email, Constants.jsonObject.getString("email"));
                                commonData.save(Constants.username, Constants.jsonObject.getString("username"));
                                commonData.save(Constants.dateofbirth, Constants.jsonObject.getString("date_of_birth"));

                                // The avatar URL is optional, but the avatar's "title" above is
                                // required.
                                if (avatar_json.has("url")) {
                                    commonData.save(Constants.images, avatar_json.getString("url"));
                                }

                                // "timers" must be present. An empty array still leads to
                                // HomeActivity, with both lists left empty.
                                JSONArray timers_array = Constants.jsonObject.getJSONArray("timers");
                                for (int p = 0; p < timers_array.length(); p++) {
                                    JSONObject timers_obj = timers_array.getJSONObject(p);
                                    Timer timer_obj = new Timer();
                                    timer_obj.setId(timers_obj.getString("id"));
                                    timer_obj.setUser(timers_obj.getString("user"));
                                    timer_obj.setTotalDuration(timers_obj.getString("total_duration"));
                                    timer_obj.setName(timers_obj.getString("name"));
                                    timer_obj.setColor(timers_obj.getString("color"));
                                    timer_obj.setColorname(timers_obj.getString("colorname"));
                                    timer_obj.setRest(timers_obj.getString("rest"));
                                    timer_obj.setAudio(timers_obj.getString("audio"));
                                    timer_obj.setStatus(timers_obj.getString("status"));
                                    timer_obj.setCreationDate(timers_obj.getString("creationDate"));
                                    timer_obj.setUpdateDate(timers_obj.getString("updateDate"));

                                    // Every timer must carry an "intervals" array, which may be
                                    // empty. Each entry becomes one Interval attached to that
                                    // timer.
                                    ArrayList<Interval> listinterval = new ArrayList<>();
                                    JSONArray interval_array = timers_obj.getJSONArray("intervals");
                                    for (int i = 0; i < interval_array.length(); i++) {
                                        JSONObject jsonObject1 = interval_array.getJSONObject(i);
                                        Interval interval = new Interval();
                                        interval.setIntervalId(jsonObject1.getString("interval_id"));
                                        interval.setTimerId(jsonObject1.getString("timer_id"));
                                        interval.setName(jsonObject1.getString("name"));
                                        interval.setColor(jsonObject1.getString("color"));
                                        interval.setColorname(jsonObject1.getString("colorname"));
                                        interval.setDuration(jsonObject1.getString("duration"));
                                        interval.setSplitInterval(jsonObject1.getString("split_interval"));
                                        interval.setExcludeFromCount(jsonObject1.getString("exclude_from_count"));
                                        interval.setHalfwayAlert(jsonObject1.getString("halfway_alert"));
                                        interval.setStatus(jsonObject1.getString("status"));
                                        interval.setCreationDate(jsonObject1.getString("creationDate"));
                                        interval.setUpdateDate(jsonObject1.getString("updateDate"));

                                        listinterval.add(interval);
                                    }
                                    timer_obj.setIntervals(listinterval);
                                    listtimer.add(timer_obj);
                                    Constants.listtimer.add(timer_obj);
                                }
                                // finish() removes the login screen from the back stack, so Back
                                // from HomeActivity does not return here.
                                Intent newIntent = new Intent(LoginScreenActivity.this, HomeActivity.class);
                                newIntent.putExtra("isFromLogin", true);
                                startActivity(newIntent);
                                finish();
                            } else if (jsonObject.getString("error-code").equals("300")) {
                                Constants.commonToast(LoginScreenActivity.this, jsonObject.getString("message"));
                            } else if (jsonObject.getString("error-code").equals("401")) {
                                Constants.commonToast(LoginScreenActivity.this, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Constants.commonToast(LoginScreenActivity.this, "Something went wrong, please try again");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                dialogBox.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        // Each attempt may take 30 s. With Volley's default single retry and backoff multiplier of
        // 1, the retry's timeout grows to 30 + 30 × 1 = 60 s.
        strRequest1.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(strRequest1);
    }

    /**
     * Tapping the background layout closes the on-screen keyboard.
     */
    @OnClick(R.id.scrollid)
    void hideSoftKeyboard() {
        Constants.hideSoftKeyboard(LoginScreenActivity.this);
    }


    /*   Get Advertising Id   */
    class GetAdvertiserID extends AsyncTask<Void, Void, String> {

        /**
         * Falls back to an empty string when the lookup throws, for example when Play services is
         * unavailable, and the login still goes ahead with that empty ID.
         */
        @Override
        protected String doInBackground(Void... params) {
            String googleAdvertiserId = "";
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(LoginScreenActivity.this);
                googleAdvertiserId = adInfo.getId();
                Log.e("AdvertisingIdClient: ", googleAdvertiserId);
            } catch (Exception e) {
            }
            return googleAdvertiserId;
        }

        @Override
        protected void onPreExecute() {
            dialogBox.show();
        }

        @Override
        protected void onPostExecute(String advertisingId) {
            // Runs on the main thread once the lookup finishes. It stores the ID and immediately
            // starts the login request.
            commonData.save("googleAdvertiserID", advertisingId);
            loginApi(advertisingId);
        }
    }
}
