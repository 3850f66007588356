// Stand-in for Agora's media encryption settings (io.agora.rtc2.internal.EncryptionConfig).
package io.agora.rtc2.internal

class EncryptionConfig {
    enum class EncryptionMode { AES_128_GCM2 }

    @JvmField var encryptionMode = EncryptionMode.AES_128_GCM2
    @JvmField var encryptionKey: String? = null
    @JvmField val encryptionKdfSalt = ByteArray(32)
}
