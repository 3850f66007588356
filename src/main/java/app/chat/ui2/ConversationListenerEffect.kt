/*
 * Acts as one of two callbacks, picked by which constructor built it. In mode 0 it is the body of
 * a Compose DisposableEffect: when the view model has both an active conversation id and a current
 * uid, it attaches a Firestore snapshot listener to that conversation's document and returns a
 * handle holding the registration. Otherwise it returns a NoOpHandle. In mode 1 it takes a
 * CallSession and saves its duration as the disappearing timer for the user. When both ids are
 * present, it also launches a DisappearingTimerJob on Dispatchers.IO in the view model's scope.
 */
package app.chat.ui2

import androidx.compose.runtime.DisposableEffectScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.DisappearingTimerJob
import app.chat.viewmodel.DisappearingTimerViewModel
import com.drarito.chat.data.model.User
import app.chat.local.CallSession
import app.state.CoroutineLauncher
import app.util.StringUtils
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope

class ConversationListenerEffect private constructor(
    private val kind: Int,
    private val walletRepo: DisappearingTimerViewModel,
    private val user: User,
    private val viewModel: ChatViewModel
) : (Any?) -> Any? {
    /**
     * Argument order selects mode 0, the effect body.
     */
    constructor(
        viewModel: ChatViewModel,
        walletRepo: DisappearingTimerViewModel,
        user: User
    ) : this(0, walletRepo, user, viewModel)

    /**
     * Argument order selects mode 1, the timer callback, which expects a CallSession as its
     * argument.
     */
    constructor(
        walletRepo: DisappearingTimerViewModel,
        user: User,
        viewModel: ChatViewModel
    ) : this(
        1,
        walletRepo,
        user,
        viewModel
    )

    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val scope = p1 as DisposableEffectScope
            val activeId = viewModel.activeConversationId
            val uid = viewModel.currentUid
            if (StringUtils.isEmpty(activeId) || StringUtils.isEmpty(uid)) {
                NoOpHandle()
            } else {
                val myUid = uid
                val myUid2 = myUid
                // A fresh, empty ref is made on each run of the effect and handed to the listener
                // along with the uid.
                val listenerRef = Ref.ObjectRef<Any?>()
                val registration = FirebaseFirestore.getInstance().collection("conversations")
                    .document(activeId)
                    .addSnapshotListener(
                        DisappearingTimerListener(
                            listenerRef,
                            walletRepo,
                            user,
                            myUid2
                        )
                    )
                RegistrationHandle(registration, 9)
            }
        }

        else -> {
            val timer = p1 as CallSession
            // The save call is made before the ids are checked, so it happens even when no job
            // follows.
            walletRepo.saveDisappearingTimer(user.uid, timer.duration)
            val activeId2 = viewModel.activeConversationId
            val uid2 = viewModel.currentUid2
            if (!StringUtils.isEmpty(activeId2) && !StringUtils.isEmpty(uid2)) {
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    DisappearingTimerJob(timer.duration, null, activeId2, uid2),
                    2
                )
            }
            Unit
        }
    }
}
