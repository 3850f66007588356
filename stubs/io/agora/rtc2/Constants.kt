// Stand-in for Agora's io.agora.rtc2.Constants: the values the app names.
package io.agora.rtc2

object Constants {
    const val AUDIO_PROFILE_DEFAULT = 0
    const val CHANNEL_PROFILE_COMMUNICATION = 0
    const val CLIENT_ROLE_BROADCASTER = 1
}
