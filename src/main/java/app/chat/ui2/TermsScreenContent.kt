/*
 * Draws a full-height terms-of-use dialog. A card holds a fixed header, a scrolling block of
 * hard-coded legal sections with two link texts, and a fixed footer. All state arrives from the
 * caller as MutableState values and callbacks. These composables hand those values on to
 * TermsDialogHeader and TermsDialogFooter without reading or writing them. The only one used here
 * is scrollState, which drives the body's scroll. TermsScreenCard supplies the outer surface and
 * delegates the layout to TermsScreenContent.
 */
package app.chat.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

/**
 * Wraps the content in a rounded card and forwards every argument unchanged. Padding comes after
 * fillMaxHeight and before the surface's own background, so the card is inset inside the sized
 * area. With 800 dp of available height, the area is 752 dp and the visible card is 720 dp. The
 * card is also 24 dp narrower than the full width.
 */
@Composable
internal fun TermsScreenCard(
    scrollState: ScrollState,
    onDismiss: () -> Unit,
    readToEnd: MutableState<Boolean>,
    agreed: MutableState<Boolean>,
    uriHandler: UriHandler,
    onAccept: () -> Unit,
    submitting: MutableState<Boolean>,
    submitError: MutableState<String?>
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.94f)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        shape = RoundedCornerShape(24.dp),
        color = ChatTheme.cardColor,
        shadowElevation = 24.dp
    ) {
        TermsScreenContent(scrollState, onDismiss, readToEnd, agreed, uriHandler, onAccept, submitting, submitError)
    }
}

/**
 * Stacks header, body and footer in a column that fills the card. The header and footer surfaces
 * round only their outer corners, using the same 24 dp radius as the card, so their colored bands
 * follow its shape.
 */
@Composable
internal fun TermsScreenContent(
    scrollState: ScrollState,
    onDismiss: () -> Unit,
    readToEnd: MutableState<Boolean>,
    agreed: MutableState<Boolean>,
    uriHandler: UriHandler,
    onAccept: () -> Unit,
    submitting: MutableState<Boolean>,
    submitError: MutableState<String?>
) {
    Column(Modifier.fillMaxSize()) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            color = ChatTheme.headerColor
        ) {
            TermsDialogHeader(onDismiss, readToEnd, agreed)
        }

        // weight(1f) gives the body only the height the header and footer leave, so they stay in
        // place and only the legal text scrolls. scrollState belongs to the caller, so the scroll
        // position can be read outside. Padding sits after verticalScroll, so it scrolls with the
        // content.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text("Welcome to Lumora", color = ChatTheme.textPrimaryColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(
                "Please read these Terms and Conditions carefully. They govern your use of the Lumora digital wallet, payments, marketplace, telemedicine, and bill payment services. By accepting, you agree to comply with all terms herein.",
                color = ChatTheme.secondaryTextColor, fontSize = 13.sp, lineHeight = 19.sp
            )
            HorizontalDivider(thickness = 1.dp, color = ChatTheme.dividerColor)

            // Each section is one title string and one body string passed to TermsSection, and the
            // text is fixed in code.
            TermsSection(
                "1. Wallet Services & Financial Transactions",
                "Lumora provides digital wallet services powered by licensed payment partners (including Paystack, Flutterwave, and Anchor/SafeHaven). All funds are maintained in Nigerian Naira (NGN). You authorize Lumora and its banking partners to process deposits, P2P transfers, withdrawals, and merchant payments initiated through your account."
            )
            TermsSection(
                "2. PIN & Account Security Responsibility",
                "You are strictly responsible for maintaining the confidentiality of your 4-digit Wallet PIN, biometric authentication credentials, and account passwords. Any financial transaction or action authenticated with your valid PIN or biometrics will be deemed authorized by you. Lumora will never ask for your PIN via SMS, phone call, or email."
            )
            TermsSection(
                "3. Fee Structure & Transaction Charges",
                "By using Lumora financial services, you agree to the following applicable fee schedule:\n\u2022 Peer-to-Peer (P2P) Wallet Transfers:\n   - Transfers up to \u20a620: \u20a62 fee per transaction.\n   - Transfers above \u20a620: \u20a64 fee per transaction.\n\u2022 Bank Account Withdrawals:\n   - Flat fee of \u20a615 per bank withdrawal.\nAll fees are automatically deducted from your wallet balance upon transaction confirmation."
            )
            TermsSection(
                "4. Data Privacy & SMS / Communication Usage",
                "We collect essential identification data (phone number, name, and Bank Verification Number - BVN) strictly for identity verification, regulatory compliance (KYC), and anti-fraud monitoring. You consent to receiving transactional SMS messages, OTP verification codes, and push notifications necessary for account operation. Your data is encrypted and never sold to third parties."
            )
            TermsSection(
                "5. Bill Payments & Utility Purchases",
                "Utility bill payments, airtime recharges, data bundle subscriptions, and cable TV renewals are fulfilled through third-party bill aggregator infrastructure. While transactions are processed instantly in most cases, Lumora is not responsible for delayed token generation or network service disruptions caused by utility providers or mobile network operators."
            )
            TermsSection(
                "6. Limitation of Liability",
                "To the maximum extent permitted by law, Lumora and its affiliates shall not be liable for any indirect, incidental, or consequential damages resulting from network outages, banking system delays, or unauthorized access arising from user negligence. Lumora's total liability for any claim shall not exceed the specific transaction amount in dispute."
            )
            TermsSection(
                "7. Prohibited Use & Suspicious Activity",
                "Accounts engaged in fraudulent activity, money laundering, or violations of CBN regulations will be suspended immediately. Lumora reserves the right to freeze disputed funds pending formal regulatory investigation."
            )

            // spacedBy(16.dp) also adds a gap on each side of this spacer, so the links row sits
            // 16 + 8 + 16 = 40 dp below the last section.
            Spacer(Modifier.height(8.dp))

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Privacy Policy",
                    modifier = Modifier.clickable(onClick = remember(uriHandler) { LegalLinkClick(uriHandler, 0) }),
                    color = ChatTheme.primaryColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    "Full Web Terms",
                    modifier = Modifier.clickable(onClick = remember(uriHandler) { LegalLinkClick(uriHandler, 1) }),
                    color = ChatTheme.primaryColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // With the 16 dp spacing before it and the 16 dp bottom padding, this leaves 48 dp of
            // empty space below the links at the end of the scroll.
            Spacer(Modifier.height(16.dp))
        }

        // The footer comes after the weighted body, so it stays pinned to the bottom of the card.
        // Its 8 dp shadow sets it off from the text above.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp),
            color = ChatTheme.surfaceColor,
            shadowElevation = 8.dp
        ) {
            TermsDialogFooter(agreed, onDismiss, onAccept, submitting, submitError)
        }
    }
}
