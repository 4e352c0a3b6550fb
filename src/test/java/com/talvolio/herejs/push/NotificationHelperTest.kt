/*
 * Tests the daily reminder path: opening MainActivity schedules one repeating RTC_WAKEUP alarm
 * aimed at AlarmReceiver for the next 19:00 local time, and firing it posts a random notification
 * whose tap opens MainActivity. Each case fakes local time by installing a custom default
 * TimeZone, and the original zone is restored after every test.
 */
package com.talvolio.herejs.push

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.talvolio.herejs.AlarmReceiver
import com.talvolio.herejs.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured at construction so restoreTimeZone can undo the setDefault calls below.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreTimeZone() = TimeZone.setDefault(zone)

    /**
     * single() fails unless exactly one alarm exists, so relaunching the app must replace the
     * alarm rather than add another.
     */
    private fun openAppAndGetAlarm(): ScheduledAlarm {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
    }

    @Test
    fun openingTheAppSchedulesADailyAlarmAtTheNext19() {
        val alarm = openAppAndGetAlarm()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // 08:37 is 517 minutes into the day, 623 before 19:00 (1140); 20:37 is past it, so the
        // next is tomorrow: 1440 - 1237 + 1140 = 1343.
        for ((minuteOfDay, minutesTo19) in listOf(8 * 60 + 37 to 623, 20 * 60 + 37 to 1343)) {
            val now = System.currentTimeMillis()
            // a zone where it is 08:37:00.000 (then 20:37) at `now`
            TimeZone.setDefault(SimpleTimeZone((minuteOfDay * 60_000 - now % AlarmManager.INTERVAL_DAY).toInt(), "Local"))
            assertEquals(now + minutesTo19 * 60_000L, openAppAndGetAlarm().triggerAtMs)
        }
    }

    @Test
    fun alarmPostsARandomPushThatOpensTheApp() {
        openAppAndGetAlarm().operation!!.send()
        // Idling the main looper delivers the broadcast to AlarmReceiver before notifications are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notification = shadowOf(manager).allNotifications.single()
        val title = notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString()
        val body = notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString()
        // Sampling 200 times is expected to hit every title/body pair, so the pool must hold
        // exactly seven distinct entries.
        val entries = List(200) { PushDataHelper.getPushData() }.map { it.title to it.body }.toSet()
        assertEquals(7, entries.size)
        assertTrue(title to body in entries)
        assertEquals("ChampionId", notification.channelId)
        assertEquals("Champion channel", manager.getNotificationChannel("ChampionId")!!.name)

        notification.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
