/*
 * Drives the newer priveFen screens end to end in Robolectric: the category home, its back dialog
 * and notification routing, the story list, the reader with its menu, option dialogs and
 * text-to-speech, and the FAQ list. Activities are built through Robolectric controllers with
 * setup(), and list rows are laid out with row(). Navigation is checked by taking the next started
 * intent from an activity's shadow, which removes that intent from the queue, so successive reads
 * see successive launches. Reader tests go through tapMenu and then the option dialog it opens.
 * They check both the views and what a fresh StorySettingsStore reads back from the "BhasanReader"
 * preferences.
 */
package `in`.priveFen

import android.app.AlarmManager
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.database.StorySettingsStore
import content.speech.SpeechItem
import content.speech.StoryTile
import `in`.priveFen.mvvm.view.FaqActivity
import `in`.priveFen.mvvm.view.StoryListFragment
import `in`.priveFen.mvvm.view.StoryListActivity
import `in`.priveFen.mvvm.view.StoryReadActivity
import `in`.priveFen.mvvm.view.StoryReadFragment
import `in`.priveFen.mvvm.view.TableTilesActivity
import `in`.welnoTec.R
import `in`.welnoTec.idle
import `in`.welnoTec.idleUntil
import `in`.welnoTec.row
import `in`.welnoTec.utills.StoryDatabase
import `in`.welnoTec.viewsOf
import java.util.Locale
import menu.MenuDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Row 1 of the Welcome table; it is both the story the reader opens and the source of the
     * expected texts.
     */
    private val welcome = StoryDatabase.getStories(app, "Welcome", 1)[0]

    /**
     * The default intent has no extras; tests pass their own intent to add notification extras.
     */
    private fun home(intent: Intent = Intent(app, TableTilesActivity::class.java)) =
        Robolectric.buildActivity(TableTilesActivity::class.java, intent).setup().get()

    /**
     * Opens the reader on the welcome story under "NEW_OBJECT". It waits for the English list's
     * adapter because the lines arrive after setup. The wait's result is ignored, so a timeout
     * only surfaces in later assertions.
     */
    private fun reader(): StoryReadActivity {
        val intent = Intent(app, StoryReadActivity::class.java).putExtra("NEW_OBJECT", welcome)
        val activity = Robolectric.buildActivity(StoryReadActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<RecyclerView>(R.id.englishRecycler).adapter != null }
        return activity
    }

    /**
     * A new store over the same preferences on every call, so each read reflects what was last
     * saved.
     */
    private fun settings() = app.getSharedPreferences("BhasanReader", Context.MODE_PRIVATE).let { StorySettingsStore(it.edit(), it).getSettings() }

    /** Opens the reader's menu dialog and taps the item at [position]. */
    private fun tapMenu(activity: StoryReadActivity, position: Int) {
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        // The menu dialog fragment is added after the click, so the test waits for its tag before
        // looking it up.
        idleUntil { activity.supportFragmentManager.findFragmentByTag(MenuDialogFragment.TAG) != null }
        val menu = activity.supportFragmentManager.findFragmentByTag(MenuDialogFragment.TAG) as DialogFragment
        // The first ListView under the dialog's window is taken as the menu list.
        val list = viewsOf<ListView>(menu.dialog!!.window!!.decorView)[0]
        // performItemClick needs a row view, so one is built from the adapter for that position;
        // the position also serves as the row id.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        // Runs what the click posted, such as showing the option dialog.
        idle()
    }

    /**
     * Looks the button up in the most recently shown dialog, which is the option dialog the last
     * tapMenu opened.
     */
    private fun optionsButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<Button>(id)

    @Test fun homeShowsTheCategoriesArmsTheAlarmAndATileOpensItsSpeeches() {
        val activity = home()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The grid fills after setup, so this waits until all 26 tiles are bound.
        assertTrue(idleUntil { grid.adapter?.itemCount == 26 })
        assertEquals("स्वागत पर भाषण", grid.row(0).findViewById<TextView>(R.id.title).text)
        // Opening home arms a daily repeating alarm; !! fails if nothing is scheduled.
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.intervalMs)
        // Row 1 must open the story list and pass its tile, table environment_speech, under
        // StoryListFragment.key().
        grid.row(1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StoryListActivity::class.java.name, next.component!!.className)
        assertEquals("environment_speech", next.getParcelableExtra<StoryTile>(StoryListFragment.key())!!.tableName)
    }

    @Test fun homeBackDialogButtons() {
        val activity = home()
        // Each back press shows a fresh dialog, read back as the latest one. The neutral button
        // opens the store link, the negative one a developer page, and the positive one finishes
        // the activity.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(StoryReadFragment.playStoreLink, shadowOf(activity).nextStartedActivity.dataString)
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains("developer?id="))
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test fun homeRoutesNotificationExtras() {
        val web = Robolectric.buildActivity(TableTilesActivity::class.java,
            Intent(app, TableTilesActivity::class.java).putExtra("webUrl", " https://example.org/x ")).setup()
        // The URL is trimmed of its surrounding spaces before being opened.
        assertEquals("https://example.org/x", shadowOf(web.get()).nextStartedActivity.dataString)
        // A recreated activity starts nothing, so the link is not opened again.
        assertEquals(null, shadowOf(web.recreate().get()).nextStartedActivity)
        val ftp = home(Intent(app, TableTilesActivity::class.java).putExtra("webUrl", "ftp://example.org"))
        // An ftp URL is not opened.
        assertEquals(null, shadowOf(ftp).nextStartedActivity)
        // The table extra arrives as a String here, but the reader is started with a StoryTile
        // under the same key.
        val story = home(Intent(app, TableTilesActivity::class.java).putExtra(TableTilesActivity.tableNameKey, "Money")
            .putExtra(TableTilesActivity.tableRowIdKey, 2))
        val next = shadowOf(story).nextStartedActivity
        assertEquals(StoryReadActivity::class.java.name, next.component!!.className)
        assertEquals("Money", next.getParcelableExtra<StoryTile>(TableTilesActivity.tableNameKey)!!.tableName)
        assertEquals(2, next.getIntExtra(TableTilesActivity.tableRowIdKey, 0))
    }

    @Test fun storyListShowsTheCategoryAndATapOpensTheReader() {
        val tile = StoryTile("Sport", "खेल पर भाषण", "Speech on Sport", 0)
        val activity = Robolectric.buildActivity(StoryListActivity::class.java,
            Intent(app, StoryListActivity::class.java).putExtra(StoryListFragment.key(), tile)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The Sport category has two speeches; the test waits for both rows to be bound.
        assertTrue(idleUntil { list.adapter?.itemCount == 2 })
        assertEquals("खेल पर छोटा भाषण", list.row(0).findViewById<TextView>(R.id.title).text)
        list.row(1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StoryReadActivity::class.java.name, next.component!!.className)
        // Tapping row 1 passes the speech with id 2 under "NEW_OBJECT".
        assertEquals(2, next.getParcelableExtra<SpeechItem>("NEW_OBJECT")!!.id)
    }

    @Test fun readerShowsBothLanguagesInTheirLists() {
        val activity = reader()
        // Both lists fill asynchronously, so the Hindi one is awaited as well as the English one.
        assertTrue(idleUntil { activity.findViewById<RecyclerView>(R.id.hindiRecycler).adapter != null })
        assertEquals(welcome.hindiTitle, activity.supportActionBar!!.title)
        assertEquals("Respected guests and dear friends,", (activity.findViewById<RecyclerView>(R.id.englishRecycler).row(0) as TextView).text)
        assertEquals("आदरणीय अतिथिगण और प्रिय साथियों,", (activity.findViewById<RecyclerView>(R.id.hindiRecycler).row(0) as TextView).text)
        // The English pane starts hidden while both lists are still filled.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.englishLayout).visibility)
    }

    /**
     * A notification-style start: a tile under tableNameKey plus a row id. The title is awaited
     * because the row loads after setup.
     */
    @Test fun readerOpensTheRowOfANotificationTile() {
        val intent = Intent(app, StoryReadActivity::class.java)
            .putExtra(TableTilesActivity.tableNameKey, StoryTile("Money", "", "", 0)).putExtra(TableTilesActivity.tableRowIdKey, 2)
        val activity = Robolectric.buildActivity(StoryReadActivity::class.java, intent).setup().get()
        val second = StoryDatabase.getStories(app, "Money", 2)[0]
        assertTrue(idleUntil { activity.supportActionBar?.title == second.hindiTitle })
        assertEquals(second.englishTitle, activity.supportActionBar!!.subtitle)
    }

    @Test fun readerLanguageModesAreShownAndStored() {
        val activity = reader()
        val english = activity.findViewById<View>(R.id.englishLayout)
        val hindi = activity.findViewById<View>(R.id.hindiLayout)
        // Each triple gives a button, the number it should store, and the visibility of the
        // English and Hindi panes. The loop ends on the Hindi button, leaving only Hindi shown.
        for ((button, mode, visible) in listOf(Triple(R.id.englishButton, 2, listOf(View.VISIBLE, View.GONE)),
            Triple(R.id.bothButton, 3, listOf(View.VISIBLE, View.VISIBLE)), Triple(R.id.hindiButton, 1, listOf(View.GONE, View.VISIBLE)))) {
            // Menu position 1 opens the language option dialog.
            tapMenu(activity, 1)
            optionsButton(button).performClick()
            // The chosen mode is read back through the lineSpacing setting: Hindi 1, English 2,
            // both 3.
            assertEquals(mode, settings().lineSpacing)
            assertEquals(visible, listOf(english.visibility, hindi.visibility))
        }
    }

    @Test fun readerCopiesAndSharesWithTitleAndFooter() {
        val activity = reader()
        // Position 5 copies; the Hindi button limits the copy to Hindi.
        tapMenu(activity, 5)
        optionsButton(R.id.hindiButton).performClick()
        val copied = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copy must start, after leading whitespace, with the Hindi title in asterisks and a
        // newline, and contain the Hindi story with its lines joined by newlines.
        assertTrue(copied, copied.trimStart().startsWith("*${welcome.hindiTitle}*\n") && copied.contains(welcome.hindiStory.lines().joinToString("\n")))
        assertTrue(copied.endsWith(StoryReadFragment.playStoreLink) && !copied.contains(welcome.englishStory))
        // Position 6 shares, here in both languages.
        tapMenu(activity, 6)
        optionsButton(R.id.bothButton).performClick()
        // The share goes through a chooser, so the text sits in the Intent nested under
        // EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val order = listOf(welcome.hindiTitle, welcome.hindiStory.lines()[0], welcome.englishTitle, welcome.englishStory.lines()[0], StoryReadFragment.playStoreLink)
        // The left side keeps any -1 from a missing piece and the right side drops it, so both
        // sides match only if all five pieces are present and in order. For example, indexes 0,
        // 40, 300, 340, 900 pass, while an English title before the Hindi story would not.
        assertEquals(order.map { shared.indexOf(it) }.sorted(), order.map { shared.indexOf(it) }.filter { it >= 0 })
    }

    @Test fun readerTextSizeAndColoursAreStored() {
        val activity = reader()
        tapMenu(activity, 2)
        // Setting progress fires the seek bar's listener, so textSize 20 is stored at once.
        viewsOf<SeekBar>(ShadowDialog.getLatestDialog().window!!.decorView)[0].progress = 20
        assertEquals(20, settings().textSize)
        tapMenu(activity, 3)
        // The colour picker is a child fragment of the reader fragment, tagged "Change Color".
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<StoryReadFragment>()[0].childFragmentManager.findFragmentByTag("Change Color") as DialogFragment
        idleUntil { picker.dialog != null }
        // Sets the first bar to 255 and every other bar to 0, which must store and show pure red.
        viewsOf<SeekBar>(picker.dialog!!.window!!.decorView).forEachIndexed { i, bar -> bar.progress = if (i == 0) 255 else 0 }
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Color.RED, settings().textColor)
        val line = activity.findViewById<RecyclerView>(R.id.hindiRecycler).row(0) as TextView
        assertEquals(Color.RED, line.currentTextColor)
    }

    @Test fun readerMenuOpensRateMoreAppsAndFaq() {
        val activity = reader()
        // Positions 7, 8 and 9 open the store link, the developer page and the FAQ screen.
        tapMenu(activity, 7)
        assertEquals(StoryReadFragment.playStoreLink, shadowOf(activity).nextStartedActivity.dataString)
        tapMenu(activity, 8)
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains("developer?id="))
        tapMenu(activity, 9)
        assertEquals(FaqActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test fun readerSpeaksEachLanguageOnceOrSaysHindiIsMissing() {
        val activity = reader()
        // Opens the speaker dialog, picks a language and fires onInit with SUCCESS by hand, since
        // the shadow does not call it.
        fun speak(button: Int): TextToSpeech {
            shadowOf(activity).clickMenuItem(R.id.action_speaker)
            ShadowDialog.getLatestDialog().findViewById<Button>(button).performClick()
            return ShadowTextToSpeech.getLastTextToSpeechInstance().also { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
        }
        val missing = speak(R.id.hindi)
        // Hindi is not yet available, so nothing is spoken.
        assertEquals(null, shadowOf(missing).lastSpokenText)
        ShadowTextToSpeech.addLanguageAvailability(Locale("hi"))
        val hindi = speak(R.id.hindi)
        // Choosing again builds a new engine and shuts the previous one down; the whole Hindi
        // story is spoken as a single utterance.
        assertTrue(shadowOf(missing).isShutdown)
        assertEquals(listOf(welcome.hindiStory), shadowOf(hindi).spokenTextList)
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)
        val english = speak(R.id.english)
        assertTrue(shadowOf(hindi).isShutdown)
        assertEquals(listOf(welcome.englishStory), shadowOf(english).spokenTextList)
    }

    @Test fun faqListsTheQuestions() {
        val activity = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, list.adapter!!.itemCount)
        // The first question is read from the standard text1 view of its row.
        assertEquals("Have some issue with content ?", list.row(0).findViewById<TextView>(android.R.id.text1).text)
    }
}
