/*
 * Renders TermsScreenCard by itself and checks that Accept stays disabled until the text is read
 * to the end and the agreement is ticked, that Accept then calls its callback once, and that the
 * Privacy Policy link goes through the supplied UriHandler.
 */
package app.chat.ui2

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The terms dialog (TermsScreenCard) through Compose's test rule: Accept waits for reading and agreeing; the legal links open. */
@RunWith(RobolectricTestRunner::class)
class TermsScreenCardTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun termsAcceptWaitsForReadingAndAgreeing() {
        // The test owns readToEnd and agreed and passes them in, so it can set readToEnd directly
        // instead of scrolling the text.
        val readToEnd = mutableStateOf(false)
        val agreed = mutableStateOf(false)
        var accepted = 0
        val opened = mutableListOf<String>()
        // Records each link instead of opening it, so the exact address asked for can be compared.
        val uris = object : UriHandler { override fun openUri(uri: String) { opened += uri } }
        compose.setContent {
            TermsScreenCard(rememberScrollState(), {}, readToEnd, agreed, uris, { accepted++ }, mutableStateOf(false), mutableStateOf(null))
        }
        compose.onNodeWithText("Accept").assertIsNotEnabled()
        // Ticking before readToEnd is true leaves Accept disabled, so the same click is repeated
        // once readToEnd is set.
        compose.onNodeWithText("I have read and agree to the Terms").performClick()
        compose.onNodeWithText("Accept").assertIsNotEnabled()
        readToEnd.value = true
        compose.onNodeWithText("I have read and agree to the Terms").performClick()
        // The link may lie below the visible part of the card, so it is scrolled into view before
        // the click.
        compose.onNodeWithText("Privacy Policy").performScrollTo().performClick()
        compose.onNodeWithText("Accept").assertIsEnabled().performClick()
        // accepted goes up once per callback call, so 1 shows a single acceptance.
        assertEquals(1, accepted)
        assertEquals(listOf("https://legal.service.example/privacy"), opened)
    }
}
