package app.chat.ui

/** A tab of the home screen's bottom bar: its name, its label (or label key) and its icon. */
open class MainTab(val name: String, val labelKey: String, val iconRes: Int)
