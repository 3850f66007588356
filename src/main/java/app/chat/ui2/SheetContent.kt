/*
 * Builds one of three pieces of sheet or menu content, chosen by which constructor created the
 * SheetContent: a per-user action menu, a tip entry form, or an escrow order list. Each
 * constructor stores a kind tag (0, 1 or 2) and packs its arguments into the same untyped fields.
 * invoke switches on that tag and casts each field back to the type its constructor stored there.
 * Callers own the MutableState objects and callbacks, and the content only reads and writes those
 * states and forwards user actions to the callbacks.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.local.AppUiUtils
import app.shop.OrderListScreen
import app.tipping.ui.TipComposables
import app.api.MyOrder
import com.drarito.chat.data.model.User

class SheetContent {
    /**
     * Selects the branch in invoke: 0 is the user menu, 1 the tip form, and any other value (only
     * 2 is ever set) the order list.
     */
    private val kind: Int
    /**
     * Holds a different type per kind (a User, the message state, or the Done callback), as do the
     * other Any slots, so each constructor's assignments must stay paired with the casts in the
     * matching branch of invoke.
     */
    private val _state: Any
    private val bl: Boolean
    /**
     * The only nullable slot, because the order-list constructor stores its optional warning text
     * here while the other constructors put a non-null callback here.
     */
    private val lambda: Any?
    private val sx: Any
    private val ustate: Any
    private val lambda2: Any

    /**
     * Order-list content: onClose is handed to every order row, and onSupport backs the Done
     * button.
     */
    constructor(showFooter: Boolean, text: String?, items: List<MyOrder>, onSupport: () -> Unit, onClose: (String) -> Unit, onOrder: (String, String) -> Unit) {
        this.kind = 2
        this._state = onSupport
        this.bl = showFooter
        this.lambda = text
        this.sx = items
        this.ustate = onOrder
        this.lambda2 = onClose
    }

    /**
     * Tip form: amountState holds the raw amount text shared by the chips and the Amount field,
     * customState holds the message, and showFields set to true keeps Confirm disabled.
     */
    constructor(title: String, showFields: Boolean, onConfirm: (Long, String) -> Unit, amounts: List<Long>, amountState: MutableState<String>, customState: MutableState<String>) {
        this.kind = 1
        this._state = customState
        this.bl = showFields
        this.lambda = onConfirm
        this.sx = amounts
        this.ustate = amountState
        this.lambda2 = title
    }

    /**
     * User menu: menuExpanded is the expanded state of the enclosing dropdown, which each item
     * clears before calling its callback.
     */
    constructor(onEdit: (User) -> Unit, user: User, onDelete: (User) -> Unit, showDelete: Boolean, onReport: (User) -> Unit, menuExpanded: MutableState<Boolean>) {
        this.kind = 0
        this._state = user
        this.bl = showDelete
        this.lambda = onDelete
        this.sx = onReport
        this.ustate = menuExpanded
        this.lambda2 = onEdit
    }

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        when (kind) {
            0 -> {
                // The casts to function and state types are checked only against the erased types,
                // so a callback stored with the wrong parameter types fails only when it is
                // called.
                val user = _state as User
                val showDelete = bl
                val onEdit = lambda2 as (User) -> Unit
                val onDelete = lambda as (User) -> Unit
                val onReport = sx as (User) -> Unit
                val menuExpanded = ustate as MutableState<Boolean>
                // Each item first writes false to menuExpanded so the owning dropdown closes on
                // recomposition, then passes the captured user to its callback.
                DropdownMenuItem(
                    text = { Text("Edit") },
                    onClick = {
                        menuExpanded.value = false
                        onEdit(user)
                    }
                )
                // The showDelete flag gates only the Delete entry; Edit and Report are always
                // listed.
                if (showDelete) {
                    DropdownMenuItem(
                        text = { Text("Delete") },
                        onClick = {
                            menuExpanded.value = false
                            onDelete(user)
                        }
                    )
                }
                DropdownMenuItem(
                    text = { Text("Report") },
                    onClick = {
                        menuExpanded.value = false
                        onReport(user)
                    }
                )
            }
            1 -> {
                val amountState = ustate as MutableState<String>
                val showFields = bl
                val onConfirm = lambda as (Long, String) -> Unit
                val title = lambda2 as String
                val customState = _state as MutableState<String>
                val amounts = sx as List<Long>
                // Horizontal padding sits outside verticalScroll while the 32.dp bottom padding
                // comes after it, so that bottom space scrolls along with the content instead of
                // staying fixed.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 32.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Tip $title \uD83D\uDC9C",
                        fontSize = 20.sp,
                        color = TipComposables.reelBadgeColor,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "Creators cash out instantly — support what you love.",
                        color = TipComposables.buyButtonColor,
                        fontSize = 13.sp
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    Row {
                        for (a in amounts) {
                            // A chip counts as selected by string equality with the amount text,
                            // so typing "0100" selects no chip even when a 100 chip exists;
                            // clicking a chip overwrites the typed text with its own value.
                            val selected = amountState.value == a.toString()
                            FilterChip(
                                selected = selected,
                                onClick = { amountState.value = a.toString() },
                                label = { Text(a.toString()) },
                                modifier = Modifier.padding(end = 6.dp)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // The free text is parsed only when used: "abc" or an empty field becomes 0
                    // and keeps Confirm disabled, "49" also stays disabled, and "50" enables it
                    // when showFields is false. onConfirm receives the same parsed Long together
                    // with the message text.
                    TextField(
                        value = amountState.value,
                        onValueChange = { amountState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Amount") },
                        singleLine = true
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    TextField(
                        value = customState.value,
                        onValueChange = { customState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Message") },
                        singleLine = true
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    // Tipping needs at least 50 and is disabled while the flag is set
                    Button(
                        onClick = { onConfirm(amountState.value.toLongOrNull() ?: 0L, customState.value) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !showFields && (amountState.value.toLongOrNull() ?: 0L) >= 50L,
                        colors = ButtonDefaults.buttonColors(containerColor = TipComposables.tipButtonColor)
                    ) {
                        Text("Confirm")
                    }
                    Spacer(modifier = Modifier.height(14.dp))
                }
            }
            else -> {
                val onSupport = _state as () -> Unit
                val showFooter = bl
                val text = lambda as String?
                val items = sx as List<MyOrder>
                val items2 = lambda2 as (String) -> Unit
                val onOrder = ustate as (String, String) -> Unit
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 32.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "My Orders",
                        color = OrderListScreen.colorPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "Money stays in escrow until you confirm delivery 🛡",
                        color = OrderListScreen.colorInfo,
                        fontSize = 13.sp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Here showFooter acts as a loading flag: while it is true a progress bar is
                    // shown and the empty-list notice below is suppressed, so an empty list during
                    // loading is not reported as having no orders.
                    if (showFooter) {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    }
                    val text2 = text
                    // A non-null text appears as a warning line followed by a small spacer above
                    // the orders; null adds nothing.
                    if (text2 != null) {
                        Text(
                            text = text2 as String,
                            color = OrderListScreen.colorWarning,
                            fontSize = 13.sp
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                    if (!showFooter && items.isEmpty()) {
                        Text(
                            text = "No orders yet. Buy something in iShop — your money is protected by escrow.",
                            modifier = Modifier.padding(vertical = 24.dp),
                            color = OrderListScreen.colorInfo,
                            fontSize = 14.sp
                        )
                    }
                    for (o in items) {
                        // Only the exact status "HELD" marks an order as confirmable; any other
                        // value, including a different letter case, gives false.
                        val canConfirm = o.status == "HELD"
                        Surface(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                            shape = RoundedCornerShape(14.dp),
                            color = OrderListScreen.colorMuted
                        ) {
                            // Each row's content is delegated to AppUiUtils.mapToPlatformClass
                            // together with the confirm flag, the order and both per-order
                            // callbacks.
                            AppUiUtils.mapToPlatformClass(canConfirm, o, items2, onOrder)
                        }
                    }
                    // The Done button, which calls onSupport, appears only when at least one order
                    // is listed, so an empty list offers no Done action.
                    if (items.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        TextButton(onClick = onSupport) {
                            Text("Done")
                        }
                    }
                }
            }
        }
    }
}
