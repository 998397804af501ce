/*
 * Shows the settings screen and turns its rows into navigation. Most rows start another activity,
 * while share and rate build system intents. Change-password swaps a fragment into the host's
 * frame_container, and the legal row shows a bottom dialog, built once in showDialog, whose rows
 * open the privacy and terms screens. Logout stops the shared GlobalVariables.mp player, wipes
 * stored CommonData, writes an empty AUTH value, opens the login screen and finishes the host
 * activity.
 */
package wa.com.levelupstreaming.Fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import wa.com.levelupstreaming.Activities.AboutappActivity;
import wa.com.levelupstreaming.Activities.LoginScreenActivity;
import wa.com.levelupstreaming.Activities.PrivacypolicyActivity;
import wa.com.levelupstreaming.Activities.SubscriptionAppActivity;
import wa.com.levelupstreaming.Activities.SupportActivity;
import wa.com.levelupstreaming.Activities.TermsofserviceActivity;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.CommonClasses.GlobalVariables;
import wa.com.levelupstreaming.R;

public class SettingsFragment extends Fragment{
    /**
     * The legal dialog; showDialog builds it in onViewCreated and legalClick only shows it, so it
     * exists before the row can be tapped.
     */
    Dialog mediaPicker;
    /**
     * Rows inside the legal dialog's own layout, which ButterKnife does not bind, so showDialog
     * finds them by id.
     */
    RelativeLayout rl_privacypolicy, rl_termsofservice, rl_legalinfo;
    @BindView(R.id.rl_changepasswd)
    RelativeLayout rlChangepasswd;
    @BindView(R.id.rl_subscription)
    RelativeLayout rlSubscription;
    @BindView(R.id.rl_legal)
    RelativeLayout rlLegal;
    @BindView(R.id.rl_shareappapp)
    RelativeLayout rlShareappapp;
    @BindView(R.id.rl_rateapp)
    RelativeLayout rlRateapp;
    @BindView(R.id.about_us)
    ImageView about_us;
    @BindView(R.id.rl_support)
    RelativeLayout rlSupport;
    @BindView(R.id.btn_logout)
    TextView btn_logout;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    CommonData commonData;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent passed, layout parameters on the layout's root element are not applied.
        return inflater.inflate(R.layout.settings, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        commonData=new CommonData(getActivity());
        // Runs after binding so the dialog is ready before any row click.
        showDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_logout)
    void onBtnLogoutClick() {
        // The player is stopped before storage is cleared and the host finished, so music does not
        // keep playing past logout.
        stopMediaPlayer();
        commonData.clear();
        commonData.save(Constants.AUTH, "");
        startActivity(new Intent(getActivity(), LoginScreenActivity.class));
        // Finishing the host means back from the login screen does not return to settings.
        getActivity().finish();
    }

    /**
     * Acts only when a player exists and is playing; a paused player is left as it is. stop, reset
     * and clearing the shared reference run in that order. Any exception, such as
     * IllegalStateException from a player in the wrong state, is logged rather than thrown.
     */
    void stopMediaPlayer() {
        try {
            if (GlobalVariables.mp != null && GlobalVariables.mp.isPlaying()) {
                GlobalVariables.mp.stop();
                GlobalVariables.mp.reset();
                GlobalVariables.mp = null;
            }
        }catch (Exception e){
            Log.e("SettingsFragment",e.getMessage(),e);
        }

    }

    /**
     * popBackStack(null, POP_BACK_STACK_INCLUSIVE) asks to pop every entry at once. The pop is
     * queued, not run immediately, so the count checked by the loop does not fall while it runs.
     * Each failure is logged and the loop continues.
     */
    void removeFragmentsFromStack() {
        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                try {
                    if (fm.getBackStackEntryCount() > 0) {
                        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }catch (Exception fragmentException) {
                    Log.e("SettingsFragment", "Error while removing fragment logout loop time: " + fragmentException);
                }
            }
        }catch (Exception e){
            Log.e("SettingsFragment", "Error while removing fragment logout time: " + e);
        }
    }

    @OnClick(R.id.rl_shareappapp)
    void shareLink() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // Starts with the user's stored full name, then the invitation text, then a Play Store
            // link built from this app's package name.
            String shareMessage = commonData.getString(Constants.full_name)+"\n"+"has shared the Level Up My Music App with you. Download and enjoy the clean section mixes for Martial Arts schools\n\n";

            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // Lets the user pick the sharing app; any exception is swallowed, so a failure does
            // nothing visible.
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch(Exception ignored) {
        }

    }

    @OnClick(R.id.rl_rateapp)
    void rateApp() {
        // The market: scheme opens an installed store app. When none can handle it,
        // ActivityNotFoundException falls back to the web page in a browser; that second start has
        // no catch.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store screen once the user leaves it; NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task rather than on top of this app.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        }
    }

    @OnClick(R.id.rl_aboutapp)
    void aboutClick() {
        startActivity(new Intent(getActivity(), AboutappActivity.class));
    }


    @OnClick(R.id.rl_subscription)
    void subscriptionClick() {
        startActivity(new Intent(getActivity(), SubscriptionAppActivity.class));
    }

    @OnClick(R.id.rl_support)
    void supportClick() {
        startActivity(new Intent(getActivity(), SupportActivity.class));
    }

    @OnClick(R.id.rl_changepasswd)
    void clickChangePassword() {
        replaceFragment(new ChangepasswordFragment());
    }


    /**
     * Replaces whatever is in the host's frame_container, and the back-stack entry lets back
     * return to settings. commit is asynchronous, so the swap is applied on a later pass of the
     * main thread.
     */
    public void replaceFragment(Fragment frag) {
        FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.frame_container, frag);
        trans.addToBackStack("");
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.commit();

    }

    @OnClick(R.id.rl_legal)
    void legalClick() {
        mediaPicker.show();
    }

    void showDialog() {
        // The window is placed at the bottom of the screen and stretched to full width.
        mediaPicker = new Dialog(getActivity());
        mediaPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = mediaPicker.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        mediaPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaPicker.setContentView(R.layout.popup_setting_legal);
        // Looked up after setContentView, since findViewById on a dialog searches its content
        // view.
        Button btn_cancel = mediaPicker.findViewById(R.id.btn_cancel);
        rl_privacypolicy = (RelativeLayout) mediaPicker.findViewById(R.id.rl_privacypolicy);
        rl_termsofservice = (RelativeLayout) mediaPicker.findViewById(R.id.rl_termsofservice);
        rl_legalinfo = (RelativeLayout) mediaPicker.findViewById(R.id.rl_legalinfo);
        rl_privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPicker.dismiss();
                startActivity(new Intent(getActivity(), PrivacypolicyActivity.class));
            }
        });
        rl_termsofservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPicker.dismiss();
                startActivity(new Intent(getActivity(), TermsofserviceActivity.class));
            }
        });
        // A second entry point to the same terms screen as rl_termsofservice.
        TextView txttermsofserv = mediaPicker.findViewById(R.id.txttermsofserv);

        txttermsofserv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPicker.dismiss();
                startActivity(new Intent(getActivity(), TermsofserviceActivity.class));
            }
        });

        rl_legalinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; the dialog is kept and legalClick can show it again.
                mediaPicker.dismiss();
            }
        });

    }

}
