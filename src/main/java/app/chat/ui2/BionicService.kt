package app.chat.ui2

/** One question and its answer in a support category's FAQ. */
data class BionicService(val question: String, val answer: String)
