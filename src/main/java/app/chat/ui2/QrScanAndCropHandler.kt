/*
 * Handles three unrelated callbacks, chosen by kind: a QR scanner activity result, a sorted lazy
 * list, and a cropped profile photo. Both states are shared with the caller. For a scan,
 * contentState gets the text and secondaryState is flagged for payment codes. For the list,
 * contentState supplies the items. For a crop, contentState is cleared and secondaryState takes
 * the Uri before an upload starts on the IO dispatcher.
 */
package app.chat.ui2

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.UpdateProfilePhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

    class QrScanAndCropHandler(private val viewModel: ChatViewModel, private val contentState: MutableState<Any?>, private val secondaryState: MutableState<Any?>, private val kind: Int) : Function1<Any?, Unit> {

        /**
         * Shorter form that fixes kind to 1, the list case, with the arguments reordered.
         */
        constructor(contentState: MutableState<Any?>, secondaryState: MutableState<Any?>, viewModel: ChatViewModel) : this(viewModel, contentState, secondaryState, 1)

        override fun invoke(p1: Any?) {
            when (this.kind) {
                0 -> {
                    val result = p1 as ActivityResult
                    // -1 is Activity.RESULT_OK; a cancelled scan leaves both states untouched.
                    if (result.resultCode == -1) {
                        val scanResult = result.data
                        var value = if (scanResult != null) scanResult.getStringExtra("SCAN_RESULT") else null
                        // A missing intent or extra becomes an empty string, so it is ignored just
                        // like a blank scan.
                        if (value == null) value = ""
                        if (!value.isBlank()) {
                            this.contentState.value = value
                            val isPayLink = value.contains("pay.example/pay/", false)
                            if (!isPayLink && !value.startsWith("upi://", false)) {
                                this.viewModel.showError("QR: $value")
                            } else {
                                this.viewModel.showError("QR scanned: $value")
                                ChatScreen.setFlag(this.secondaryState, true)
                            }
                        }
                    }
                }
                1 -> {
                    val lazyListScope = p1 as LazyListScope
                    val value = this.contentState.value as List<Any?>
                    // The sorted copy feeds the count, keys, content types and item content alike,
                    // so index i names the same item in all four.
                    val sorted = value.sortedWith(SortComparator(6))
                    val keySelector = ItemKeyProvider(19)
                    val size = sorted.size
                    val itemKey = IndexedKeyLambda(1, keySelector, sorted)
                    val contentType = ItemsFactory(sorted, 28)
                    val itemContent = ChatListItemContent(sorted, this.viewModel, this.secondaryState, 1)
                    lazyListScope.items(size, itemKey, contentType, composableLambdaInstance(-632812321, true, itemContent))
                }

                else -> {
                    val croppedUri = p1 as Uri
                    this.contentState.value = null
                    this.secondaryState.value = croppedUri
                    // With a blank uid the Uri is still stored in secondaryState, but no upload is
                    // launched.
                    val currentUid = this.viewModel.getCurrentUid2()
                    if (!currentUid.isBlank()) {
                        this.viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateProfilePhoto(null, croppedUri, currentUid, this.viewModel))
                    }
                }
            }
        }
    }
