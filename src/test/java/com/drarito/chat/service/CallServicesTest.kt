/*
 * Follows a self-managed incoming call through telecom, the foreground service and the broadcast
 * receiver. The first test registers a call with Robolectric's TelecomManager shadow and accepts
 * it. DrariToConnectionService then creates a ringing connection, kept in connectionsById under
 * the callId extra. CallForegroundService is started in its ringing phase, and a decline broadcast
 * ends all three. The second test has the service watch a Firestore call document and stop itself
 * once the status changes.
 */
package com.drarito.chat.service

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telecom.Connection
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallServicesTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun incomingCallRingsUntilDeclined() {
        val telecomManager = context.getSystemService(TelecomManager::class.java)!!
        val telecom = shadowOf(telecomManager)
        // Self-managed calls need MANAGE_OWN_CALLS, so it is granted before the call is added.
        shadowOf(context).grantPermissions("android.permission.MANAGE_OWN_CALLS")
        // The handle names DrariToConnectionService and this account id, so telecom routes the
        // call to that service.
        val account = PhoneAccountHandle(ComponentName(context, DrariToConnectionService::class.java), "drarito_self_managed_account")
        telecomManager.addNewIncomingCall(account, Bundle().apply {
            putBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS, Bundle().apply {
                putString("callId", "call-1")
                putString("callerName", "Ada")
                putBoolean("isVideo", true)
            })
        })
        // The shadow only records the incoming call; allowIncomingCall makes the connection
        // service create the connection.
        val connection = telecom.allowIncomingCall(telecom.lastIncomingCall)!!
        assertSame(connection, DrariToConnectionService.connectionsById["call-1"])
        assertEquals(Connection.STATE_RINGING, connection.state)

        val ringing = Robolectric.buildService(CallForegroundService::class.java, Intent()
            .putExtra("call_id", "call-1").putExtra("caller_name", "Ada").putExtra("phase", "ringing"))
            .create().startCommand(0, 1).get()
        assertEquals(9002, shadowOf(ringing).lastForegroundNotificationId)

        // Calling onReceive directly delivers the decline without registering the receiver.
        CallActionReceiver().onReceive(context, Intent("com.drarito.chat.ACTION_DECLINE_CALL").putExtra("callId", "call-1"))
        assertEquals(DisconnectCause.REJECTED, connection.disconnectCause.code)
        assertNull(DrariToConnectionService.connectionsById["call-1"])
        // The decline also stops the foreground service, which the shadow records as the next
        // stopped service.
        assertEquals(CallForegroundService::class.java.name, shadowOf(context).nextStoppedService.component?.className)
    }

    // Needs the Firestore stand-in and app/chat/firebase/SnapshotListener2 (not run with fakes).
    @Test
    fun ringingStopsOnceTheCallIsAnswered() {
        val call = FirebaseFirestore.getInstance().collection("calls").document("call-2")
        call.set(mapOf("status" to "ringing"))
        val controller = Robolectric.buildService(CallForegroundService::class.java, Intent()
            .putExtra("call_id", "call-2").putExtra("phase", "ringing")).create().startCommand(0, 1)

        call.update("status", "accepted")
        // Idling the main looper delivers the status change to the running service.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
