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
    val englishTitles = dataRepo.content
    val hindiTitles = dataRepo.title
    val readState = dataRepo.getSettings()


    /**
     * storyIndex goes to the repository unchanged.
     */
    fun loadStories(context: Context, tableTitles: StoryTile, storyIndex: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepo.loadStories(context, "${tableTitles.tableName}", storyIndex)
        }

    }

    fun loadEnglishStory(story: SpeechItem) {
        // The string template turns a null field into the text "null", not null.
        viewModelScope.launch(Dispatchers.IO) {
            dataRepo.setContents("${story.englishStory}")
        }
    }

    fun loadHindiStory(story: SpeechItem) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepo.setTitles("${story.hindiStory}")
        }
    }
}
