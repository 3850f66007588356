/*
 * Provides a subtitle parser factory that accepts no formats, plus a static helper that splits a
 * segment into a known key and a numeric suffix. f reports every format as unsupported, and i
 * throws. c answers 1, and b reports the time since boot.
 */
package app.subtitle

import A2.w_2
import V7.c_2
import android.os.SystemClock
import t3.h_2
import t3.i_2
import u4.a_2
import v7.d_2
import v7.e_2

class DefaultSubtitleParserFactory : h_2, a_2 {
    companion object {
        @JvmField
        var instance: DefaultSubtitleParserFactory? = null

        /**
         * 在 e_2 的各项中查找 a 等于 [packageFqName] 且 [segment] 以其前缀 b 开头的一项，
         * 再把前缀之后的部分按十进制数字解析为编号
         * @return 成功时返回 d_2(该项, 编号)；没有匹配项、剩余部分为空或含非数字字符时返回 null
         */
        @JvmStatic
        fun parseSegmentIdentifier(
            segment: String,
            packageFqName: c_2
        ): d_2? {
            // The first key in e_2.values() order whose package matches and whose prefix starts
            // segment wins, so declaration order settles overlapping prefixes.
            val keyPackage = e_2.values().firstOrNull { key ->
                key.a == packageFqName && segment.startsWith(key.b)
            } ?: return null
            val suffix = segment.substring(keyPackage.b.length)
            if (suffix.isEmpty()) return null
            // Only plain decimal digits are accepted: no sign, no overflow check
            var segmentIdentifier = 0
            for (ch in suffix) {
                val digit = ch - '0'
                // Char subtraction maps '0' to '9' onto 0 to 9. With prefix "ab", "ab42" gives 4,
                // then 4*10+2 = 42, while "ab4x" returns null.
                if (digit < 0 || digit >= 10) return null
                segmentIdentifier = segmentIdentifier * 10 + digit
            }
            return d_2(keyPackage, segmentIdentifier)
        }
    }

    override fun f(format: w_2): Boolean = false

    override fun i(format: w_2): i_2 {
        // error throws an IllegalStateException with this message.
        error("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun c(format: w_2): Int {
        return 1
    }

    override fun b(): Long {
        // elapsedRealtime counts milliseconds since boot, including deep sleep.
        return SystemClock.elapsedRealtime()
    }
}
