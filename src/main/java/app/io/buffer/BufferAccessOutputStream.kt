/*
 * Exposes the stream's backing array without copying it; only its first size() bytes hold written
 * data.
 */
package app.io.buffer

import java.io.ByteArrayOutputStream

class BufferAccessOutputStream(initialCapacity: Int) : ByteArrayOutputStream(initialCapacity) {
    fun getBuffer(): ByteArray = buf
}
