/*
 * Shows a full-screen form where the user enters an email address and submits it in a POST to
 * Constants.forgotpassword through a Volley queue owned by the activity. onBtnSubmitClick checks
 * that the field is not empty. forgotpasswordApi then shows the loader and sends the trimmed email
 * as a form parameter. On a "200" or "300" error-code it shows the server's message in a dialog.
 * Both back controls end the activity.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.R;

public class ForgotpasswordActivity extends Activity {
    @BindView(R.id.txtforgot)
    TextView txtforgot;
    @BindView(R.id.back_to_login)
    TextView back_to_login;
    @BindView(R.id.back_button)
    ImageView backButton;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.email_address)
    TextInputEditText emailAddress;
    /**
     * Loader shown during the request; it is built in customLoader before any submit can show it.
     */
    Dialog dialogBox;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is needed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.forgotpasswordactivity);
        ButterKnife.bind(this);
        requestQueue = Volley.newRequestQueue(this);
        customLoader(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts dispatch of a request still pending when the screen closes.
        super.onDestroy();
        requestQueue.stop();
    }


    /**
     * Builds the non-cancelable translucent loader without showing it.
     */
    public void customLoader(final Context context) {
        dialogBox = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.loadershow);
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBox.setCancelable(false);
        final TextView message = (TextView) dialogBox.findViewById(R.id.message);

    }

    /**
     * finish runs, then onBacktoLoginclick calls finish again, so this button ends the activity
     * the same way as the back-to-login link.
     */
    @OnClick(R.id.back_button)
    void onBackClick() {
        finish();
        onBacktoLoginclick();
    }

    @OnClick(R.id.back_to_login)
    void onBacktoLoginclick() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    void onBtnSubmitClick() {
        validateForgotPasswordClick();
    }

    /**
     * Returning true consumes the long press, so it does not also fire onBtnSubmitClick.
     */
    @OnLongClick(R.id.btn_submit)
    boolean onBtnSubmitLongClick() {

        return true;
    }


    public void validateForgotPasswordClick() {
        // Only an empty field is rejected; "  " passes here but is trimmed to "" in getParams
        // before sending.
        if (emailAddress.getText().toString().isEmpty()) {
            emailAddress.setError("Please enter email");
        } else {
            forgotpasswordApi();
        }
    }

    public void forgotpasswordApi() {
        // Dismissed in both the response and error handlers, so the loader closes whatever the
        // outcome.
        dialogBox.show();
        final StringRequest req = new StringRequest(Request.Method.POST, Constants.forgotpassword,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        Log.e("* RESPONSE *", "==== loginApi Response ==== " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Codes "200" and "300" both show the server's message with the same
                            // icon and title; any other code gives no feedback.
                            if (jsonObject.getString("error-code").equals("200")) {
                                Constants.commonToast(ForgotpasswordActivity.this,
                                        jsonObject.getString("message"),
                                        R.drawable.emailicon, "Password Link");


                            } else if (jsonObject.getString("error-code").equals("300")) {
                                Constants.commonToast(ForgotpasswordActivity.this,
                                        jsonObject.getString("message"),
                                        R.drawable.emailicon, "Password Link");
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or lacks "error-code" or "message", ends
                            // here with a generic retry message.
                            e.printStackTrace();
                            Constants.commonToast(ForgotpasswordActivity.this, "Something went wrong, please try again");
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

                HashMap<String, String> params = new HashMap<String, String>();

                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(Constants.email, emailAddress.getText().toString().trim());
                Log.e("PARAMMM", "--" + params);

                return params;
            }
        };

        // 30000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        int socketTimeout = 30000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(retryPolicy);
        requestQueue.add(req);
    }


}
