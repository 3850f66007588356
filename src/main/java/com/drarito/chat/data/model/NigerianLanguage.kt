/*
 * Pairs each language with a short code, display label and flag emoji.
 */
package com.drarito.chat.data.model

enum class NigerianLanguage(val code: String, val label: String, val flag: String) {
    HAUSA("ha", "Hausa", "🟩"),
    IGBO("ig", "Igbo", "🟨"),
    YORUBA("yo", "Yoruba", "🟦"),
    NONE("", "English", "🏴"),
}
