/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived copies known
 * data keys into a MyNotification, or hands off to RandomNotification when randomStory is set,
 * then calls showNotification. showNotification builds a TableTilesActivity intent, wraps it
 * through createPendingIntent with a random id used as both request code and notification id,
 * picks a picture or text style (possibly downloading an image), ensures the channel exists and
 * posts. The companion functions keep no state and need only a Context.
 */
package `in`.priveFen.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import android.webkit.URLUtil
import androidx.core.app.NotificationCompat
import app.notification.RandomNotification
import app.story.StoryRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import content.speech.MyNotification
import dagger.hilt.android.AndroidEntryPoint
import `in`.welnoTec.R
import `in`.priveFen.mvvm.view.TableTilesActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random
import javax.inject.Inject

@AndroidEntryPoint(FirebaseMessagingService::class)
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {

    @Inject
    lateinit var repository: StoryRepository

    companion object {

        /**
         * Fetches and decodes an image over HTTP, blocking the calling thread, and returns null
         * for an invalid or null URL, any I/O failure, or data BitmapFactory cannot decode.
         */
        fun downloadBitmap(stringUrl: String?): Bitmap? {
            return try {
                // Rejects null and strings without a recognised scheme before any connection is
                // opened.
                if (!URLUtil.isValidUrl(stringUrl)) return null
                val url = URL(stringUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                connection.inputStream.use { BitmapFactory.decodeStream(it) }.also { connection.disconnect() }
            } catch (exception: Exception) {
                LogUtil.logException(exception)
                null
            }
        }

        /**
         * Builds a PendingIntent that opens intent; from API 23 it goes through a TaskStackBuilder
         * so the activity's declared parent stack is recreated behind it, while older releases get
         * a plain activity PendingIntent without that stack.
         */
        fun createPendingIntent(
            context: Context,
            requestCode: Int,
            intent: Intent,
            flags: Int
        ): PendingIntent {
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntentWithParentStack(intent)

            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is
                    // added to the caller's flags, e.g. FLAG_ONE_SHOT becomes FLAG_ONE_SHOT or
                    // FLAG_MUTABLE.
                    stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_MUTABLE or flags)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    stackBuilder.getPendingIntent(requestCode, flags)
                }

                else -> {
                    PendingIntent.getActivity(context, requestCode, intent, flags)
                }
            }
        }

        fun showNotification(myNotification: MyNotification, context: Context) {
            // nextInt(8999) yields 0..8998, so ids fall in 1000..9998; the same value is the
            // PendingIntent request code, keeping each notification's intent separate unless two
            // draws collide.
            val notificationId = Random().nextInt(8999) + 1000

            // A positive storyId opens TableTilesActivity on that story with its table name and
            // custom texts; any other value opens it with at most a webUrl extra.
            val intent = when {
                myNotification.getStoryId() > 0 -> {
                    Intent(context, TableTilesActivity::class.java).apply {
                        putExtra(
                            TableTilesActivity.tableNameKey,
                            myNotification.getTableName()
                        )
                        putExtra(
                            TableTilesActivity.customTitleHindiKey,
                            myNotification.getCustomTitleHindi()
                        )
                        putExtra(
                            TableTilesActivity.customStoryHindiKey,
                            myNotification.getCustomStoryHindi()
                        )
                        putExtra(
                            TableTilesActivity.customTitleEngKey,
                            myNotification.getCustomTitleEnglish()
                        )
                        putExtra(
                            TableTilesActivity.customStoryEnglishKey,
                            myNotification.getCustomStoryEnglish()
                        )
                        putExtra(
                            TableTilesActivity.tableRowIdKey,
                            myNotification.getStoryId()
                        )
                    }
                }

                else -> {
                    Intent(context, TableTilesActivity::class.java).apply {
                        val webUrl = myNotification.getWebUrl()
                        // Only values starting with "http" are passed on; null or other values
                        // leave the intent without a webUrl extra.
                        if (webUrl != null && webUrl.startsWith("http")) {
                            putExtra(
                                "webUrl",
                                webUrl
                            )
                        }
                    }
                }
            }

            // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TOP removes
            // activities above an existing TableTilesActivity in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // FLAG_ONE_SHOT lets the intent be sent only once, so tapping works a single time.
            val pendingIntent = createPendingIntent(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT
            )

            val channelId = context.getString(R.string.default_notification_channel_id)
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // decodeResource returns null when the id does not name a decodable image, letting the
            // style choice below fall through to the downloaded picture.
            val customIcon = BitmapFactory.decodeResource(
                context.resources,
                myNotification.getIconResId()
            )
            // The template turns a null URL into the text "null", which fails isValidUrl, so no
            // download is tried; otherwise the network fetch finishes before the notification is
            // posted.
            val largePictureIcon = downloadBitmap("${myNotification.getLargeImageUrl()}")
            val appIcon = BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.ic_launcher
            )

            val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setLargeIcon(appIcon)
                .setContentTitle("${myNotification.getTitle()}")
                .setContentText("${myNotification.getSmallText()}")
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent)

            // Style priority: the bundled resource image, then the downloaded image, then a
            // BigTextStyle.
            notificationBuilder.setStyle(
                when {
                    customIcon != null -> {
                        NotificationCompat.BigPictureStyle().bigPicture(customIcon)
                    }

                    largePictureIcon != null -> {
                        NotificationCompat.BigPictureStyle().bigPicture(largePictureIcon)
                    }

                    else -> {
                        NotificationCompat.BigTextStyle()
                    }
                }
            )

            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Re-creating a channel with an existing id keeps the user's settings, so running
                // this on every notification only makes sure the channel exists before notify.
                val channel = NotificationChannel(
                    channelId,
                    "HindiStory",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                manager.createNotificationChannel(channel)
            }

            // Because ids are random, each message adds a new notification rather than replacing
            // the previous one, except on a collision.
            manager.notify(notificationId, notificationBuilder.build())
        }

    }

    /**
     * Only the data payload is read; a message with no data leaves myNotification null and nothing
     * is shown. Any exception, e.g. a non-numeric storyId failing toInt, is caught and printed,
     * and no notification is posted.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.d("MyFirebaseMsgService", "From: ${remoteMessage.from}")

        var myNotification: MyNotification? = null
        try {

            // Check if message contains a data payload.
            if (remoteMessage.data.isNotEmpty()) {
                val dataMap: Map<String, String> = remoteMessage.data

                LogUtil.logError(
                    "Notification DATA : $dataMap",
                    MyFirebaseMessagingService::class.java
                )
                myNotification = MyNotification()

                if (dataMap.containsKey("randomStory"))
                    // Any randomStory value that is not blank after trimming spaces and control
                    // characters, e.g. "1", switches to a random-story notification and returns,
                    // so the other keys are ignored.
                    if (("" + dataMap["randomStory"]!!.trim { it <= ' ' }).isNotEmpty()) {
                        RandomNotification(this, repository).createRandomNotification()
                        return
                    }

                // Each key is copied only when present, so absent fields keep MyNotification's
                // initial values.
                if (dataMap.containsKey("webUrl"))
                    myNotification.setWebUrl(dataMap["webUrl"]!!)
                if (dataMap.containsKey("largeImageUrl"))
                    myNotification.setLargeImageUrl(dataMap["largeImageUrl"]!!)
                if (dataMap.containsKey("largeText"))
                    myNotification.setLargeText(dataMap["largeText"]!!)
                if (dataMap.containsKey("smallText"))
                    myNotification.setSmallText(dataMap["smallText"]!!)
                if (dataMap.containsKey("title"))
                    myNotification.setTitle(dataMap["title"]!!)

                val tableNameKey = "tableName"
                if (dataMap.containsKey(tableNameKey))
                    myNotification.setTableName(dataMap[tableNameKey]!!)

                val customTitleHindiKey = "customTitleHindi"
                if (dataMap.containsKey(customTitleHindiKey))
                    myNotification.setCustomTitleHindi(dataMap[customTitleHindiKey]!!)

                val customStoryHindiKey = "customStoryHindi"
                if (dataMap.containsKey(customStoryHindiKey))
                    myNotification.setCustomStoryHindi(dataMap[customStoryHindiKey]!!)

                val customTitleEnglishKey = "customTitleEnglish"
                if (dataMap.containsKey(customTitleEnglishKey))
                    myNotification.setCustomTitleEnglish(dataMap[customTitleEnglishKey]!!)

                val customStoryEnglishKey = "customStoryEnglish"
                if (dataMap.containsKey(customStoryEnglishKey))
                    myNotification.setCustomStoryEnglish(dataMap[customStoryEnglishKey]!!)

                val storyIdKey = "storyId"
                if (dataMap.containsKey(storyIdKey))
                    // toInt throws NumberFormatException for text like "12a", which the outer
                    // catch absorbs, so that message posts nothing.
                    myNotification.setStoryId(dataMap[storyIdKey]!!.toInt())

            }

            if (myNotification != null)
                showNotification(myNotification, this)

        } catch (exception: Exception) {
            exception.printStackTrace()
        }


    }

}
