/*
 * Exercises every notification path under Robolectric: alarm and boot broadcasts, and push
 * messages handed straight to the messaging services of both the priveFen and the older welnoTec
 * packages. Each test triggers the real receiver or service. It then reads what reached the shadow
 * NotificationManager through posted(), and recovers each notification's tap target from its
 * PendingIntent through tapIntent(). Posting can happen in the background, so a test that expects
 * a notification polls with idleUntil, which spins the main looper, instead of checking once.
 */
package `in`.priveFen

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.text.format.DateUtils
import app.database.DataBaseHelper
import com.google.firebase.messaging.RemoteMessage
import content.speech.StoryTile
import `in`.priveFen.mvvm.view.TableTilesActivity
import `in`.priveFen.notification.AlarmReceiver
import `in`.priveFen.notification.MyFirebaseMessagingService
import `in`.priveFen.notification.SampleBootReceiver
import `in`.welnoTec.idle
import `in`.welnoTec.idleUntil
import `in`.welnoTec.utills.StoryDatabase
import `in`.welnoTec.views.MainActivity
import `in`.welnoTec.views.ReadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Application context used for broadcasts, system services and database access.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A throwaway tile with empty fields exists only to call getAllTiles. The resulting names are
     * used to check a notification's table extra and to empty every table in the no-stories test.
     */
    private val tableNames = StoryTile("", "", "", 0).getAllTiles().map { it.tableName }

    /**
     * Reads the shadow manager afresh on every call, so polling lambdas see notifications posted
     * after the call started.
     */
    private fun posted(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The intent the notification would start on tap; last() takes the most recently saved one if
     * the PendingIntent holds several.
     */
    private fun tapIntent(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntents.last()

    /**
     * Builds a data-only message, so the services must route on the data map; with no pairs the
     * map is empty, as in the no-data test.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage.Builder("sender").setData(mapOf(*data)).build()

    /** A random story notification: its text is the story's title and its tap opens that story. */
    private fun assertRandomStory(tableKey: String, rowKey: String, home: Class<*>) {
        // Waits up to 20 seconds because the story is picked and posted off the test's call; fails
        // if nothing arrives in that time.
        assertTrue(idleUntil(seconds = 20) { posted().isNotEmpty() })
        val notification = posted()[0]
        val intent = tapIntent(notification)
        // The tap intent must be explicit and name the expected home screen; !! fails on an
        // implicit intent.
        assertEquals(home.name, intent.component!!.className)
        val table = intent.getStringExtra(tableKey)!!
        // The table name is passed as the failure message, so a bad table shows by name.
        assertTrue(table, table in tableNames)
        // A missing row extra defaults to 0. In that case getStories returns the whole table, two
        // rows per category as DataTest shows, and single() below fails.
        val story = StoryDatabase.getStories(app, table, intent.getIntExtra(rowKey, 0))
        // The notification's body text must be exactly that story's Hindi title.
        assertEquals(story.single().hindiTitle, notification.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test fun alarmPostsARandomStoryThatOpensOnTap() {
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
        assertRandomStory(TableTilesActivity.tableNameKey, TableTilesActivity.tableRowIdKey, TableTilesActivity::class.java)
    }

    /**
     * Empties every category while keeping its columns. Each table is renamed to kept_<name> and
     * recreated from a SELECT whose WHERE 0 matches no row.
     */
    @Test fun alarmPostsNothingWhenTheCategoryHasNoStories() {
        val db = DataBaseHelper.getDatabase(app)
        tableNames.forEach { db.execSQL("ALTER TABLE \"$it\" RENAME TO \"kept_$it\""); db.execSQL("CREATE TABLE \"$it\" AS SELECT * FROM \"kept_$it\" WHERE 0") }
        try {
            app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
            // Here a timeout is the pass: idleUntil returns false when no notification appears
            // within 12 seconds.
            assertFalse(idleUntil(seconds = 12) { posted().isNotEmpty() })
        } finally {
            // Runs even when the assertion fails, so the rows are restored; the empty copy must be
            // dropped first because its name is still taken.
            tableNames.forEach { db.execSQL("DROP TABLE \"$it\""); db.execSQL("ALTER TABLE \"kept_$it\" RENAME TO \"$it\"") }
        }
    }

    /**
     * The older package's receiver is expected to post the same kind of story and open the same
     * newer home.
     */
    @Test fun olderAlarmPostsAStoryToo() {
        app.sendBroadcast(Intent(app, `in`.welnoTec.notification.AlarmReceiver::class.java))
        assertRandomStory(TableTilesActivity.tableNameKey, TableTilesActivity.tableRowIdKey, TableTilesActivity::class.java)
    }

    @Test fun bootRearmsTheAlarmOfBothVersions() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Maps each scheduled alarm's receiver class name to its repeat interval; associate keeps
        // the last alarm if two target the same receiver.
        fun armed() = alarms.scheduledAlarms.associate { shadowOf(it.operation).savedIntent.component!!.className to it.intervalMs }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, SampleBootReceiver::class.java))
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, `in`.welnoTec.notification.SampleBootReceiver::class.java))
        // Lets both receivers finish their main-looper work before the alarms are read.
        idle()
        // Comparing whole maps also proves no third receiver was armed: the newer receiver repeats
        // daily, the older one every three days.
        assertEquals(mapOf(AlarmReceiver::class.java.name to AlarmManager.INTERVAL_DAY,
            `in`.welnoTec.notification.AlarmReceiver::class.java.name to 3 * DateUtils.DAY_IN_MILLIS), armed())
    }

    @Test fun pushMessageRoutesByStoryIdOrWebUrl() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // Story case: table Money, row 2 and a custom Hindi title should all reach the tap intent.
        service.onMessageReceived(message("title" to "T", "smallText" to "S", "tableName" to "Money", "storyId" to "2", "customTitleHindi" to "H"))
        // A URL with storyId 0: the URL should win, with no story extras.
        service.onMessageReceived(message("title" to "W", "webUrl" to "https://example.org", "storyId" to "0"))
        // A URL without a scheme: a notification is still posted, but its tap intent carries no
        // extras at all.
        service.onMessageReceived(message("title" to "N", "webUrl" to "example.org"))
        // Keyed by notification title, so the three messages use distinct titles; a missing one
        // fails at the !! below.
        val byTitle = posted().associate { it.extras.getString(Notification.EXTRA_TITLE) to tapIntent(it) }
        val (story, web, none) = listOf("T", "W", "N").map { byTitle[it]!! }
        // The row id is turned into a string only so all three story extras fit one list
        // comparison.
        assertEquals(listOf("Money", "H", "2"), listOf(story.getStringExtra(TableTilesActivity.tableNameKey),
            story.getStringExtra(TableTilesActivity.customTitleHindiKey), story.getIntExtra(TableTilesActivity.tableRowIdKey, 0).toString()))
        assertEquals("https://example.org", web.getStringExtra("webUrl"))
        // storyId 0 adds no table extra, and the scheme-less URL leaves the tap intent without any
        // extras.
        assertTrue(!web.hasExtra(TableTilesActivity.tableNameKey) && none.extras == null)
    }

    @Test fun pushMessageWithABadIdOrNoDataPostsNothing() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // A storyId of "two" is not a number.
        service.onMessageReceived(message("title" to "T", "storyId" to "two"))
        service.onMessageReceived(message())
        val older = Robolectric.setupService(`in`.welnoTec.notification.MyFirebaseMessagingService::class.java)
        older.onMessageReceived(message("title" to "T", "storyId" to "two"))
        // A randomStory value that is only spaces.
        older.onMessageReceived(message("randomStory" to "  "))
        // Of the four messages, exactly one posts, and its tap must open the older MainActivity.
        // So the newer service posts nothing for either its bad-id message or its empty message.
        assertEquals(1, posted().size)
        assertEquals(MainActivity::class.java.name, tapIntent(posted()[0]).component!!.className)
    }

    @Test fun pushRandomStoryPostsARandomStory() {
        // With randomStory set, the given title is not used; the text check in assertRandomStory
        // expects the story's title instead.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(message("randomStory" to "yes", "title" to "ignored"))
        assertRandomStory(TableTilesActivity.tableNameKey, TableTilesActivity.tableRowIdKey, TableTilesActivity::class.java)
    }

    @Test fun olderPushMessageOpensTheOlderHome() {
        val older = Robolectric.setupService(`in`.welnoTec.notification.MyFirebaseMessagingService::class.java)
        older.onMessageReceived(message("title" to "T", "tableName" to "Sport", "storyId" to "1"))
        older.onMessageReceived(message("title" to "W", "webUrl" to "https://example.org"))
        // Sorting by title puts "T" before "W", which fixes the order of the destructured pair.
        val (story, web) = posted().sortedBy { it.extras.getString(Notification.EXTRA_TITLE) }.map { tapIntent(it) }
        assertEquals(MainActivity::class.java.name, story.component!!.className)
        // The older path uses ReadActivity's extra keys and passes the row id as an Int.
        assertEquals(listOf("Sport", 1), listOf(story.getStringExtra(ReadActivity.tableNameExtra), story.getIntExtra(ReadActivity.tableRowIdExtra, 0)))
        assertEquals("https://example.org", web.getStringExtra("webUrl"))
    }
}
