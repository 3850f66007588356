/*
 * Posts an empty JSON body with uid to the backfill-contact-uids admin endpoint.
 */
package app.chat.ui2

import org.json.JSONObject

class ContactUidBackfiller(private val uid: String) {
    suspend operator fun invoke(): Any? = AdminScreens2.postJson("/wallet/admin/backfill-contact-uids", uid, JSONObject())
}
