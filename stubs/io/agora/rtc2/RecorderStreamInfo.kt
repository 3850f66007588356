// Stand-in for Agora's io.agora.rtc2.RecorderStreamInfo: which channel and user a recorder takes.
package io.agora.rtc2

class RecorderStreamInfo(@JvmField val channelId: String, @JvmField val uid: Int, @JvmField val type: Int)
