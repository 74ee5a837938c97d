/*
 * Reads speech items from the bundled SQLite database and publishes them through LiveData, along
 * with Hindi and English text split into lines and the reader style. Stories and line lists are
 * posted, so loaders may run off the main thread. The style is loaded once, and every later change
 * is written back to the store.
 */
package app.story

import android.content.Context
import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.database.DataBaseHelper
import app.database.StorySettingsStore
import content.speech.StoryKeys
import content.speech.ReaderStyle
import content.speech.SpeechCategories
import content.speech.SpeechItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StoryRepository @Inject constructor(private val db: DataBaseHelper, private val settingsStore: StorySettingsStore) {
    private val _stories = MutableLiveData<List<SpeechItem>>()
    val stories: LiveData<List<SpeechItem>> = _stories
    private val _hindiLines = MutableLiveData<List<String>>()
    val hindiLines: LiveData<List<String>> = _hindiLines
    private val _englishLines = MutableLiveData<List<String>>()
    private val settings: MutableLiveData<ReaderStyle> = MutableLiveData()
    val englishLines: LiveData<List<String>> = _englishLines
    /**
     * Exposes the mutable LiveData itself, so any value a caller sets is also persisted by the
     * observer registered in init.
     */
    fun getSettings(): MutableLiveData<ReaderStyle> {
        return settings
    }

    suspend fun loadStories(context: Context, categoryTableName: String?, speechId: Int) {
        val db = DataBaseHelper.getDatabase(context)
        val stories = ArrayList<SpeechItem>()
        // A null or empty name falls back to the default category table. A speechId of 0 selects
        // every row; any other value selects only the row with that id.
        val table = categoryTableName
            ?.takeIf { !it.equals("", ignoreCase = true) }
            ?: SpeechCategories.INSTANCE.getAayoujanParBhasan()

        var cursor: Cursor? = null
        try {
            val query = if (speechId == 0) "Select * from $table" else "Select * from $table where ${StoryKeys.idKey}=$speechId"
            cursor = db.rawQuery(query, null)
            // An empty result fails moveToFirst, so an empty list is still posted.
            if (cursor != null && cursor.moveToFirst() && cursor.count > 0) {
                do {
                    val item = SpeechItem()
                    item.id = cursor.getInt(cursor.getColumnIndex(StoryKeys.idKey))
                    item.hindiTitle = cursor.getString(cursor.getColumnIndex(StoryKeys.titleKey))
                    item.englishTitle = cursor.getString(cursor.getColumnIndex(StoryKeys.engTitleKey))
                    item.hindiStory = cursor.getString(cursor.getColumnIndex(StoryKeys.descKey))
                    item.englishStory = cursor.getString(cursor.getColumnIndex(StoryKeys.engDescKey))
                    stories.add(item)
                } while (cursor.moveToNext())
                cursor.close()
            }
        } catch (e: Exception) {
            // Errors are only logged, and any rows read before the failure are still posted.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        // postValue hands the list to the main thread, so this runs safely on the IO dispatcher.
        _stories.postValue(stories)
    }

    fun setEnglishLines(story: String) {
        // Runs of CR/LF collapse into one newline, so empty lines vanish: "a\r\n\r\nb " becomes
        // ["a", "b"]. A line holding only spaces still survives as "".
        val text = story.replace("[\r\n]+".toRegex(), "\n")
        val list = text.split("\n").map { it.trim() }
        _englishLines.postValue(list)
    }

    /**
     * Splits the text the same way as setEnglishLines.
     */
    fun setHindiLines(story: String) {
        val text = story.replace("[\r\n]+".toRegex(), "\n")
        val list = text.split("\n").map { it.trim() }
        _hindiLines.postValue(list)
    }
    fun getStorySettingsStore(): StorySettingsStore {
        return settingsStore
    }
    init {
        // Set with value rather than posted, so the repository must be built on the main thread.
        settings.value = settingsStore.getSettings()
        // observeForever fires at once with the loaded style, saving it again, and then fires on
        // every later change.
        settings.observeForever(FunctionObserver { settingsStore.saveSettings(it) })
    }
    /**
     * Adapts a lambda to Observer. Two wrappers count as equal when they hold the same function.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }

        override fun equals(other: Any?): Boolean = (other is FunctionObserver<*>
                && function == other.function)

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
