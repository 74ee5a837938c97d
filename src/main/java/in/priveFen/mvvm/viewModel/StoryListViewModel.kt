/*
 * Lets a story-list screen ask the repository to load a tile's stories on the IO dispatcher, with
 * results read through the repository's stories property.
 */
package `in`.priveFen.mvvm.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.story.StoryRepository
import content.speech.StoryTile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class StoryListViewModel @Inject constructor(val dataRepo: StoryRepository) : ViewModel() {

    val stories = dataRepo.stories
    val loading = MutableLiveData(false)

    fun getStoriesList(context: Context, tile: StoryTile) {
        viewModelScope.launch(Dispatchers.IO) {
            // Index 0 is passed here, whereas the reading screen passes the selected story's
            // index.
            dataRepo.loadStories(context, "${tile.tableName}", 0)
        }

    }
}
