/*
 * Ids of the packet and the message returned when sending.
 */
package app.api

data class SendRedPacketResponse(val packetId: String, val messageId: String)
