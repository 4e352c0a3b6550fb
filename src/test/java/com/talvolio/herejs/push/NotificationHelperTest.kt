package com.talvolio.herejs.push

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.talvolio.herejs.AlarmReceiver
import com.talvolio.herejs.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openAppAndGetAlarm(): ScheduledAlarm {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
    }

    @Test
    fun openingTheAppSchedulesADailyAlarmAt19() {
        val alarm = openAppAndGetAlarm()
        val today19 = LocalDate.now().atTime(19, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        assertEquals(today19, alarm.triggerAtMs)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
    }

    @Test
    fun alarmPostsARandomPushThatOpensTheApp() {
        openAppAndGetAlarm().operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notification = shadowOf(manager).allNotifications.single()
        val title = notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString()
        val body = notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString()
        val entries = List(200) { PushDataHelper.getPushData() }.map { it.title to it.body }.toSet()
        assertEquals(7, entries.size)
        assertTrue(title to body in entries)
        assertEquals("ChampionId", notification.channelId)
        assertEquals("Champion channel", manager.getNotificationChannel("ChampionId")!!.name)

        notification.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
