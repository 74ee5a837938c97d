package in.welnoTec.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.welnoTec.utills.StoryNotifier;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Fired by the repeating alarm that SampleBootReceiver.scheduleAlarm registers; each
        // firing posts one story notification.
        AppLog.logInfo("AlarmReceiver",AlarmReceiver.class);
        StoryNotifier notifier=new StoryNotifier(context);
        notifier.show();

    }
}
