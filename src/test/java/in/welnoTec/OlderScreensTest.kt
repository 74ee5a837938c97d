/*
 * Exercises the older welnoTec screens: MainActivity's grid and notification routing,
 * StoryListActivity's interstitial gating and offline toast, ReadActivity's pager, banner and
 * custom-story fallback, and the FAQ list. storyList() sets the static adCounter by reflection
 * before every list test, so click gating starts from the same count each time. The private
 * pendingStory field is read the same way to see which story waits on an interstitial. Launches
 * are read from the activity shadow, which removes each intent as it is read.
 */
package `in`.welnoTec

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdView
import content.speech.SpeechItem
import content.speech.StoryTile
import `in`.priveFen.mvvm.view.StoryReadFragment
import `in`.welnoTec.views.FaqActivity
import `in`.welnoTec.views.MainActivity
import `in`.welnoTec.views.ReadActivity
import `in`.welnoTec.views.StoryListActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val welcome = StoryTile("Welcome", "स्वागत पर भाषण", "Speech on Welcome", 0)

    private fun storyList(): StoryListActivity {
        // adCounter is static, so it is set on the class itself (null receiver) rather than on an
        // activity.
        StoryListActivity::class.java.getDeclaredField("adCounter").apply { isAccessible = true }.setInt(null, 5)
        val intent = Intent(app, StoryListActivity::class.java).putExtra(ReadActivity.tableNameExtra, welcome)
        val activity = Robolectric.buildActivity(StoryListActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { activity.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 2 })
        return activity
    }

    private fun read(tile: StoryTile): ViewPager {
        val intent = Intent(app, ReadActivity::class.java).putExtra(ReadActivity.tableNameExtra, tile)
        val activity = Robolectric.buildActivity(ReadActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.container)
        // The pager's adapter is set after setup, so the test waits for it.
        idleUntil { pager.adapter != null }
        return pager
    }

    @Test fun homeGridOpensTheOlderStoryList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(26, grid.adapter!!.itemCount)
        grid.row(2).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StoryListActivity::class.java.name, next.component!!.className)
        // Row 2 passes the tile for table Dicipline, keyed by ReadActivity.tableNameExtra.
        assertEquals("Dicipline", next.getParcelableExtra<StoryTile>(ReadActivity.tableNameExtra)!!.tableName)
    }

    @Test fun homeOpensTheStoryAndTheLinkOfANotification() {
        val intent = Intent(app, MainActivity::class.java).putExtra("webUrl", "https://example.org")
            .putExtra(ReadActivity.tableNameExtra, "Sport").putExtra(ReadActivity.tableRowIdExtra, 2)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        // Both launches are taken and sorted by action, with null as "", so the explicit
        // ReadActivity intent comes first and the URL intent second.
        val (story, web) = listOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity).sortedBy { it.action ?: "" }
        // Recreating the activity starts nothing again.
        assertEquals(null, shadowOf(controller.recreate().get()).nextStartedActivity)
        assertEquals("https://example.org", web.dataString)
        assertEquals(ReadActivity::class.java.name, story.component!!.className)
        assertEquals(listOf("Sport", 2), listOf(story.getParcelableExtra<StoryTile>(ReadActivity.tableNameExtra)!!.tableName,
            story.getIntExtra(ReadActivity.tableRowIdExtra, 0)))
    }

    @Test fun storyListOpensEverySecondStoryThroughTheInterstitial() {
        val activity = storyList()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("स्वागत पर छोटा भाषण", list.row(0).findViewById<TextView>(R.id.title).text)
        val pending = StoryListActivity::class.java.getDeclaredField("pendingStory").apply { isAccessible = true }
        list.row(0).performClick()
        // The first tap leaves nothing pending.
        assertEquals(null, pending.get(activity))
        list.row(1).performClick()
        // The second tap holds speech 2 as pending.
        assertEquals(2, (pending.get(activity) as SpeechItem).id)
        val opened = listOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity)
        // Both speeches end up started, in either order, hence the sort.
        assertEquals(listOf(1, 2), opened.map { it.getIntExtra(ReadActivity.tableRowIdExtra, 0) }.sorted())
        assertEquals(ReadActivity::class.java.name, opened[1].component!!.className)
    }

    @Test fun storyListOpensTheStoryWhenTheInterstitialHasExpired() {
        val activity = storyList()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.row(0).performClick()
        // Advances the main looper by two hours before the second tap, and the story must still
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2))
        list.row(1).performClick()
        val opened = listOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity)
        assertEquals(listOf(1, 2), opened.map { it.getIntExtra(ReadActivity.tableRowIdExtra, 0) }.sorted())
    }

    @Test fun storyListOfflineShowsTheToastInstead() {
        val activity = storyList()
        // With no active network, a tap starts nothing and shows the custom toast.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.findViewById<RecyclerView>(R.id.recyclerView).row(0).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.custom_toast_message)
        assertEquals("Please enable Internet to support app and us..", message.text)
    }

    @Test fun readerPagesThroughTheCategory() {
        val pager = read(welcome)
        assertEquals(2, pager.adapter!!.count)
        // Measure and layout let the pager create its page fragments.
        pager.measure(1080, 1920)
        pager.layout(0, 0, 1080, 1920)
        idle()
        val page = (pager.context as ReadActivity).supportFragmentManager.fragments.filterIsInstance<StoryReadFragment>().first()
        assertEquals("स्वागत पर छोटा भाषण", page.requireView().findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test fun readerReleasesItsBannerWithTheScreen() {
        val intent = Intent(app, ReadActivity::class.java).putExtra(ReadActivity.tableNameExtra, welcome)
        val controller = Robolectric.buildActivity(ReadActivity::class.java, intent).setup()
        val banner = controller.get().findViewById<FrameLayout>(R.id.ad_view_container).getChildAt(0) as AdView
        assertEquals("Ad", banner.text.toString())
        // After the full lifecycle ends, the banner's text is cleared.
        controller.pause().stop().destroy()
        assertEquals("", banner.text.toString())
    }

    @Test fun readerFallsBackToTheCustomStory() {
        val custom = StoryTile("no_such_table", "", "", 0)
        custom.customTitleHindi = "शीर्षक"
        custom.customStoryHindi = "कहानी"
        val pager = read(custom)
        // An unknown table with custom Hindi fields yields one page carrying the custom story.
        assertEquals(1, pager.adapter!!.count)
        val page = (pager.adapter as ReadActivity.StoryPagerAdapter).getItem(0)
        assertEquals("कहानी", page.requireArguments().getParcelable<SpeechItem>("NEW_OBJECT")!!.hindiStory)
    }

    @Test fun faqListsTheQuestions() {
        val activity = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
