/*
 * Builds one notification for a random story off the main thread. It shuffles all story tiles and
 * asks the repository to load the first tile's table. After a fixed wait it picks a random loaded
 * story and hands the filled holder to the messaging service on the main thread.
 */
package app.notification

import android.content.Context
import app.story.StoryRepository
import content.speech.MyNotification
import content.speech.StoryTile
import `in`.priveFen.notification.MyFirebaseMessagingService
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RandomNotification(private val context: Context, val repository: StoryRepository) {

    fun createRandomNotification() {
        GlobalScope.launch(Dispatchers.IO) {
            var holder: MyNotification? = null
            try {
                // A failure anywhere in this block is printed and leaves holder null, so nothing is
                // shown.
                val storyTiles = StoryTile("", "", "", 0).getAllTiles()
                Collections.shuffle(storyTiles)
                holder = MyNotification()
                val randomStoryTile = storyTiles[0]
                repository.loadStories(context, randomStoryTile.tableName, 0)
                // wait for the stories to be loaded
                delay(10000)
                // If the stories value is still null after the wait, the !! throws a
                // NullPointerException, which the catch below handles like any other failure.
                val randomStories = repository.stories.value!!.toMutableList()
                randomStories.shuffle()

                val randomStory = randomStories[0]
                holder.title = randomStoryTile.title
                holder.smallText = randomStory.hindiTitle
                holder.tableName = randomStoryTile.tableName.toString()
                holder.storyId = randomStory.id
            } catch (e: Exception) {
                e.printStackTrace()
                holder = null
            }
            // This child coroutine is launched even when holder is null; the safe call then skips
            // showing anything.
            launch(Dispatchers.Main) {
                holder?.let { MyFirebaseMessagingService.showNotification(it, context) }
            }


        }


    }


}
