package app.chat

/** The app's display languages; [code] is what the settings store under "app_language", [label] what the settings list shows. */
enum class AppLanguage(val code: String, val label: String) {
    ENGLISH("en", "English"),
    HAUSA("ha", "Hausa"),
    IGBO("ig", "Igbo"),
    YORUBA("yo", "Yoruba"),
}
