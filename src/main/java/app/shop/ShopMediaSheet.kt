/*
 * Renders the shop editing sheet as one scrolling column whose inputs all live in caller-owned
 * MutableState holders, so each keystroke, pick or menu toggle writes straight back to the caller.
 * The preview box shows a pending pick first and falls back to the saved media. The photo and
 * video pickers start through the passed launchers with MIME filters. The save button hands the
 * four text values and the current pick to onSave, and the saving flag swaps its label for a
 * spinner. Currency is set only through the dropdown, which opens and closes through
 * currencyMenuExpanded.
 */
package app.shop

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.api.MiniShop
import app.chat.ChatTheme

/**
 * Content of the shop bottom sheet: a media preview with photo/video pickers, the shop texts,
 * price and currency, and the save action. A product photo or a shop video is required unless
 * [optional] is set.
 */
@Composable
internal fun ShopMediaSheet(
    optional: Boolean,
    media: MiniShop?,
    mediaState: MutableState<ShopMediaPick?>,
    onPickMedia: () -> Unit,
    onSave: (String, String, String, String, ShopMediaPick?) -> Unit,
    titleField: MutableState<String>,
    photoLauncher: ManagedActivityResultLauncher<String, Uri?>,
    descriptionField: MutableState<String>,
    videoLauncher: ManagedActivityResultLauncher<String, Uri?>,
    errorState: MutableState<String>,
    currencyMenuExpanded: MutableState<Boolean>,
    canSave: Boolean,
    priceField: MutableState<String>,
    currencyField: MutableState<String>,
    saving: Boolean
) {
    // The horizontal padding comes before verticalScroll, so it insets the viewport. The bottom
    // padding comes after it, so it belongs to the scrolled content and lets the last button
    // scroll clear of the sheet edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            "🏬 My Shop",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = ChatTheme.textPrimary()
        )
        // Only a pending pick hides this warning. Saved media in media does not, so with optional
        // false the warning stays until something new is picked.
        if (!optional && mediaState.value == null) {
            Text(
                "A product photo or a 10-second shop video is required — shops are displayed in Disc with it.",
                fontSize = 12.sp,
                color = ChatTheme.warningColor
            )
        }

        // Preview / pick + replace
        val previewUrl =
            mediaState.value?.let { it.posterUri?.toString() ?: it.uri.toString() } ?: media?.let {
                // A pending pick always wins over saved media, using its poster when it has one.
                // Saved media shows its image, or a video's poster frame.
                if (it.mediaType == "image") it.mediaUrl else it.mediaPosterUrl
            }
        // The border colour follows canSave exactly as passed in: accent when saving is allowed,
        // the error colour otherwise. Nothing in the box itself decides it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(ChatTheme.surfaceColor())
                .border(
                    1.dp,
                    if (canSave) ChatTheme.accent else ChatTheme.error,
                    RoundedCornerShape(14.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The empty-state branch covers having neither a pick nor saved media. It also covers
            // saved media whose chosen URL is null or blank, such as a saved video with no poster
            // URL.
            if (!previewUrl.isNullOrBlank()) {
                AsyncImage(
                    model = previewUrl, contentDescription = "Shop media preview",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                // The play badge shows for a pending video pick. For saved video it shows only
                // while nothing is pending, so picking a photo over a saved video removes it.
                if (mediaState.value?.isVideo == true || (media?.mediaType == "video" && mediaState.value == null)) {
                    Text(
                        "▶", fontSize = 30.sp, color = Color.White, modifier = Modifier.align(
                            Alignment.Center
                        ).background(
                            Color(0x88000000),
                            RoundedCornerShape(50)
                        ).padding(10.dp)
                    )
                }
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(Color(0x88000000))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label reads "Replace" while saved media is shown and "Change" once a
                    // pending pick is shown.
                    Text(
                        if (mediaState.value == null) "Replace" else "Change",
                        fontSize = 11.sp,
                        color = Color.White
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Only the picker is launched here. Its result goes to whatever callback
                        // the caller registered on the launcher, and this sheet only reads
                        // mediaState afterwards.
                        Text(
                            "📷",
                            modifier = Modifier.clickable { photoLauncher.launch("image/*") },
                            fontSize = 16.sp
                        )
                        Text(
                            "🎬",
                            modifier = Modifier.clickable { videoLauncher.launch("video/*") },
                            fontSize = 16.sp
                        )
                    }
                }
            } else {
                // With no preview, the same two pickers are offered as plain TextButtons instead
                // of the overlay bar.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text("Add a photo or video", fontSize = 14.sp, color = ChatTheme.textSecondary())
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        TextButton(onClick = { photoLauncher.launch("image/*") }) {
                            Text("📷", fontSize = 16.sp)
                        }
                        TextButton(onClick = { videoLauncher.launch("video/*") }) {
                            Text("🎬", fontSize = 16.sp)
                        }
                    }
                }
            }
        }
        // Inline pick failure.
        if (errorState.value.isNotBlank()) {
            // The text is shown exactly as stored and stays until the caller clears errorState.
            Text(
                errorState.value,
                fontSize = 12.sp,
                color = ChatTheme.error
            )
        }

        // The title and description are written to the caller's state as typed. Nothing here trims
        // or checks them before they reach onSave.
        TextField(
            titleField.value,
            { titleField.value = it },
            Modifier.fillMaxWidth(),
            singleLine = true,
            label = { Text("Shop overview (required)") }
        )
        TextField(
            descriptionField.value,
            { descriptionField.value = it },
            Modifier.fillMaxWidth(),
            minLines = 2,
            label = { Text("Call to action") }
        )
        // Price + currency
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The price is free text with no numeric filter, so onSave gets the raw string. The
            // weights give it 30% of the row and the currency 70%.
            TextField(
                priceField.value, { priceField.value = it }, Modifier.weight(0.3f),
                singleLine = true,
                label = { Text("Price (required)") }
            )
            // The currency field is read-only, so its value changes only through the dropdown
            // items.
            Box(modifier = Modifier.weight(0.7f)) {
                // Read-only; the currency is chosen from the dropdown below.
                TextField(
                    currencyField.value, {},
                    Modifier.fillMaxWidth().clickable { currencyMenuExpanded.value = true },
                    readOnly = true,
                    singleLine = true,
                    label = { Text("Currency (as you write)") }
                )
                // This transparent box is drawn after the field and matches its size. It therefore
                // covers the whole field, and a tap anywhere on it opens the menu.
                Box(Modifier.matchParentSize().clickable { currencyMenuExpanded.value = true })
                // A tap outside the menu runs onDismissRequest, which resets the flag. The menu
                // shares currencyMenuExpanded with the caller.
                DropdownMenu(
                    expanded = currencyMenuExpanded.value,
                    onDismissRequest = { currencyMenuExpanded.value = false }
                ) {
                    CurrencyMenuItems(currencyField, currencyMenuExpanded)
                }
            }
        }
        // onSave takes its arguments as title, description, currency, price and then the pick.
        // Currency comes before price here, unlike the on-screen order.
        Button(
            onClick = {
                onSave(
                    titleField.value,
                    descriptionField.value,
                    currencyField.value,
                    priceField.value,
                    mediaState.value
                )
            },
            modifier = Modifier.fillMaxWidth().height(50.dp),
            enabled = canSave
        ) {
            // saving only changes what the button shows. Whether it can be tapped depends solely
            // on canSave, so taps during a save are blocked only when the caller also passes
            // canSave as false.
            if (saving) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Text("Save Shop", color = Color.White)
            }
        }
        // This button appears only when saved media exists. It calls onPickMedia rather than
        // either launcher.
        if (media != null) TextButton(
            onClick = onPickMedia,
            modifier = Modifier.fillMaxWidth()
        ) { Text("Upload New Media", color = Color.White) }
    }
}
