/*
 * Backs the reading screen. Each load method starts a viewModelScope coroutine on the IO
 * dispatcher, and the results come back through the repository's stories, englishLines and
 * hindiLines properties, which this class exposes instead of holding its own state. These
 * coroutines are cancelled when the ViewModel is cleared.
 */
package `in`.priveFen.mvvm.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.story.StoryRepository
import content.speech.SpeechItem
import content.speech.StoryTile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class StoryReadViewModel @Inject constructor(private val dataRepo: StoryRepository) : ViewModel() {

    val stories = dataRepo.stories
    val englishLines = dataRepo.englishLines
    val hindiLines = dataRepo.hindiLines
    /**
     * getSettings is called only once, when the ViewModel is built.
     */
    val readState = dataRepo.getSettings()


    fun loadStories(context: Context, tile: StoryTile, storyIndex: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepo.loadStories(context, "${tile.tableName}", storyIndex)
        }

    }

    fun loadEnglishStory(story: SpeechItem) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepo.setEnglishLines("${story.englishStory}")
        }
    }

    fun loadHindiStory(story: SpeechItem) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepo.setHindiLines("${story.hindiStory}")
        }
    }
}
