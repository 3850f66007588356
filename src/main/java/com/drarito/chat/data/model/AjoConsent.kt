/*
 * Versioned consent text, a title plus paragraphs, with every field defaulted.
 */
package com.drarito.chat.data.model

data class AjoConsent(val version: Int = 1, val title: String = "", val paragraphs: List<String> = emptyList())
