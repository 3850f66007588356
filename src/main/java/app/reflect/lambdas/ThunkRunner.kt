/*
 * Groups no-argument actions keyed by type, with action and unused as the two inputs each branch
 * casts. Type 0 builds a simple type whose member scope is produced lazily, and type 1 substitutes
 * every member of a conversation into a new set. The other branches update state, forward values
 * to callbacks or launch ChatViewModel coroutines. Type 0 works with ThunkSupplier type 0, which
 * reads this runner's action as a Name and unused as a TypeParameterBase.
 */
package app.reflect.lambdas

import androidx.lifecycle.viewModelScope
import app.chat.ui2.AdminFaqItem
import app.chat.ui2.CallScreens
import app.chat.ui2.PeerCalls
import app.chat.ui2.ReelFilterOption
import app.chat.ui2.ReelScreens
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.InputViewModel
import app.chat.viewmodel.JoinSpace
import app.chat.viewmodel.MusicSearchResult
import app.chat.viewmodel.UpdateAdApprovalJob
import app.coroutines.CoroutineLauncher
import app.reflect.collections.CompactSet
import app.reflect.descriptors.Declaration
import app.reflect.scopes.LazyScope
import app.reflect.storage.LockingStorage
import app.reflect.types.TypeAttributeSet
import app.reflect.types.TypeFactory
import app.reflect.types.TypeSubstitutor
import app.state.MutableState
import app.state.snapshot.MessageList
import app.text.StringUtils
import com.drarito.chat.data.model.Ad
import com.drarito.chat.data.model.AjoCircle
import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.Space
import com.drarito.chat.data.model.User
import java.util.Collections

/**
 * No-argument action whose behaviour is selected by [type].
 */
class ThunkRunner(
    val type: Int,
    val action: Any?,
    val unused: Any?
) : Function0<Any?> {

    /**
     * Keeps value as action and backup as unused, reordering the arguments into the primary
     * constructor.
     */
    constructor(backup: BackupDao, value: Any?, type: Int) : this(type, value, backup)

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val attributes = TypeAttributeSet.EMPTY
                val annoType = (unused as TypeParameterBase).typeConstructor()
                val arguments = Collections.EMPTY_LIST
                // The scope supplier points back at this runner. Before the LazyScope is read,
                // action must already be a Name and unused a TypeParameterBase, because
                // ThunkSupplier type 0 casts them that way.
                val scopeSupplier = ThunkSupplier(this, 0)
                val storage = LockingStorage.NO_LOCKS
                // The type has an empty argument list and empty attributes, and uses the type
                // parameter's own typeConstructor. Its scope sits on NO_LOCKS storage.
                return TypeFactory.simpleType(LazyScope(storage, scopeSupplier), arguments, attributes, annoType, false)
            }
            1 -> {
                val result = CompactSet<Any?>()
                for (member in (unused as RemoteConversation).members() as Collection<Declaration>) {
                    // Each member is substituted with the TypeSubstitutor held in action, and the
                    // result is added to the CompactSet.
                    result.add(member.substituteWith(this.action as TypeSubstitutor))
                }
                return result
            }
            2 -> {
                val inputState = action as InputViewModel
                val text = unused as String
                inputState.inputText.value = text
                return Unit
            }
            3 -> {
                val music = unused as MusicSearchResult
                val trimmed = music.title
                // A blank artist leaves only the title. Otherwise the label is the title, a dash
                // and the artist, so "Song" and "Band" give "Song — Band".
                val displayLabel =
                    if (StringUtils.isBlank(music.artist)) trimmed
                    else "$trimmed \u2014 ${music.artist}"
                (this.action as (Any?, Any?) -> Any?).invoke(
                    displayLabel,
                    music.previewUrl
                )
                return Unit
            }
            4 -> {
                val colorSet = (unused as MutableState<Any?>)
                colorSet.value = action as AdminFaqItem
                return Unit
            }
            5 -> {
                val adId = (unused as Ad).id
                val sharedState = ChatViewModel.sharedState
                val chatViewModel = action as ChatViewModel
                // Launches the approval job for this ad's id with an empty string and true, on the
                // view model's scope.
                CoroutineLauncher.launch(chatViewModel.viewModelScope, null, UpdateAdApprovalJob(null, adId, "", chatViewModel, true), 3)
                return Unit
            }
            6 -> {
                val width = (action as AjoCircle).groupId
                val text = (unused as MutableState<Any?>)
                // Copies the circle's groupId into the state held in unused.
                text.value = width
                return Unit
            }
            7 -> {
                val callOptions = CallScreens.callOptions
                val style = (unused as MutableState<Any?>)
                val expectedValue = action as PeerCalls
                style.value = expectedValue
                return Unit
            }
            8 -> {
                val video3 = (action as MessageList<User>)
                val video2 = unused as User
                // Removes the given user from the list held in action.
                video3.remove(video2)
                return Unit
            }
            9 -> {
                val chatViewModel = action as ChatViewModel
                val str = unused as String
                ChatViewModel.sendMessage(chatViewModel, str, 30)
                return Unit
            }
            10 -> {
                val url = unused as String
                (action as (String) -> Unit).invoke(url)
                return Unit
            }
            11 -> {
                val label = (action as ReelFilterOption).label
                val filterOptions = ReelScreens.reelFilterOptions
                val name = unused as MutableState<Any?>
                name.value = label
                return Unit
            }
            12 -> {
                val filterOptions = ReelScreens.reelFilterOptions
                val index = unused as MutableState<Any?>
                index.value = action as Reel
                return Unit
            }
            else -> {
                val force = action as ChatViewModel
                val config = unused as Space
                // Joins only when no space is active, so a call made while already in a space
                // launches nothing.
                if (force.activeSpace.value == null) {
                    CoroutineLauncher.launch(
                        force.viewModelScope,
                        null,
                        JoinSpace(force, config, null),
                        3
                    )
                }
                return Unit
            }
        }
    }
}
