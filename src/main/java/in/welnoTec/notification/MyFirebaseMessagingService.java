/*
 * Turns Firebase data messages into local notifications. onMessageReceived either hands off to
 * RandomNotification when a non-blank randomStory value is present, or copies the known data keys
 * into a MyNotification and passes it to showNotification. showNotification builds a MainActivity
 * intent carrying either story extras or a web URL, picks a picture or text style, makes sure the
 * channel exists and posts the notification. downloadBitmap is the blocking image fetch it uses
 * for the large picture.
 */
package in.welnoTec.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.welnoTec.R;
import app.notification.RandomNotification;
import app.story.StoryRepository;
import content.speech.MyNotification;
import dagger.hilt.android.AndroidEntryPoint;
import in.priveFen.notification.LogUtil;
import in.welnoTec.views.MainActivity;
import in.welnoTec.views.ReadActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

@AndroidEntryPoint(FirebaseMessagingService.class)
public class MyFirebaseMessagingService extends Hilt_MyFirebaseMessagingService {

    @Inject
    StoryRepository repository;

    /**
     * Fetches and decodes an image over a blocking HTTP connection; returns null for a URL that
     * URLUtil rejects, for any exception, or when the stream does not decode as a bitmap.
     */
    public static Bitmap downloadBitmap(String strUrl) {
        Bitmap bitmap = null;
        try {
            boolean isValidUrl = URLUtil.isValidUrl(strUrl);

            if (isValidUrl) {
                URL url = new URL(strUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
            }
            return bitmap;
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return bitmap;
    }

    public static void showNotification(MyNotification payload, Context mContext) {

        Random random = new Random();
        // Yields 1000 to 9998 (nextInt gives 0..8998, plus 1000). It is both the PendingIntent
        // request code and the notification id, so each post normally gets its own entry and tap
        // target instead of replacing the previous one.
        int msgId = random.nextInt(8999) + 1000;
        Intent notificationIntent;
        // Row ids above zero open a story: MainActivity reads these extras and forwards them to
        // ReadActivity. A storyId of 0 or below takes the web URL branch.
        if (payload.getStoryId() > 0) {
            notificationIntent = new Intent(mContext, MainActivity.class);
            notificationIntent.putExtra(ReadActivity.tableNameExtra, payload.getTableName());
            notificationIntent.putExtra(ReadActivity.customTitleHindiExtra, payload.getCustomTitleHindi());
            notificationIntent.putExtra(ReadActivity.customStoryHindiExtra, payload.getCustomStoryHindi());
            notificationIntent.putExtra(ReadActivity.customTitleEnglishExtra, payload.getCustomTitleEnglish());
            notificationIntent.putExtra(ReadActivity.customStoryEnglishExtra, payload.getCustomStoryEnglish());
            notificationIntent.putExtra(ReadActivity.tableRowIdExtra, payload.getStoryId());
        } else {
            notificationIntent = new Intent(mContext, MainActivity.class);
            // The URL is forwarded only when it contains http; otherwise a tap just opens
            // MainActivity.
            if (payload.getWebUrl() != null && payload.getWebUrl().contains("http")) {
                notificationIntent.putExtra("webUrl", payload.getWebUrl());
            }
        }
        // NEW_TASK is needed to start an activity from a non-activity context like this service;
        // CLEAR_TOP removes any activities above an existing MainActivity.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, msgId, notificationIntent, PendingIntent.FLAG_ONE_SHOT);


        String channelId = mContext.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A null result here, when nothing decodes for that id, lets the style choice below fall
        // back to the downloaded image.
        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), payload.getIconResId());
        // Concatenating with "" turns a null URL into the text "null". URLUtil rejects that text,
        // so downloadBitmap returns null without connecting. The download runs even when icon is
        // set.
        Bitmap largeImage = downloadBitmap("" + payload.getLargeImageUrl());
        Bitmap appIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(mContext, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(appIcon)
                        .setContentTitle("" + payload.getTitle())
                        .setContentText("" + payload.getSmallText())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(contentIntent);

        NotificationCompat.Style style;
        // Priority: a decodable icon resource wins over the downloaded image; with neither, a
        // BigTextStyle with no extra text is set.
        if (icon != null) {
            style = new NotificationCompat.BigPictureStyle().bigPicture(icon);
            notificationBuilder.setStyle(style);
        } else if (largeImage != null) {
            style = new NotificationCompat.BigPictureStyle().bigPicture(largeImage);
            notificationBuilder.setStyle(style);
        } else {
            style = new NotificationCompat.BigTextStyle();
            notificationBuilder.setStyle(style);
        }
        NotificationManager notificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = "HindiStory";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel again with the same channelId does not reset settings the user
            // changed, so it can run before every notify.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        if (notificationManager != null) {
            notificationManager.notify(msgId, notificationBuilder.build());
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        MyNotification payload = null;
        try {
            // With no data map, payload stays null and nothing is shown.
            if (remoteMessage.getData().size() > 0) {
                Map<String, String> message = remoteMessage.getData();
                LogUtil.logDebug("Notification DATA : " + message.toString(), MyFirebaseMessagingService.class);
                payload = new MyNotification();
                // A non-blank randomStory value skips every other key and returns before
                // showNotification.
                if (message.containsKey("randomStory") && !("" + message.get("randomStory").trim()).isEmpty()) {
                    new RandomNotification(this, repository).createRandomNotification();
                    return;

                }
                if (message.containsKey("webUrl")) {
                    payload.setWebUrl(message.get("webUrl"));
                }
                if (message.containsKey("largeImageUrl")) {
                    payload.setLargeImageUrl(message.get("largeImageUrl"));
                }
                if (message.containsKey("largeText")) {
                    payload.setLargeText(message.get("largeText"));
                }
                if (message.containsKey("smallText")) {
                    payload.setSmallText(message.get("smallText"));
                }
                if (message.containsKey("title")) {
                    payload.setTitle(message.get("title"));
                }
                if (message.containsKey("tableName")) {
                    payload.setTableName(message.get("tableName"));
                }
                if (message.containsKey("customTitleHindi")) {
                    payload.setCustomTitleHindi(message.get("customTitleHindi"));
                }
                if (message.containsKey("customStoryHindi")) {
                    payload.setCustomStoryHindi(message.get("customStoryHindi"));
                }
                if (message.containsKey("customTitleEnglish")) {
                    payload.setCustomTitleEnglish(message.get("customTitleEnglish"));
                }
                if (message.containsKey("customStoryEnglish")) {
                    payload.setCustomStoryEnglish(message.get("customStoryEnglish"));
                }
                if (message.containsKey("storyId")) {
                    // A storyId that is not an integer throws NumberFormatException. The catch
                    // below then drops the whole message without a notification.
                    payload.setStoryId(Integer.parseInt(message.get("storyId")));
                }
            }

            if (payload != null) {
                showNotification(payload, this);
            }

        } catch (Exception e) {
            // Any failure while reading the map or posting is printed and swallowed, so the
            // service keeps running.
            e.printStackTrace();
        }

    }


}
