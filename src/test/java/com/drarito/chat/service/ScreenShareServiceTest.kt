/*
 * Robolectric test that creates the screen-share service and checks, through its shadow, four
 * things. Creation alone puts it in the foreground with notification id 9001 and the call text. A
 * start returns START_NOT_STICKY. Calling stopSelf and then destroy is recorded as a self-stop.
 */
package com.drarito.chat.service

import android.app.Service
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenShareServiceTest {

    @Test
    fun screenSharingRunsAsForegroundServiceUntilStopped() {
        val controller = Robolectric.buildService(ScreenShareService::class.java).create()
        val service = controller.get()
        val shadow = shadowOf(service)

        assertEquals(9001, shadow.lastForegroundNotificationId)
        assertEquals("Sharing your screen in a call",
            shadow.lastForegroundNotification.extras.getString("android.text"))
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1))

        service.stopSelf()
        controller.destroy()
        assertTrue(shadow.isStoppedBySelf)
    }
}
