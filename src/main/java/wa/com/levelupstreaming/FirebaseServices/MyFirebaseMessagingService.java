/*
 * Turns Firebase data messages into system notifications that open HomeActivity, and saves
 * refreshed push tokens under the key "tokenfb". A message with a data payload is handled only
 * when the stored AUTH value is non-empty. In that case parseNotificationContent copies the id,
 * type, attachment, title, message and name from the payload into fields, then calls
 * showNotification, which reads those fields. Because of this shared state, the parse step must
 * run before the show step for each message. showNotification maps the type to a target name in
 * the launch bundle, optionally downloads an image, and posts the notification on the CHANNEL_ID
 * channel.
 */
package wa.com.levelupstreaming.FirebaseServices;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import wa.com.levelupstreaming.Activities.HomeActivity;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {



    private static final String TAG = "MyFirebaseMsgService";
    String notificationTitle, notificationMessage;
    String notificationImage;

    String id = "";
    String type;
    String genreName;

    final String SONG_NOTIFICATION_ACTION = "song";
    final String ALBUM_NOTIFICATION_ACTION = "album";
    final String GENRE_NOTIFICATION_ACTION = "genres";
    final String OTHER_NOTIFICATION_ACTION = "other";
    /**
     * Used both for the builder and for channel creation, so the two must stay equal for
     * notifications to land on the channel created below.
     */
    private String CHANNEL_ID = "lumm_channel_01";

    CommonData commonData;

    public MyFirebaseMessagingService() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            commonData = new CommonData(this);
            // Messages arriving while the saved AUTH value is empty are dropped without a
            // notification.
            if (!commonData.getString(Constants.AUTH).equals("")) {
                parseNotificationContent(remoteMessage);
            }
        }
    }

    @Override
    public void onNewToken(String newToken) {
        commonData = new CommonData(getApplicationContext());
        try {
            commonData.save("tokenfb", newToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseNotificationContent(RemoteMessage remoteMessage) {

        Log.e("messageBody", "messageBODY>>  " + remoteMessage.getData());
        // org.json's optString returns "" for a missing key, so every field set here is non-null
        // even when the payload lacks it.
        JSONObject messageBody = new JSONObject(remoteMessage.getData());
        try {
            id = messageBody.optString("id").trim();
            type = messageBody.optString("type");
            notificationImage = messageBody.optString("attachment");
            notificationTitle = messageBody.optString("title");
            notificationMessage = messageBody.optString("message");
            genreName = messageBody.optString("name");

        } catch (Exception e) {
            e.printStackTrace();
        }
        showNotification();
    }

    private void showNotification() {

        try {

            Intent intent = new Intent(MyFirebaseMessagingService.this, HomeActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity is reused: activities above
            // it are cleared and the extras arrive through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            Bundle bundle = new Bundle();
            bundle.putBoolean(Constants.IS_NOTIFICATION_TAG, true);
            bundle.putString(Constants.ID_TAG, id);

            // The type is matched case-insensitively, so "Song" maps to "songs" and "Genres" maps
            // to "genre" plus the genre name. Any other type puts no TYPE_TAG in the bundle.
            if (type.toLowerCase().equals(SONG_NOTIFICATION_ACTION)) {
                bundle.putString(Constants.TYPE_TAG, "songs");
            } else if (type.toLowerCase().equals(ALBUM_NOTIFICATION_ACTION)) {
                bundle.putString(Constants.TYPE_TAG, "albumPlay");
            } else if (type.toLowerCase().equals(GENRE_NOTIFICATION_ACTION)) {
                bundle.putString(Constants.TYPE_TAG, "genre");
                bundle.putString(Constants.GENRE_NAME_TAG, genreName);
            } else if (type.toLowerCase().equals(OTHER_NOTIFICATION_ACTION)) {
                bundle.putString(Constants.TYPE_TAG, "other");
            }

            Random random = new Random();
            // A random id in 0..65499 serves as both the PendingIntent request code and the
            // notification id. Separate notifications therefore keep their own extras instead of
            // replacing each other.
            int notificationId = random.nextInt(65500);
            Resources res = this.getResources();
            Log.e("Notification", "Notification imaGES: " + notificationImage);
            // Intent to give when notification is clicked
            PendingIntent contentIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, notificationId, intent.putExtras(bundle),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // An image that can't be fetched leaves the default icon and no big picture.
            Bitmap image = null;
            try {
                // Picasso's get() blocks while it downloads. onMessageReceived runs off the main
                // thread, so the blocking fetch is allowed here. An empty attachment skips the
                // download entirely.
                image = TextUtils.isEmpty(notificationImage) ? null : Picasso.with(this).load(notificationImage).get();
            } catch (IOException e) {
                Log.e("Notification", e.getMessage(), e);
            }

            NotificationCompat.Builder mBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            }else {
                mBuilder = new NotificationCompat.Builder(this);
            }
            // Devices above API 21 get app_small_icon; older ones use application_icon, which is
            // also the fallback large icon when no image was fetched.
            mBuilder.setSmallIcon(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? R.mipmap.app_small_icon : R.mipmap.application_icon)

                    .setLargeIcon(image == null ?
                            BitmapFactory.decodeResource(res, R.mipmap.application_icon) : image)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationMessage)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(contentIntent);


             // The one fetched image serves as large icon, big picture and big large icon.
             if (image != null) {
                 mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                         .bigPicture(image)
                         .bigLargeIcon(image)
                         .setBigContentTitle(notificationTitle));
             }

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


            // Calling createNotificationChannel with an existing id keeps that channel's
            // importance as it is, so repeating the call for each message leaves the channel
            // unchanged; the channel name is read from the default_notification_channel_id string
            // resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence channelName = getString(R.string.default_notification_channel_id);
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
            }


            Log.e(TAG, "notificationID: " + notificationId);
            mNotificationManager.notify(notificationId, mBuilder.build());


        } catch (Exception e) {
            // Any failure while building or posting is logged, and that message produces no
            // notification.
            Log.e("Notification", e.getMessage(), e);
        }

    }

    /**
     * Packs day, hour, minute and second into an int. For example, the 5th at 14:03:09 formats as
     * "05140309", which becomes 5140309. The largest value, "31235959", still fits in an int.
     */
    private int createID() {
        Date now = new Date();
        return Integer.parseInt(new SimpleDateFormat("ddHHmmss",  Locale.US).format(now));
    }


}
