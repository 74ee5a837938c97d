/*
 * Checks the data layer under Robolectric: the bundled story database reached through the
 * application class, the query rules of StoryDatabase.getStories, the round trip of reader
 * settings through the "BhasanReader" preferences, and how StoryRepository publishes results. A
 * row id of 0 returns the whole table, a known id returns only that row, and an unknown id or
 * table returns an empty list.
 */
package `in`.welnoTec

import android.content.Context
import app.database.DataBaseHelper
import app.database.StorySettingsStore
import app.story.StoryRepository
import content.speech.ReaderStyle
import content.speech.StoryTile
import `in`.welnoTec.utills.MyApplication
import `in`.welnoTec.utills.StoryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test fun firstStartCopiesTheDatabaseAndEveryCategoryListsItsSpeeches() {
        // The test application must be MyApplication, so its startup work runs before any query.
        assertTrue(app is MyApplication)
        for (tile in StoryTile("", "", "", 0).getAllTiles()) {
            val stories = StoryDatabase.getStories(app, tile.tableName, 0)
            // Row id 0 lists the whole table; every category holds exactly two speeches.
            assertEquals(tile.tableName, 2, stories.size)
            assertTrue(stories[0].hindiStory.isNotBlank() && stories[0].englishTitle.isNotBlank())
        }
    }

    @Test fun storyQueryRules() {
        assertEquals(listOf(2), StoryDatabase.getStories(app, "Money", 2).map { it.id })
        assertEquals(0, StoryDatabase.getStories(app, "Money", 99).size)
        assertEquals(0, StoryDatabase.getStories(app, "no_such_table", 0).size)
    }

    @Test fun readerSettingsAreKeptAcrossStarts() {
        val prefs = app.getSharedPreferences("BhasanReader", Context.MODE_PRIVATE)
        val style = StorySettingsStore(prefs.edit(), prefs).getSettings()
        assertEquals(8, style.textSize)
        // Changes all three fields; a fresh store below must read back each one.
        style.textColor = 0xFF112233.toInt(); style.textSize = 21; style.lineSpacing = 2
        StorySettingsStore(prefs.edit(), prefs).saveSettings(style)
        val again: ReaderStyle = StorySettingsStore(prefs.edit(), prefs).getSettings()
        assertEquals(listOf(0xFF112233.toInt(), 21, 2), listOf(again.textColor, again.textSize, again.lineSpacing))
    }

    @Test fun repositoryPublishesFromTheIoThreadAndFallsBackToTheDefaultTable() {
        val prefs = app.getSharedPreferences("BhasanReader", Context.MODE_PRIVATE)
        val repository = StoryRepository(DataBaseHelper(app), StorySettingsStore(prefs.edit(), prefs))
        // Loads off the main thread with an empty table name, which falls back to the
        // Aayoujan_par_bhasan table.
        runBlocking(Dispatchers.IO) { repository.loadStories(app, "", 1) }
        // The value is published through the main looper, so it appears only after idling.
        assertTrue(idleUntil { repository.stories.value != null })
        assertEquals(StoryDatabase.getStories(app, "Aayoujan_par_bhasan", 1)[0].hindiTitle, repository.stories.value!![0].hindiTitle)
        // "a\r\n\r\n b \nc" splits on line breaks, trims " b " to "b" and drops the blank line,
        // leaving a, b, c.
        runBlocking(Dispatchers.IO) { repository.setEnglishLines("a\r\n\r\n b \nc") }
        assertTrue(idleUntil { repository.englishLines.value != null })
        assertEquals(listOf("a", "b", "c"), repository.englishLines.value)
    }
}
