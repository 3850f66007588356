// Stand-in for Agora's io.agora.rtc2.RtcEngineConfig: what RtcEngine.create is given.
package io.agora.rtc2

import android.content.Context

class RtcEngineConfig {
    @JvmField var mContext: Context? = null
    @JvmField var mAppId: String? = null
    @JvmField var mEventHandler: IRtcEngineEventHandler? = null
}
