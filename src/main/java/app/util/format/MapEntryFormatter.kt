/*
 * Formats a map entry as "key=value" and prints arrays as their element lists. Without this,
 * arrays would print through their default toString. The class is itself a function type, so the
 * shared instance works as a transform, e.g. in joinToString.
 */
package app.util.format

class MapEntryFormatter : ((Map.Entry<String, Any>) -> String) {

    companion object {
        val formatter = MapEntryFormatter()
    }

    override fun invoke(entry: Map.Entry<String, Any>): String {
        val key = entry.key
        // Each array type needs its own contentToString overload. For example, "ids" to
        // intArrayOf(1, 2) gives "ids=[1, 2]". For Array<*>, the call is shallow, so nested arrays
        // still print through toString.
        val value = when (val it = entry.value) {
            is BooleanArray -> it.contentToString()
            is CharArray -> it.contentToString()
            is ByteArray -> it.contentToString()
            is ShortArray -> it.contentToString()
            is IntArray -> it.contentToString()
            is FloatArray -> it.contentToString()
            is LongArray -> it.contentToString()
            is DoubleArray -> it.contentToString()
            is Array<*> -> it.contentToString()
            else -> it.toString()
        }
        return "$key=$value"
    }
}
