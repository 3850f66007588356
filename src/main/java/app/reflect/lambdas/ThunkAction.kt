/*
 * Bundles many no-argument actions into one class. Type selects the branch, and obj, action and
 * unused1 supply its inputs, each cast to what that branch expects. Type 0 builds and returns a
 * TypeParameterConstructor. The other branches write to state holders, edit lists or launch
 * ChatViewModel coroutines, then return Unit.
 */
package app.reflect.lambdas

import androidx.lifecycle.viewModelScope
import app.api.MiniShop
import app.chat.firebase.FlaggedTxn
import app.chat.ui2.AdminFaqItem
import app.chat.ui2.ChatComposables
import app.chat.ui2.MediaPickerScreen
import app.chat.ui2.UserStatusGroup
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.FetchSellerCoroutine2
import app.chat.viewmodel.ResolveDisputeContinuation
import app.coroutines.CoroutineLauncher
import app.reflect.descriptors.DefaultSource
import app.reflect.storage.StorageManager
import app.state.MutableState
import app.state.StateHolder
import app.state.snapshot.MessageList
import app.tasks.BackHandler
import app.text.StringUtils
import app.text.StringUtils2
import com.drarito.chat.data.model.Ad
import com.drarito.chat.data.model.Dispute
import com.drarito.chat.data.model.User

/**
 * No-argument action whose behaviour is selected by [type].
 */
class ThunkAction(
    val obj: Any?,
    val action: Any?,
    val unused1: Any?,
    val type: Int
) : Function0<Any?> {

    /**
     * Stores storage as obj, source as action and the type parameter as unused1, with type 0. This
     * matches the order in which branch 0 casts them back.
     */
    constructor(typeParameter: TypeParameterBase, storage: StorageManager, source: DefaultSource) : this(storage, source, typeParameter, 0)

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                return TypeParameterConstructor(unused1 as TypeParameterBase, obj as StorageManager, action as DefaultSource)
            }
            1 -> {
                // Wraps the User callback held in unused1 in a type-2 MultiLambda so the
                // seller-fetch coroutine can hand it a User.
                val onUser = MultiLambda(unused1 as Function1<*, *>, 2)
                val chatViewModel = obj as ChatViewModel
                val miniShop = action as MiniShop
                CoroutineLauncher.launch(chatViewModel.viewModelScope, null, FetchSellerCoroutine2(chatViewModel, miniShop, onUser, null), 3)
                return Unit
            }
            2 -> {
                val currentSeller = action as MutableState<Any?>
                val retrySellerFetch = unused1 as MutableState<Boolean>
                val seller = obj as AdminFaqItem
                currentSeller.value = seller
                BackHandler.updateFlag(retrySellerFetch, true)
                return Unit
            }
            3 -> {
                val disputePercentage = unused1 as MutableState<String>
                val pct = StringUtils2.toLongOrNull(disputePercentage.value)
                // Blank or non-numeric text gives null and falls back to 0. The value is then
                // scaled by 100, so "25" becomes 2500 and "abc" becomes 0, before the "split"
                // resolution is launched for this dispute.
                val pctVal = if (pct != null) pct.toLong() else 0L
                val final = pctVal * 100
                val disputeId = (action as Dispute).id
                val vm = obj as ChatViewModel
                CoroutineLauncher.launch(vm.viewModelScope, null, ResolveDisputeContinuation(vm, disputeId, "split", final, null), 3)
                return Unit
            }
            4 -> {
                val showFlagDetailSheet = action as MutableState<Any?>
                val flaggedTxn = unused1 as MutableState<Any?>
                // Puts obj, as a FlaggedTxn, into the state held in action and resets the state in
                // unused1 to an empty string. Type 5 does the same with an Ad.
                showFlagDetailSheet.value = obj as FlaggedTxn
                flaggedTxn.value = ""
                return Unit
            }
            5 -> {
                val selectedAd = action as MutableState<Any?>
                val profile = unused1 as MutableState<Any?>
                selectedAd.value = obj as Ad
                profile.value = ""
                return Unit
            }
            6 -> {
                val fmt = ChatComposables.timeFormat
                val msgInput = unused1 as MutableState<String>
                val lastAtIdx = StringUtils.lastIndexOf(msgInput.value, '@', 0, 6)
                // Keeps only the text before the index returned for '@' and then appends "@name ".
                // For example, if "hi @jo" yields index 3 and the user is Ann, the text becomes
                // "hi @Ann ".
                val prefix = msgInput.value.substring(0, lastAtIdx)
                val user = obj as User
                msgInput.value = prefix + "@" + user.name + " "
                val uid = user.uid
                val mentionedUids = action as MessageList<String>
                // The uid is added only when absent, so picking the same user twice does not add
                // it again here.
                if (!mentionedUids.contains(uid)) {
                    mentionedUids.add(user.uid)
                }
                return Unit
            }
            else -> {
                // Any type above 6, or a negative one, passes the group's posts, the state in
                // action and the holder in unused1 to MediaPickerScreen.updateItems.
                val posts = (obj as UserStatusGroup).posts
                val holder = unused1 as StateHolder
                MediaPickerScreen.updateItems(action as MutableState<*>, holder, posts, 0)
                return Unit
            }
        }
    }
}
