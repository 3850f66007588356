/*
 * Immutable record of one admin action, its optional target, reason and result.
 */
package app.chat.ui2

data class AuditEntry(val id: String, val at: String, val adminPhone: String, val action: String, val targetPhone: String?, val reason: String, val result: String)
