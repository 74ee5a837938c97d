/*
 * Runs when its broadcast arrives and posts one random story notification, using the
 * StoryRepository that Hilt injects into this receiver.
 */
package in.welnoTec.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import app.notification.RandomNotification;
import app.story.StoryRepository;
import dagger.hilt.android.AndroidEntryPoint;
import in.priveFen.notification.LogUtil;

@AndroidEntryPoint(BroadcastReceiver.class)
public class AlarmReceiver extends Hilt_AlarmReceiver {

    @Inject
    StoryRepository repository;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hilt's generated base injects repository during onReceive, so this call must come before
        // the repository is used below.
        super.onReceive(context, intent);
        LogUtil.logDebug("AlarmReceiver",AlarmReceiver.class);
        new RandomNotification(context, repository).createRandomNotification();

    }
}
