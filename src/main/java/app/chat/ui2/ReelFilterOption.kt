/*
 * Holds an id, a label and an optional float matrix; as a data class, its equality compares the
 * array by reference, not by contents.
 */
package app.chat.ui2

data class ReelFilterOption(val id: String, val label: String, val matrix: FloatArray?)
