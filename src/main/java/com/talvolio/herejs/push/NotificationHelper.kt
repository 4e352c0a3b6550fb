/*
 * Posts a notification built from push data, and schedules a daily repeating alarm that broadcasts
 * to AlarmReceiver at 19:00 local time. showRandomPush takes one title and body pair from
 * PushDataHelper and wraps MainActivity in a back stack for the tap action. On Android O and
 * later, it creates the "ChampionId" channel before posting.
 */
package com.talvolio.herejs.push

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.talvolio.herejs.AlarmReceiver
import com.talvolio.herejs.MainActivity
import com.talvolio.herejs.R
import java.util.Calendar

fun showRandomPush(context: Context) {
    val intent = Intent(context, MainActivity::class.java)
    val taskStackBuilder: TaskStackBuilder =
        TaskStackBuilder.create(context)
            .addParentStack(MainActivity::class.java)
            .addNextIntent(intent)

    // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and updates its extras
    // each time, instead of creating a new one.
    val pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

    // This channel id must match the channel created below, or the notification is dropped on
    // Android O and later.
    val builder = NotificationCompat.Builder(context, "ChampionId")

    val randomPushEntity = PushDataHelper.getPushData()

    val notification = builder
        .setContentTitle(randomPushEntity.title)
        .setContentText(randomPushEntity.body)
        .setContentTitle(randomPushEntity.title)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentIntent(pendingIntent)
        .build()

    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name = "Champion channel"
        val description = "This is ChampionChannel"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel("ChampionId", name, importance)
        channel.description = description
        manager.createNotificationChannel(channel)
    }

    // A fixed id means each new notification replaces the previous one instead of stacking.
    manager.notify(123, notification)
}

fun schedulePushNotification(context: Context) {
    val alarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    val notificationIntent = PendingIntent.getBroadcast(
        context,
        0,
        Intent(context, AlarmReceiver::class.java),
        0
    )

    val calendar: Calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    calendar.set(Calendar.HOUR_OF_DAY, 19)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    // For example, at 20:30 the 19:00 target has already passed, so the alarm moves to 19:00
    // tomorrow; at 18:00 it stays at 19:00 today.
    if (calendar.timeInMillis < System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 1)

    // Fires daily, starting at the next 19:00
    alarmManager?.setRepeating(
        AlarmManager.RTC_WAKEUP,
        calendar.timeInMillis,
        AlarmManager.INTERVAL_DAY,
        notificationIntent
    )
}
