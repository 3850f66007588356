/*
 * Draws one of several small Compose pieces chosen by an integer kind, with an untyped payload and
 * state cast to whatever that kind expects. A caller builds an instance and invokes it like a
 * composable function. invoke switches on kind and casts payload and state, so pairing a kind with
 * the wrong types throws ClassCastException during composition. The mutable values read and
 * written here (chosen image, bill amount, selected product, dialog flag) live in MutableState
 * objects passed in by the caller. Kind 7 delegates to a private helper, and any unlisted kind
 * falls through to an add button shown to users who are not doctors.
 */
package app.call.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.local.PhotoIcons
import app.chat.local.ReelIcons
import app.chat.local.UiHelpers
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.ui2.AiPickCard
import app.chat.ui2.BillAmounts
import app.chat.ui2.BillCategory
import app.chat.viewmodel.ChatViewModel

import com.drarito.chat.data.model.AjoCircle
import com.drarito.chat.data.model.LiveReel
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.User

import coil.compose.AsyncImage

/**
 * Composable content shared by several screens; [kind] selects which content is drawn
 * from [payload] and [state].
 */
@Suppress("UNCHECKED_CAST")
class ChatScreenLambda(
    val kind: Int,
    val payload: Any?,
    val state: Any?,
) : @Composable (Any?) -> Unit {
    /**
     * Builds a kind 5 like button. The user ID goes into payload and the reel into state, matching
     * the casts in that branch.
     */
    constructor(liveReel: LiveReel, userId: String) : this(5, userId, liveReel)

    /**
     * Shows the telemedicine availability row. A null doctor, or one whose isDoctorAvailable is
     * false, gets the offline subtitle and an unchecked switch.
     */
    @Composable
    private fun renderTelemedSection(
        viewModel: ChatViewModel,
        doctor: User?,
    ) {
            // The row spreads the texts and the switch to opposite ends on a rounded surface card.
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
                    .background(ChatTheme.surfaceColor).padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        StringResources.get("telemed_available"),
                        color = ChatTheme.darkSurface,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 15.sp
                    )
                    Text(
                        if (doctor?.isDoctorAvailable == true)
                            StringResources.get("telemed_patients_reach")
                        else
                            StringResources.get("telemed_youre_offline"),
                        color = ChatTheme.secondaryTextColor,
                        fontSize = 12.sp
                    )
                }
                // The switch is controlled by the doctor passed in. Toggling only reports the new
                // value to setDoctorAvailability, so the switch moves only when a recomposition
                // supplies a doctor with the updated flag.
                Switch(checked = doctor?.isDoctorAvailable == true,
                    onCheckedChange = { viewModel.setDoctorAvailability(it) })
            }
    }

    /**
     * Each branch casts payload and state itself. A value of the wrong class throws
     * ClassCastException. Generic casts such as MutableState<Uri?> check only the raw class, so a
     * wrong type argument fails later, where the value is used.
     */
    @Composable
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 is the wallet header. payload is the title and state the merchant ID, and
                // both must be Strings; as binds tighter than +, so only state is cast.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        UiHelpers.walletIcon(),
                        null,
                        tint = Color.White.copy(alpha = 0.9f),
                        modifier = Modifier.size(32.dp)
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        payload as String,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp
                    )
                    Text(
                        "Merchant ID: " + state as String,
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 12.sp
                    )
                }
            }
            1 -> {
                // Kind 1 is a photo tile. payload is the image picker launcher and state holds the
                // chosen URI. Tapping asks the launcher for any image MIME type, and nothing in
                // this branch writes selectedImage.
                val imagePicker = payload as ManagedActivityResultLauncher<String, Uri?>
                val selectedImage = state as MutableState<Uri?>
                Box(
                    modifier = Modifier.fillMaxWidth().height(140.dp)
                        .clip(RoundedCornerShape(14.dp)).background(ChatTheme.itemBg)
                        .clickable { imagePicker.launch("image/*") },
                    contentAlignment = Alignment.Center
                ) {
                    // With a URI set, the tile shows that image cropped to fill the rounded box.
                    // Otherwise it shows the add-photo hint.
                    if (selectedImage.value != null) {
                        AsyncImage(
                            model = selectedImage.value,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(14.dp)),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(
                                imageVector = PhotoIcons.addPhotoIcon(),
                                contentDescription = null,
                                tint = ChatTheme.hintColor,
                                modifier = Modifier.size(32.dp)
                            )
                            Text(
                                StringResources.get("ads_add_photo_optional"),
                                color = ChatTheme.hintColor,
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
            2 -> {
                // Kind 2 shows an Ajo circle's invite code. The copy button hands the code string
                // to the caller's callback, which decides how it is copied.
                val onCopy = payload as (String) -> Unit
                val circle = state as AjoCircle
                Row(
                    modifier = Modifier.padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the code column the remaining width, so the copy button
                    // stays at the end of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            StringResources.get("ajo_invite_code"),
                            color = ChatTheme.labelColor,
                            fontSize = 12.sp
                        )
                        Text(
                            circle.inviteCode, color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            fontSize = 22.sp, letterSpacing = 2.sp
                        )
                    }
                    IconButton(onClick = { onCopy(circle.inviteCode) }) {
                        Icon(Icons.Default.ContentCopy, contentDescription = null)
                    }
                }
            }
            3 -> {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(
                        "Amount (\u20A6)", color = ChatTheme.darkSurface,
                        fontWeight = FontWeight.Bold, fontSize = 15.sp
                    )
                    // Kind 3 is the bill amount entry. state holds the typed text as a String, and
                    // payload is the bill category.
                    val amount = state as MutableState<String>
                    val category = payload as BillCategory
                    // For cable_tv the field is read only and edits are dropped, so the amount can
                    // change only through the caller's state. For other categories each edit keeps
                    // only digits, so typing 1,500a stores 1500.
                    OutlinedTextField(
                        value = amount.value,
                        onValueChange = {
                            if (category.id != "cable_tv") amount.value = it.filter { ch -> ch.isDigit() }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = category.id == "cable_tv",
                        textStyle = TextStyle(
                            color = ChatTheme.darkSurface,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        label = { Text("Amount") },
                        leadingIcon = { Text("\u20A6") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = ChatTheme.itemBg,
                            unfocusedContainerColor = ChatTheme.itemBg,
                            focusedBorderColor = ChatTheme.accentColor,
                            unfocusedBorderColor = ChatTheme.borderColor
                        )
                    )
                    // Cable TV amounts are fixed by the plan, so no quick amounts are offered
                    if (category.id != "cable_tv") {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Quick amounts are split into a row of the first three and a row of
                            // the rest, so five amounts give rows of three and two. Tapping a chip
                            // replaces the field text with that amount's toString.
                            BillAmounts.quickAmounts.take(3).forEach { quickAmount ->
                                SuggestionChip(
                                    onClick = { amount.value = quickAmount.toString() },
                                    label = { Text("\u20A6$quickAmount") },
                                    shape = RoundedCornerShape(8.dp),
                                    colors = SuggestionChipDefaults.suggestionChipColors(
                                        containerColor = ChatTheme.chipColor
                                    )
                                )
                            }
                        }
                        // drop(3) leaves this row empty when there are three or fewer quick
                        // amounts.
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            BillAmounts.quickAmounts.drop(3).forEach { quickAmount ->
                                SuggestionChip(
                                    onClick = { amount.value = quickAmount.toString() },
                                    label = { Text("\u20A6$quickAmount") },
                                    shape = RoundedCornerShape(8.dp),
                                    colors = SuggestionChipDefaults.suggestionChipColors(
                                        containerColor = ChatTheme.chipColor
                                    )
                                )
                            }
                        }
                    }
                }
            }
            4 -> {
                // Kind 4 is the empty conversation list. payload is the invite action and state
                // the find-by-phone action, and both are passed straight to the two buttons.
                val onInvite = payload as () -> Unit
                val onFindByPhone = state as () -> Unit
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier.fillMaxWidth().padding(48.dp)
                ) {
                    Text("\uD83D\uDCAC", fontSize = 60.sp)
                    Text(
                        StringResources.get("no_conversations_yet"), color = ChatTheme.darkSurface,
                        fontWeight = FontWeight.Bold, fontSize = 18.sp
                    )
                    Text(
                        "Invite friends or find someone by phone", color = ChatTheme.secondaryTextColor,
                        fontSize = 14.sp, textAlign = TextAlign.Center
                    )
                    Button(
                        onClick = onInvite,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor)
                    ) { Text("Invite Friends") }
                    OutlinedButton(
                        onClick = onFindByPhone,
                        shape = RoundedCornerShape(12.dp)
                    ) { Text("Find by Phone") }
                }
            }
            5 -> {
                // Kind 5 emits an icon, a spacer and a label with no container of its own, so they
                // are laid out by the caller's surrounding layout. The heart is red only when the
                // reel's likedBy contains this user ID.
                val liveReel = state as LiveReel
                val userId = payload as String
                Icon(
                    ReelIcons.favoriteIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = if (liveReel.likedBy.contains(userId)) Color.Red else Color.White
                )
                Spacer(Modifier.width(6.dp))
                Text("Like", color = Color.White)
            }
            6 -> {
                // Kind 6 ranks products into at most eight picks. payload must be an ArrayList of
                // products.
                val products = payload as ArrayList<Product>
                // The ranking is keyed on the products list, so a list not equal to the stored one
                // reruns it. The same list mutated in place does not rerun it. The current time is
                // read only when the ranking runs, so recency is not refreshed between reruns.
                val picks = remember(products) {
                    if (products.isEmpty()) {
                        emptyList()
                    } else {
                        val now = System.currentTimeMillis()
                        // Score each product by recency and by how its price compares to its category average
                        val scored = products.map { product ->
                            val ageHours = (now - product.createdAtMillis) / 3.6E6
                            // Age in hours is milliseconds divided by 3.6E6, then banded: under a
                            // day gives 1.0, under three days 0.7, under a week 0.4, and anything
                            // older 0.1.
                            val recency = if (ageHours < 24.0) 1.0 else if (ageHours < 72.0) 0.7 else if (ageHours < 168.0) 0.4 else 0.1
                            val categoryPrices = products.filter { it.category == product.category }.map { it.priceKobo }
                            val averagePrice = if (categoryPrices.isNotEmpty()) categoryPrices.average() else product.priceKobo.toDouble()
                            var valueScore = 1.0
                            if (averagePrice > 0.0) {
                                // A product cheaper than its category average scores higher,
                                // clamped to 0.3 to 1.5. maxOf with 1 keeps a zero price from
                                // dividing by zero. For example, an average of 10000 and a price
                                // of 5000 give 2.0, which is clamped to 1.5.
                                valueScore = (averagePrice / maxOf(product.priceKobo, 1L)).coerceIn(0.3, 1.5)
                            }
                            // The score is value times 0.3 plus recency times 0.5 plus 0.15. A
                            // product under a day old with value 1.5 scores 1.1. A product 100
                            // hours old priced at twice its category average (value 0.5, recency
                            // 0.4) scores 0.5.
                            Triple(product, valueScore * 0.3 + recency * 0.5 + 0.15, product.category)
                        }
                        // sortedByDescending is stable, so products with equal scores keep their
                        // input order.
                        val ranked = scored.sortedByDescending { it.second }
                        // Take at most two products per category, then fill up to eight from the ranking
                        val picked = ArrayList<Product>()
                        val perCategory = LinkedHashMap<String?, Int>()
                        // The first pass walks the ranking and skips a product once its category
                        // already has two picks. A null category is counted as one category like
                        // any other key.
                        for ((product, _, category) in ranked) {
                            val count = perCategory[category] ?: 0
                            if (count >= 2) continue
                            picked.add(product)
                            perCategory[category] = count + 1
                            if (picked.size >= 8) break
                        }
                        // The second pass fills any remaining slots, in rank order, with products
                        // the cap skipped. For example, five products in category A and one each
                        // in B and C give two A, B and C first, then the other three A, seven
                        // picks in all. contains compares with equals.
                        if (picked.size < 8) {
                            for ((product, _, _) in ranked) {
                                if (!picked.contains(product)) {
                                    picked.add(product)
                                    if (picked.size >= 8) break
                                }
                            }
                        }
                        picked
                    }
                }
                // With no picks nothing is drawn, not even the header row.
                if (picks.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("\u2728", fontSize = 18.sp)
                        Text("AI Picks for You", color = ChatTheme.highlightColor, fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
                        Spacer(Modifier.weight(1f))
                        Text("Smart recommendations", color = ChatTheme.secondaryTextColor, fontSize = 11.sp)
                    }
                    // state is cast only when there are picks. Tapping a card stores that product
                    // in the caller's state.
                    val selectedProduct = state as MutableState<Product?>
                    LazyRow(
                        modifier = Modifier.padding(bottom = 4.dp),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        items(picks) { product ->
                            AiPickCard(product = product, onClick = { selectedProduct.value = product })
                        }
                    }
                    Spacer(Modifier.height(6.dp))
                }
            }
            7 -> {
                // Kind 7 passes state as the view model and payload as the doctor, which may be
                // null.
                renderTelemedSection(state as ChatViewModel, payload as User?)
            }
            else -> {
                // Any other kind shows an add button unless the user is a doctor. A null user also
                // gets the button, and tapping it sets the caller's dialog flag to true.
                val user = payload as User?
                if (user == null || !user.isDoctor) {
                    val showDialog = state as MutableState<Boolean>
                    IconButton(onClick = { showDialog.value = true }) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                }
            }
        }
    }
}
