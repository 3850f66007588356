package com.drarito.chat.service

import android.os.Bundle
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import app.assistant.RingbackConnection
import java.util.concurrent.ConcurrentHashMap

/**
 * The self-managed ConnectionService that MainActivity registers its PhoneAccount with. Each call
 * the telecom framework creates becomes a RingbackConnection, kept under its call id until one of
 * its end paths removes it. The call id, caller name and video flag come in the request extras
 * ("callId", "callerName", "isVideo"; for an incoming call, inside EXTRA_INCOMING_CALL_EXTRAS).
 */
class DrariToConnectionService : ConnectionService() {

    override fun onCreateIncomingConnection(account: PhoneAccountHandle?, request: ConnectionRequest): Connection =
        createConnection(request).apply { setRinging() }

    override fun onCreateOutgoingConnection(account: PhoneAccountHandle?, request: ConnectionRequest): Connection =
        createConnection(request).apply { setDialing() }

    private fun createConnection(request: ConnectionRequest): RingbackConnection {
        val extras = request.extras?.let { it.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS) ?: it } ?: Bundle()
        val callId = extras.getString("callId") ?: request.address?.schemeSpecificPart.orEmpty()
        val connection = RingbackConnection(applicationContext, callId, extras.getBoolean("isVideo"))
        connection.setCallerDisplayName(extras.getString("callerName"), TelecomManager.PRESENTATION_ALLOWED)
        connectionsById[callId] = connection
        return connection
    }

    companion object {
        @JvmField
        val connectionsById = ConcurrentHashMap<String, RingbackConnection>()

        /** What the in-app call flow does when the system answers, rejects or ends a call (by call id). */
        @JvmField var onAnswerCallback: ((String) -> Unit)? = null
        @JvmField var onRejectCallback: ((String) -> Unit)? = null
        @JvmField var onDisconnectCallback: ((String) -> Unit)? = null

        // The same registry under the names other callers use.
        val connections: Map<String, RingbackConnection> get() = connectionsById
        val activeConnections: Map<String, RingbackConnection> get() = connectionsById
    }
}
