/*
 * Handles each alarm broadcast by posting a random push notification through showRandomPush with
 * the receiving context.
 */
package com.talvolio.herejs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvolio.herejs.push.showRandomPush

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        showRandomPush(context)
    }
}
