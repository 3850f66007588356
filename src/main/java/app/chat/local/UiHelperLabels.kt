package app.chat.local

import app.chat.StringResources

/**
 * The members of UiHelpers (UiHelpers.kt, compiled form, left out) that the built screens call,
 * in source form. Its texts come from the app's string resources.
 */
abstract class UiHelpers {
    companion object {
        /**
         * Covers video quality, media compression and sharing-audience labels. Any other string is
         * returned as given.
         */
        @JvmStatic
        fun localizeVideoQuality(canonical: String): String {
            return when (canonical) {
                "Low 360p" -> StringResources.text("opt_low_360p")
                "SD 480p" -> StringResources.text("opt_sd_480p")
                "HD 720p" -> StringResources.text("opt_hd_720p")
                "Low (data saver)" -> StringResources.text("opt_low_data_saver")
                "Medium (compressed)" -> StringResources.text("opt_medium_compressed")
                "High (original)" -> StringResources.text("opt_high_original")
                "My Contacts" -> StringResources.text("opt_my_contacts")
                "My Contacts except..." -> StringResources.text("opt_contacts_except")
                "Only share with..." -> StringResources.text("opt_only_share_with")
                else -> canonical
            }
        }

        /**
         * Known category names map to translated text. Any other name, including an empty string,
         * comes back unchanged.
         */
        @JvmStatic
        fun localizeCategory(canonical: String): String {
            return when (canonical) {
                "All" -> StringResources.text("cat_all")
                "Vehicles" -> StringResources.text("cat_vehicles")
                "Phones" -> StringResources.text("cat_phones")
                "Electronics" -> StringResources.text("cat_electronics")
                "Fashion" -> StringResources.text("cat_fashion")
                "Furniture" -> StringResources.text("cat_furniture")
                "Property" -> StringResources.text("cat_property")
                "Education" -> StringResources.text("cat_education")
                "Food" -> StringResources.text("cat_food")
                "Other" -> StringResources.text("cat_other")
                else -> canonical
            }
        }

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
