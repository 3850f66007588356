package app.chat

/** The app's display languages; [code] is what the settings store under "app_language". */
enum class AppLanguage(val code: String) {
    ENGLISH("en"),
    HAUSA("ha"),
    IGBO("ig"),
    YORUBA("yo"),
}
