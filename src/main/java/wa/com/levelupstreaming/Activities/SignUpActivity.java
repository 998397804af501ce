/*
 * Registers a new account. Form checks run on submit, the device advertising id is fetched in the
 * background, and the form is then POSTed with Volley. A submit that passes validation starts
 * GetAdvertiserID. That task shows the loader dialog, reads the id off the main thread, saves it
 * through CommonData and then calls signupApi. The response or error handler closes the loader.
 * The dialog, CommonData and request queue are all created in onCreate and are used by that chain,
 * so onCreate must complete before any submit.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.LoginModel.Avatar;
import wa.com.levelupstreaming.Pojos.LoginModel.Timer;
import wa.com.levelupstreaming.R;

public class SignUpActivity extends Activity {
    @BindView(R.id.username)
    TextInputEditText username;
    @BindView(R.id.email_add)
    TextInputEditText emailAddress;
    @BindView(R.id.password)
    TextInputEditText password;
    @BindView(R.id.signin_tv)
    TextView signin_tv;
    @BindView(R.id.fullname)
    TextInputEditText fullname;
    @BindView(R.id.middleLayout)
    LinearLayout middleLayout;
    ArrayList<Timer> listtimer;
    Avatar avatar;
    @BindView(R.id.confirmoassword)
    TextInputEditText confirmoassword;
    @BindView(R.id.scrollid)
    ScrollView scrollid;
    CommonData commonData;
    Dialog dialogBox;
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        requestQueue = Volley.newRequestQueue(this);
        // The loader dialog is built here but only shown by GetAdvertiserID.onPreExecute, so
        // dialogBox must exist before the first valid submit.
        customLoader(SignUpActivity.this);
        commonData = new CommonData(this);

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so requests still waiting are not sent
        // after the activity is gone.
        super.onDestroy();
        requestQueue.stop();
    }

    public void customLoader(Context context) {
        // The dialog uses a translucent, title-less theme. Because it cannot be cancelled, only
        // the response or error handler closes it.
        dialogBox = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBox.setCancelable(false);
        TextView loadingtext = dialogBox.findViewById(R.id.message);
    }

    @OnClick({R.id.btn_submit})
    void onBtnSubmitClick() {
        validateSignupClick();
    }

    @OnClick({R.id.signin_tv})
    public void backClick() {
        // NEW_TASK together with CLEAR_TASK removes this screen and everything under it from the
        // task, so the login screen becomes the only activity and Back does not return here.
        Intent intent = new Intent(SignUpActivity.this, LoginScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The checks run in order, and only the first failure is marked on its field. For example, if
     * the full name is filled, the username is empty and the email is invalid, only the username
     * shows an error. The network work starts only when every check passes.
     */
    public void validateSignupClick() {

        if (fullname.getText().toString().isEmpty()) {
            fullname.setError("Please enter full name");
        } else if (username.getText().toString().isEmpty()) {
            username.setError("Please enter user name");
        } else if (emailAddress.getText().toString().isEmpty()) {
            emailAddress.setError("Please enter email");
        } else if (!Constants.isEmailValid(emailAddress.getText().toString())) {
            emailAddress.setError("Please enter valid email");
        } else if (password.getText().toString().isEmpty()) {
            password.setError("Please enter password");
        } else if (confirmoassword.getText().toString().isEmpty()) {
            confirmoassword.setError("Please enter confirm password");
        } else if (!((confirmoassword.getText().toString()).equals(password.getText().toString()))) {
            confirmoassword.setError("Confirm password not match");
        } else {
            GetAdvertiserID getid = new GetAdvertiserID();
            getid.execute();

        }

    }

    /**
     * advertiserID is an empty string when the id could not be read, and it is still sent.
     */
    public void signupApi(final String advertiserID) {

        // The response listener and the error listener both dismiss the loader as their first
        // step, so the dialog closes whatever the outcome.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.Register, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialogBox.dismiss();
                Log.e("* RESPONSE *", "==== Register Response ==== " + response);
                JSONObject responseObj = null;
                try {
                    responseObj = new JSONObject(response);
                    // error-code is compared as a string. "200" means success and "300" shows the
                    // server message. Any other code does nothing, and a missing key throws and
                    // shows an error.
                    if ((responseObj.getString("error-code")).equals("200")) {
                        // An exact match on this message text selects the verification notice. Any
                        // other 200 message is shown to the user unchanged.
                        if (responseObj.getString("message").equals("Your account created successfully")) {
                            Constants.commonToast(SignUpActivity.this, "We have sent a link to your email address, please verify your email to login your account.", R.drawable.emailicon, "Verification Link", SignUpActivity.this);
                        } else {
                            Constants.commonToast(SignUpActivity.this, responseObj.getString("message"));
                        }

                    } else if ((responseObj.getString("error-code")).equals("300")) {
                        Constants.commonToast(SignUpActivity.this, responseObj.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Constants.commonToast(SignUpActivity.this, "Something went wrong, please try again");
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network or HTTP failure only closes the loader and logs the message. The user
                // is shown no text.
                VolleyLog.d("** ERROR **", "Error: " + error.getMessage());
                dialogBox.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // An empty map adds no extra headers to the request.
                Map<String, String> map = new HashMap<>();
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the text is read from
                // the fields at that moment rather than when signupApi was called. Each value is
                // trimmed before it is sent.
                Map<String, String> params = new HashMap<>();
                params.put(Constants.full_name, fullname.getText().toString().trim());
                params.put(Constants.username, username.getText().toString().trim());
                params.put(Constants.email, emailAddress.getText().toString().trim());
                params.put(Constants.password, password.getText().toString().trim());
                params.put(Constants.app_user_id, advertiserID);
                // Only the key names are logged, not the values.
                Log.e("PARAMMM", "--" + params.keySet());

                return params;
            }
        };
        // The timeout is 30000 ms with Volley's default of one retry and a backoff multiplier of
        // 1. The retry's timeout becomes 30000 + 30000 × 1 = 60000 ms, so a request can wait about
        // 90 s before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }


    /**
     * Reads the advertising id on a worker thread, because the Play services lookup blocks and
     * cannot run on the main thread. It then hands the result back on the main thread to continue
     * the sign-up.
     */
    class GetAdvertiserID extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String advertID = "";

            // Any failure, such as Play services being unavailable, is turned into an empty id
            // instead of stopping the sign-up.
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SignUpActivity.this);
                advertID = adInfo.getId();
            } catch (Exception e) {

                advertID = "";
            }
            return advertID;
        }

        @Override
        protected void onPreExecute() {
            dialogBox.show();

        }

        @Override
        protected void onPostExecute(String advertID) {
            // The id is saved under "googleAdvertiserID" before the request is made, so it is
            // stored even if registration then fails.
            commonData.save("googleAdvertiserID", advertID);
            signupApi(advertID);

        }
    }

}
