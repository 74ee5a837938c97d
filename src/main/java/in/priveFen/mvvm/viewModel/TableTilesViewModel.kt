package `in`.priveFen.mvvm.viewModel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.story.StoryRepository
import content.speech.StoryTile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class TableTilesViewModel @Inject constructor(private val dataRepo: StoryRepository) : ViewModel(),
    DefaultLifecycleObserver {

    private val tiles = MutableLiveData<List<StoryTile>>()
    var tilesLive: LiveData<List<StoryTile>> = tiles
    val loading = MutableLiveData(false)

    /**
     * loading is set with setValue, so this must run on the main thread, as onStart does.
     * runBlocking does not wait for the launched job, because that job belongs to viewModelScope;
     * the job clears loading once the tiles are posted.
     */
    private fun getTableTiles() {
        runBlocking {
            loading.value = true
            viewModelScope.launch(Dispatchers.IO) {
                // postValue is used because this runs on an IO thread.
                tiles.postValue(StoryTile("", "", "", 0).getAllTiles())
                loading.postValue(false)
            }
        }
    }

    //life cycle observer
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        getTableTiles()
    }


}
