package `in`.priveFen.mvvm.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.story.StoryRepository
import content.speech.SpeechItem
import content.speech.StoryTile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoryReadViewModel(private val dataRepo: StoryRepository) : ViewModel() {

    val stories = dataRepo.getStories()
    val englishTitles = dataRepo.getTitles()
    val hindiTitles = dataRepo.getContents()
    val readState = dataRepo.getSettings()


    /**
     * storyIndex goes to the repository unchanged.
     */
    fun getStoriesList(context: Context, tableTitles: StoryTile, storyIndex: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepo.loadStories(context, "${tableTitles.tableNumber}", storyIndex)
        }

    }

    fun getStoryByListEnglish(story: SpeechItem) {
        // The string template turns a null field into the text "null", not null.
        viewModelScope.launch(Dispatchers.IO) {
            dataRepo.setContents("${story.english}")
        }
    }

    fun getStoryByListHindi(story: SpeechItem) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepo.setTitles("${story.hindi}")
        }
    }
}
