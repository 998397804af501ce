/*
 * Form screen for changing the account password: three fields are validated on the device, then a
 * form-encoded POST goes to Constants.ChangePassword with the new password and the stored auth
 * value. A full-screen loader dialog is built once when the view is created and is shown while the
 * request runs. When the response's error-code is "200", the new password is saved to CommonData
 * under "passwd" and the screen pops off the back stack; otherwise the server's message or a
 * generic toast is shown. The Volley queue lives as long as the view and is stopped in
 * onDestroyView.
 */
package wa.com.levelupstreaming.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.R;

public class ChangepasswordFragment extends Fragment {
    Unbinder unbinder;
    RequestQueue requestQueue;
    CommonData commonData;
    /**
     * Loader built once in customLoader, shown when the request is sent and dismissed in both the
     * success and error callbacks.
     */
    Dialog dialogBox;

    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.f_oldpassword)
    TextInputEditText f_oldpassword;
    @BindView(R.id.f_newpassword)
    TextInputEditText f_newpassword;
    @BindView(R.id.f_confirmPass)
    TextInputEditText f_confirmPass;
    @BindView(R.id.btn_sub)
    Button btn_sub;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.changepassword,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        commonData =new CommonData(getActivity());
        // One queue per view, stopped in onDestroyView.
        requestQueue = Volley.newRequestQueue(getActivity());
        customLoader(getActivity());
    }

    /**
     * The translucent theme and transparent window leave only the loader layout visible, and
     * because the dialog is not cancelable, back cannot close it while the request runs.
     */
    public void customLoader(Context context){
            dialogBox = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialogBox.setContentView(R.layout.loadershow);
            dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogBox.setCancelable(false);
            TextView textView = (TextView) dialogBox.findViewById(R.id.message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stopping the queue halts its dispatchers, so pending requests are not sent after the
        // view is gone.
        requestQueue.stop();
    }

    @OnClick(R.id.imgback)
    void backClick(){
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_sub)
    void onBtnDoneClick(){
        validateChangePasswordClick();
    }

    /**
     * Returning true consumes the long press, so releasing it does not also fire onBtnDoneClick.
     */
    @OnLongClick(R.id.btn_sub)
    boolean onBtnDoneLongClick(){
    return true ;}

    /**
     * Checks run in order and only the first failure is flagged. For example, new "abc" with
     * confirm "abd" passes the empty checks, fails the case-sensitive equals and sends nothing.
     * The old password is only checked for being non-empty.
     */
    public void validateChangePasswordClick() {


        if (f_oldpassword.getText().toString().isEmpty()) {
            f_oldpassword.setError("Please enter old password");
        }else if (f_newpassword.getText().toString().isEmpty()) {
            f_newpassword.setError("Please enter new password");
        }else if(f_confirmPass.getText().toString().isEmpty()){
            f_confirmPass.setError("Please enter confirm password");
        }else if(!f_confirmPass.getText().toString().equals(f_newpassword.getText().toString())){
            f_confirmPass.setError("Confirm password does not match");
        }else{
            changePasswordApi();
        }
    }

    public void changePasswordApi() {
        dialogBox.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.ChangePassword,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialogBox.dismiss();
                        Log.e("* RESPONSE *", "==== addplaylist Response ==== " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString turns a numeric 200 into "200" as well, so either form
                            // counts as success; a missing key throws into the catch and shows the
                            // generic toast.
                            if (jsonObject.getString("error-code").equals("200")) {
                                // The new password is read from the field again when the response
                                // arrives.
                                commonData.save("passwd", f_newpassword.getText().toString());
                                getActivity().getSupportFragmentManager().popBackStack();
                            } else {
                                Constants.commonToast(getActivity(), jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Constants.commonToast(getActivity(), "Something went wrong, please try again");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialogBox.dismiss();
                Constants.commonToast(getActivity(), "Please check network connection");
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("password", f_newpassword.getText().toString());
                params.put(Constants.AUTH, commonData.getString(Constants.AUTH));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // 30 second initial timeout with the library's default retry count and backoff multiplier,
        // so a timed-out attempt may be retried before onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
}
