/*
 * Acts as the home screen. It shows the table tiles fragment, schedules an alarm through
 * SampleBootReceiver and subscribes the device to a messaging topic on a background thread. On a
 * fresh start it acts on two optional extras: it opens a web link, and it forwards a table name
 * with custom texts to StoryReadActivity. Back presses lead to an exit dialog instead of closing
 * the screen.
 */
package `in`.priveFen.mvvm.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.messaging.FirebaseMessaging
import content.speech.StoryTile
import dagger.hilt.android.AndroidEntryPoint
import databinding.LayoutBinding
import `in`.welnoTec.R
import `in`.priveFen.notification.LogUtil
import `in`.priveFen.notification.SampleBootReceiver

@AndroidEntryPoint(AppCompatActivity::class)
class TableTilesActivity: Hilt_TableTilesActivity() {


    /**
     * Extra names shared with StoryReadActivity.startWithTile and with the incoming intents read
     * in onCreate.
     */
    companion object {
         val tableNameKey: String = "KEY_TABLE_NAME"
        val customTitleHindiKey: String = "KEY_CUSTOM_TITLE_HINDI"
        val customTitleEngKey: String = "KEY_CUSTOM_TITLE_ENG"
        val customStoryHindiKey: String = "KEY_CUSTOM_STORY_HINDI"
        val customStoryEnglishKey: String = "KEY_CUSTOM_STORY_ENGLISH"
        val tableRowIdKey: String = "KEY_TABLE_ROW_ID"
    }

    override fun onBackPressed() {
        // Back never finishes the activity directly: only the positive button calls finish, while
        // the other two buttons open the store and leave this screen running.
        AlertDialog.Builder(this)
            .setPositiveButton(getString(R.string.exit)
            ) { dialog, which ->
                dialog.dismiss()
                finish()
            }
            .setNegativeButton(getString(R.string.action_more_apps),
                DialogInterface.OnClickListener { dialog, which ->
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=ExamplePublisher")
                        )
                    )
                    dialog.dismiss()
                })
            .setNeutralButton(getString(R.string.action_rate_us),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(StoryReadFragment.playStoreLink)
                        )
                    )
                })
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutBinding = LayoutBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)
        val fm = supportFragmentManager
        fm.beginTransaction()
            .replace(
                R.id.frame_layout,
                TableTilesFragment.create()
            )
            .commit()

        SampleBootReceiver.scheduleAlarm(this)

        // The topic depends on the banner string resource. When it ends with the literal compared
        // here, ignoring case, the device joins the test topic; otherwise it joins the live one.
        Thread {
            if (getString(R.string.bhasan_list_banner).endsWith(
                    "ca-app-pub-3940256099942544/6300978111",
                    true
                )
            ) {
                FirebaseMessaging.getInstance()
                    .subscribeToTopic("test_jetpack");
                LogUtil.logDebug("Test topic", TableTilesActivity::class.java)
            } else {
                LogUtil.logDebug("Live topic", TableTilesActivity::class.java)
                FirebaseMessaging.getInstance()
                    .subscribeToTopic("welnoTec")
            }
        }.start()


        // A recreated activity (savedInstanceState set) has handled these extras already.
        if (intent != null && savedInstanceState == null) {
            if (intent.hasExtra("webUrl")) {
                // Prefixing an empty string turns a null extra into the text null, which parses to
                // a Uri without a scheme and so opens nothing.
                var url=""+intent.getStringExtra("webUrl")
                val webUri = Uri.parse(url.trim())
                val scheme = webUri.scheme
                // Only http and https links are opened, compared ignoring case, and equals on a
                // null scheme returns false; a value with surrounding spaces and an HTTPS scheme
                // is trimmed and opened.
                if (scheme.equals("http", true) || scheme.equals("https", true)) {
                    startActivity(Intent(Intent.ACTION_VIEW,webUri))
                }
            }
            // This check is independent of the web link, so an intent that carries both opens the
            // link first and then the story.
            if (intent.hasExtra(tableNameKey)) {

                val tableName = intent.getStringExtra(tableNameKey)
                val customTitleHindi = intent.getStringExtra(customTitleHindiKey)
                val customStoryHindi = intent.getStringExtra(customStoryHindiKey)
                val customTitleEng = intent.getStringExtra(customTitleEngKey)
                val customStoryEng = intent.getStringExtra(customStoryEnglishKey)

                // Only the table name and the custom texts are known here; the other tile fields
                // get empty strings and zero.
                val storyTile = StoryTile(tableName, "", "", 0)
                storyTile.customTitleHindi = customTitleHindi
                storyTile.customStoryHindi = customStoryHindi
                storyTile.customTitleEnglish = customTitleEng
                storyTile.customStoryEnglish = customStoryEng
                var rowId = 0
                // Without the row id extra, 0 is passed on.
                if (intent.hasExtra(tableRowIdKey)) {
                    rowId = intent.getIntExtra(tableRowIdKey, 0)
                }
                StoryReadActivity.startWithTile(this, storyTile, rowId)

            }
        }

    }


}
