/*
 * Submits one of two forms when it is invoked as a no-argument function: a drug report, or the
 * start of a session with a caption and music fields. The constructor that built the object fixes
 * `mode`, and invoke reads only the states that constructor assigned. The lateinit fields of the
 * other form stay unset. Both branches read the current Compose state values at call time and pass
 * them to a job launched in the view model's `viewModelScope`, so the work continues after the
 * click but is cancelled when the view model is cleared.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.emoji.DelegatingAction
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ReportDrugJob
import app.chat.viewmodel.StartSessionJob

class FormSubmitAction3 : () -> Unit {
    /**
     * The drug-report constructor sets this to 0 and the session constructor sets it to 1. Any
     * value other than 0 takes the session branch in invoke.
     */
    private val mode: Int
    private val viewModel: ChatViewModel
    /**
     * The six drug-form states are set only by the first constructor. Reading them from an object
     * built by the other constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var drugNameState: MutableState<String>
    private lateinit var nafdacState: MutableState<String>
    private lateinit var descriptionState: MutableState<String>
    private lateinit var photoUrlState: MutableState<String>
    private lateinit var whereObtainedState: MutableState<String>
    private lateinit var stateOrAreaState: MutableState<String>
    private val onDone: () -> Unit
    /**
     * The five session states, plus `resultState`, are set only by the second constructor and are
     * read only in the non-zero branch of invoke.
     */
    private lateinit var isStarted: MutableState<Boolean>
    private lateinit var errorState: MutableState<String?>
    private lateinit var musicTitleState: MutableState<String>
    private lateinit var musicUrlState: MutableState<String>
    private lateinit var captionState: MutableState<String>
    private lateinit var resultState: MutableState<*>

    constructor(
        viewModel: ChatViewModel,
        drugNameState: MutableState<String>,
        nafdacState: MutableState<String>,
        descriptionState: MutableState<String>,
        photoUrlState: MutableState<String>,
        whereObtainedState: MutableState<String>,
        stateOrAreaState: MutableState<String>,
        onDone: () -> Unit
    ) {
        mode = 0
        this.viewModel = viewModel
        this.drugNameState = drugNameState
        this.nafdacState = nafdacState
        this.descriptionState = descriptionState
        this.photoUrlState = photoUrlState
        this.whereObtainedState = whereObtainedState
        this.stateOrAreaState = stateOrAreaState
        this.onDone = onDone
    }

    constructor(
        viewModel: ChatViewModel,
        isStarted: MutableState<Boolean>,
        errorState: MutableState<String?>,
        captionState: MutableState<String>,
        musicTitleState: MutableState<String>,
        musicUrlState: MutableState<String>,
        onDone: () -> Unit,
        resultState: MutableState<*>
    ) {
        mode = 1
        this.viewModel = viewModel
        this.isStarted = isStarted
        this.errorState = errorState
        this.captionState = captionState
        this.musicTitleState = musicTitleState
        this.musicUrlState = musicUrlState
        this.onDone = onDone
        this.resultState = resultState
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                val dn = drugNameState.value.trim()
                val nf = nafdacState.value.trim()
                val desc = descriptionState.value.trim()
                // The photo URL is passed exactly as entered, while every other text field is
                // trimmed.
                val purl = photoUrlState.value
                val wh = whereObtainedState.value.trim()
                val sa = stateOrAreaState.value.trim()
                val od = DelegatingAction(onDone, 8)
                val vm = viewModel
                // The drug name is the only required field. For example, "   " trims to "", which
                // shows a message and launches nothing. The other fields may be empty.
                if (dn.isBlank()) {
                    vm.showMessage("Please enter the drug name")
                } else {
                    vm.viewModelScope.launch(block = ReportDrugJob(vm, dn, nf, desc, purl, wh, sa, od, null))
                }
            }
            else -> {
                val started = isStarted
                // Acts as a latch: while this state stays true, further invocations do nothing,
                // which absorbs repeated taps.
                if (!started.value) {
                    started.value = true
                    // Any earlier error is cleared before the new attempt, so an old message is
                    // not shown alongside the new one.
                    errorState.value = null
                    val cap = captionState.value
                    val title = musicTitleState.value
                    val url = musicUrlState.value
                    val callback = StartResultCallback(onDone, started, resultState, errorState)
                    val vm = viewModel
                    // If the view model already reports a start in progress, no job is launched.
                    // The callback is invoked with false and a message instead.
                    if (vm.isStarting.value) {
                        callback.invoke(false, "Already starting\u2026")
                    } else {
                        // The starting flag is set before the launch, so another action that
                        // reaches the check above while this job runs takes the failure path.
                        vm.setStarting(true)
                        vm.viewModelScope.launch(block = StartSessionJob(vm, cap, title, url, callback, null))
                    }
                }
            }
        }
    }
}
