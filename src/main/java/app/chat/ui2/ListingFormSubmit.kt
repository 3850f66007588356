/*
 * When invoked, reads the current values of a listing form's states and hands them to the
 * submitter lambda in a single call. Name and description are trimmed, four text fields are
 * reduced to their digits and parsed into two Int/Long pairs, and the stock count is passed as it
 * is. Nothing is cached or checked first, so each call sees the state values of that moment.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState

class ListingFormSubmit(
    private val submitter: (
        name: String,
        description: String,
        categoryId: Long,
        subcategoryId: Int,
        priceNaira: Pair<Int, Long>,
        quantityKg: Pair<Int, Long>,
        stockKg: Int,
    ) -> Unit,
    private val id: Long,
    private val categoryId: Int,
    private val nameText: MutableState<String>,
    descriptionImpl: MutableState<String>,
    priceText: MutableState<String>,
    quantityText: MutableState<String>,
    stockText: MutableState<String>,
    timeoutText: MutableState<String>,
    private val stock: MutableState<Int>
) : () -> Unit {

    private val priceText: MutableState<String> = priceText

    private val quantityText: MutableState<String> = quantityText

    private val descriptionImpl: MutableState<String> = descriptionImpl

    private val stockText: MutableState<String> = stockText

    private val timeoutText: MutableState<String> = timeoutText

    override fun invoke() {
        val name = nameText.value.trim()

        val description = descriptionImpl.value.trim()

        val id = this.id
        val categoryId = this.categoryId

        // Only the digits of each text field are parsed; unparsable input becomes 0.
        val priceNaira = Pair<Int, Long>(
            (this.priceText.value.filter { character -> character.isDigit() }.toIntOrNull() ?: 0),
            (this.quantityText.value.filter { character -> character.isDigit() }.toLongOrNull() ?: 0L),
        )

        // This pair fills the submitter's quantityKg slot. For example, stockText "12 kg" and
        // timeoutText "" give (12, 0). Digits past the Int range, such as "9999999999", fail
        // toIntOrNull and also become 0.
        val subPair = Pair<Int, Long>(
            (this.stockText.value.filter { character -> character.isDigit() }.toIntOrNull() ?: 0),
            (this.timeoutText.value.filter { character -> character.isDigit() }.toLongOrNull() ?: 0L),
        )

        val stockKg = stock.value

        // The order matches the submitter's types: the Long id goes in its categoryId slot, and
        // the Int categoryId goes in its subcategoryId slot.
        this.submitter(
            name,
            description,
            id,
            categoryId,
            priceNaira,
            subPair,
            stockKg
        )
    }
}
