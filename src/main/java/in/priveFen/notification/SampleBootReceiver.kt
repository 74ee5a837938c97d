/*
 * Schedules a daily repeating wake-up alarm that fires AlarmReceiver; the receiver reschedules it
 * whenever it gets a broadcast, and scheduleAlarm sits in the companion so it can run with just a
 * Context.
 */
package `in`.priveFen.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint(BroadcastReceiver::class)
class SampleBootReceiver : Hilt_SampleBootReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        scheduleAlarm(context)
    }

    companion object {

        fun scheduleAlarm(context: Context) {

            // Any exception is swallowed silently, so a failure leaves neither an alarm nor a log
            // line.
            try {

                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                val alarmIntent = Intent(context, AlarmReceiver::class.java)
                // Fixed request code 1252 with the same intent yields the same PendingIntent each
                // time, so the cancel below removes any earlier schedule and repeated calls never
                // stack alarms.
                val pendingIntent = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        PendingIntent.getBroadcast(
                            context, 1252,
                            alarmIntent, PendingIntent.FLAG_MUTABLE
                        )
                    }
                    else -> {
                        PendingIntent.getBroadcast(
                            context, 1252,
                            alarmIntent, 0
                        )
                    }
                }

                alarmManager.cancel(pendingIntent)
                val mCalendar = Calendar.getInstance()
                mCalendar.timeInMillis = System.currentTimeMillis()

                // First fire is 12 h away (12 × 3,600,000 = 43,200,000 ms), then every 86,400,000
                // ms; RTC_WAKEUP wakes the device, and from API 19 the repeats are inexact.
                alarmManager.setRepeating(
                    // Alarm type
                    AlarmManager.RTC_WAKEUP,
                    // First notification after 12 hours
                    mCalendar.timeInMillis + (12 * AlarmManager.INTERVAL_HOUR),
                    // Repeat every 24 hours
                    AlarmManager.INTERVAL_DAY,
                    // PendingIntent to execute
                    pendingIntent
                )


            } catch (e: Exception) {
            }

        }
    }

}
