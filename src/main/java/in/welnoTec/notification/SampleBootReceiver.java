/*
 * Keeps a repeating wake-up alarm that broadcasts to AlarmReceiver. Any broadcast delivered to
 * this receiver reschedules it, and MainActivity also calls scheduleAlarm directly.
 */
package in.welnoTec.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import java.util.Calendar;

public class SampleBootReceiver extends BroadcastReceiver {

    public static void scheduleAlarm(Context context) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Uses the same request code and target every time, so cancel removes the alarm set by
            // any earlier call before the new one is set.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1212, new Intent(context, AlarmReceiver.class), 0);
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.SECOND, 0);
            // Seconds and milliseconds are zeroed, then one day is added. At 10:15:42.300, the
            // first alarm is at 10:15:00.000 the next day, then every 72 hours.
            long nextTime = calendar.getTimeInMillis() + DateUtils.DAY_IN_MILLIS;
            long interval = DateUtils.DAY_IN_MILLIS * 3;
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextTime, interval, pendingIntent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        scheduleAlarm(context);
    }
}
