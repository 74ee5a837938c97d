/*
 * Handles the alarm broadcast by posting a random notification built from the injected
 * StoryRepository; SampleBootReceiver schedules the PendingIntent that delivers it.
 */
package `in`.priveFen.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification.RandomNotification
import app.story.StoryRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class AlarmReceiver : Hilt_AlarmReceiver() {

    @Inject
    lateinit var repository: StoryRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects repository inside the base onReceive, so this call must run before
        // repository is read.
        super.onReceive(context, intent)
        LogUtil.logDebug("AlarmReceiver", AlarmReceiver::class.java)
        RandomNotification(context, repository).createRandomNotification()
    }
}
