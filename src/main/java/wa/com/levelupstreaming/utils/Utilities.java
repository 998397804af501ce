/*
 * Static, stateless helpers used across screens. They encode text as Base64, store the Firebase
 * messaging token in CommonData, and build a full-screen loading dialog that cannot be cancelled.
 * They also format a count of seconds as mm:ss and save a bitmap to the cache so it can be shared
 * through a FileProvider uri. None of the methods calls another.
 */
package wa.com.levelupstreaming.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.R;

public class Utilities {

    public static String convertStringIntoBase64(String text) {
        // NO_WRAP keeps the output on one line, but standard Base64 can still contain '+', '/' and
        // '=' characters.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /* Fetches the FCM token and keeps it under "tokenfb", where the login reads it. */
    public static void saveCurrentFCMToken(Context context) {
        final CommonData commonData = new CommonData(context);
        // The token arrives asynchronously, so this returns before anything is saved; only a
        // success listener is attached, so a failed fetch leaves the stored value as it was.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                commonData.save("tokenfb", instanceIdResult.getToken());
            }
        });
    }

    public static Dialog getCustomLoader(Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.loadershow);
        // The transparent window background leaves only the loader layout visible, and because it
        // is not cancellable, back presses do not close it; the caller must dismiss it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        return dialog;
    }

    /* Rest time in seconds as mm:ss. */
    public static String convertRestTimeToInterval(String rest) {
        // Null or empty text counts as 0 seconds, and text that is not a number makes parseInt
        // throw; for example "75" gives 01:15, and 6000 gives 100:00, since the minutes are not
        // capped.
        int seconds = TextUtils.isEmpty(rest) ? 0 : Integer.parseInt(rest);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /* Writes the bitmap to a shared cache file and returns its content uri. */
    public static Uri getLocalBitmapUri(Bitmap bitmap, Context context) throws IOException {
        // The file name is fixed, so each call overwrites the previous shared image; the uri
        // authority must match a provider declared as the package name plus ".fileprovider".
        File file = new File(context.getCacheDir(), "share_image.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        out.close();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
