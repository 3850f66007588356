/*
 * Draws one entry of a lazy list whose items are untyped: depending on variant, the item at the
 * given index is cast and shown either as an ad card with two buttons or as a tappable user row.
 * The click handlers are action objects built once per item with remember. They receive the chat
 * view model and the shared expanded and selection states, so a tap can change state outside this
 * composable.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.actions.StateItemAction
import app.chat.actions.ViewModelItemAction
import app.chat.components.Avatar
import app.chat.theme.AppColors
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Ad
import com.drarito.chat.data.model.User

/**
 * items is indexed directly, so every index passed to invoke must be in range, and each element
 * must match the type that variant selects.
 */
class ItemContent(
    private val items: List<Any?>,
    private val navigator: ChatViewModel,
    private val expanded: MutableState<*>,
    private val selection: MutableState<*>,
    private val variant: Int
) {
    /**
     * The LazyItemScope argument is not used; only index and variant decide what is drawn.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Variant 0 lists ads, any other value lists users
        when (variant) {
            // A non-Ad element under variant 0, or a non-User element under any other variant,
            // fails with a ClassCastException rather than being skipped.
            0 -> AdItem(items[index] as Ad)
            else -> UserItem(items[index] as User)
        }
    }

    @Composable
    private fun AdItem(ad: Ad) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(AppColors.cardBackground)
                .padding(14.dp)
        ) {
            Text(ad.title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            // A blank category or description produces no Text at all, so no empty line or gap is
            // left for it.
            if (ad.category.isNotBlank()) {
                Text(ad.category, color = AppColors.accent, fontSize = 12.sp)
            }
            if (ad.description.isNotBlank()) {
                Text(
                    ad.description,
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.textSecondary,
                    fontSize = 13.sp
                )
            }
            // The poster name and contact info are always shown, joined by a middle dot, even if
            // either one is empty.
            Text(
                "By ${ad.posterName} \u00b7 ${ad.contactInfo}",
                modifier = Modifier.padding(top = 4.dp),
                color = AppColors.textSecondary,
                fontSize = 11.sp
            )
            Spacer(Modifier.height(10.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                // The remember keys are navigator and ad, so the action object is rebuilt only
                // when one of them changes, not on every recomposition; 5 is passed through to
                // ViewModelItemAction as given.
                val onPrimary = remember(navigator, ad) { ViewModelItemAction(5, navigator, ad) }
                Button(
                    onClick = onPrimary,
                    modifier = Modifier.height(36.dp),
                    colors = colors,
                    content = AdButtonContent.primary
                )
                // Only ad is a key here, so the same action keeps the expanded and selection state
                // objects it first captured for as long as ad stays the same.
                val onSecondary = remember(ad) { StateItemAction(ad, expanded, selection, 5) }
                OutlinedButton(
                    onClick = onSecondary,
                    modifier = Modifier.height(36.dp),
                    content = AdButtonContent.secondary
                )
            }
        }
    }

    @Composable
    private fun UserItem(user: User) {
        // The whole user row takes one action that gets the view model, the user and both shared
        // states; it is cached per navigator and user pair.
        val onClick = remember(navigator, user) { ViewModelStateAction(navigator, user, expanded, selection, 2) }
        // clickable comes before padding, so the 12dp padding lies inside the touch area and the
        // rounded clip also bounds the ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.cardBackground)
                .clickable(onClick = onClick)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar gets the user's emoji and photo URL with size 44, next to a column
            // showing name and phone.
            Avatar(user.emoji, AppColors.avatarBackground, user.photoUrl, 44)
            Column {
                Text(user.name, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                Text(user.phone, color = AppColors.textSecondary, fontSize = 12.sp)
            }
        }
    }
}
