/*
 * Displays the signed-in user's saved details. onCreateView inflates the profile layout, and
 * onViewCreated reads each value from CommonData, writes it into the matching view, then wires the
 * back image. Values are read once per view creation, so a change saved while the screen is open
 * shows only after the view is rebuilt.
 */
package wa.com.levelupstreaming.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.R;

/**
 * Shows the profile the last login saved: avatar, full name, username, e-mail, gender and date of
 * birth. The back arrow returns to Home.
 */
public class ProfileFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CommonData returns "" for a missing key, so an absent field leaves its text view blank
        // rather than failing.
        CommonData commonData = new CommonData(getActivity());
        // As on Home, the avatar is loaded only when a URL was saved; otherwise the layout's
        // image stays.
        if (!commonData.getString(Constants.images).isEmpty())
            Picasso.with(getActivity()).load(commonData.getString(Constants.images)).placeholder(R.drawable.profileimg).into((CircleImageView) view.findViewById(R.id.imgprofile));
        ((TextView) view.findViewById(R.id.txtfullname)).setText(commonData.getString(Constants.full_name));
        ((TextView) view.findViewById(R.id.txtusername)).setText(commonData.getString(Constants.username));
        ((TextView) view.findViewById(R.id.txtemail)).setText(commonData.getString(Constants.email));
        ((TextView) view.findViewById(R.id.txtgender)).setText(commonData.getString(Constants.gender));
        ((TextView) view.findViewById(R.id.txtdob)).setText(commonData.getString(Constants.dateofbirth));
        view.findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top back-stack entry of the activity's fragment manager. The pop runs
                // asynchronously, and with an empty back stack nothing happens.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }
}
