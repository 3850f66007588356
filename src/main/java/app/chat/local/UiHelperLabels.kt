package app.chat.local

import app.chat.StringResources

/**
 * The members of UiHelpers (UiHelpers.kt, compiled form, left out) that the built screens call,
 * in source form. Its texts come from the app's string resources.
 */
abstract class UiHelpers {
    companion object {
        /**
         * The canonical "Other" here maps to a different key than in localizeCategory.
         */
        @JvmStatic
        fun localizeSpecialty(canonical: String): String {
            return when (canonical) {
                "General Practice" -> StringResources.text("specialty_general")
                "Dermatology" -> StringResources.text("specialty_dermatology")
                "Mental Health" -> StringResources.text("specialty_mental_health")
                "Pediatrics" -> StringResources.text("specialty_pediatrics")
                "Internal Medicine" -> StringResources.text("specialty_internal_medicine")
                "Gynecology" -> StringResources.text("specialty_gynecology")
                "ENT" -> StringResources.text("specialty_ent")
                "Other" -> StringResources.text("specialty_other")
                else -> canonical
            }
        }
    }
}
