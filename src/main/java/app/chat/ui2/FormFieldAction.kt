/*
 * Builds a click handler whose behaviour is fixed by the public constructor used. Kind 0 checks a
 * bill form and launches a CustomerIdValidator coroutine on the given scope. Kind 1 reacts to an
 * attachment type: it opens the photo or video picker, reads the last known location, or moves the
 * picker to its detail step. Both kinds write to the same MutableState slots, with stepState
 * holding true in kind 0 and step names in kind 1.
 */
package app.chat.ui2

import android.content.Context
import android.location.LocationManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ShareLocationContinuation
import app.handlers.ActivityLauncher
import app.helpers.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The untyped fields hold different types per kind; the public constructors set kind to 0 or 1,
 * and that is what lets the casts in invoke succeed.
 */
class FormFieldAction private constructor(
    private val kind: Int,                          // 0 = validate and submit the form, 1 = choose an attachment type
    private val type: String,
    private val photoLauncher: Any?,                // 0: ActivityLauncher; 1: photo picker launcher
    private val videoLauncher: Any?,                // 0: BillCategory; 1: video picker launcher
    private val context: Any?,                      // 0: CoroutineScope; 1: Context
    private val viewModel: ChatViewModel,
    private val photos: Any?,                       // 0: MutableState; 1: SnapshotStateList
    private val typeState: MutableState<Any?>,
    private val locationState: MutableState<Any?>,
    private val stepState: MutableState<Any?>,
    private val answerState: MutableState<Any?>,
    private val extraState: MutableState<Any?>,
    private val sourceState: MutableState<Any?>,
    private val validState: MutableState<Any?>,
) : () -> Unit {

    // kind 0 — form submit
    constructor(
        photoLauncher: ActivityLauncher?,
        viewModel: ChatViewModel,
        type: String,
        videoLauncher: BillCategory,
        context: CoroutineScope,
        typeState: MutableState<Any?>,
        locationState: MutableState<Any?>,
        stepState: MutableState<Any?>,
        answerState: MutableState<Any?>,
        extraState: MutableState<Any?>,
        sourceState: MutableState<Any?>,
        validState: MutableState<Any?>,
        photos: MutableState<Any?>,
    ) : this(0, type, photoLauncher, videoLauncher, context, viewModel, photos,
             typeState, locationState, stepState, answerState, extraState, sourceState, validState)

    // kind 1 — media picker
    constructor(
        type: String,
        photoLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
        videoLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
        context: Context,
        viewModel: ChatViewModel,
        photos: SnapshotStateList<*>,
        typeState: MutableState<Any?>,
        locationState: MutableState<Any?>,
        stepState: MutableState<Any?>,
        answerState: MutableState<Any?>,
        extraState: MutableState<Any?>,
        sourceState: MutableState<Any?>,
        validState: MutableState<Any?>,
    ) : this(1, type, photoLauncher, videoLauncher, context, viewModel, photos,
             typeState, locationState, stepState, answerState, extraState, sourceState, validState)

    /**
     * Each cast is valid only for the kind that supplied the field, e.g. videoLauncher is a
     * BillCategory in kind 0 but a picker launcher in kind 1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                (photoLauncher as ActivityLauncher?)?.cancel()
                val categories = BillCategories.categories
                // typeState must hold a String here; a blank value stops submission with an error
                // before anything is launched.
                if (StringUtils.isBlank(typeState.value as String)) {
                    viewModel.showError("Please enter a valid $type")
                    return
                }
                val category = videoLauncher as BillCategory
                // cable TV needs a plan chosen first
                if (category.id == "cable_tv" && locationState.value == null) {
                    viewModel.showError("Please select a plan first")
                    return
                }
                // stepState is set to true before the coroutine starts, and the launched block
                // also receives stepState.
                stepState.value = true
                // In kind 0 photos is a MutableState, unlike the SnapshotStateList used in kind 1.
                val photosState = photos as MutableState<Any?>
                (context as CoroutineScope).launch(block = CustomerIdValidator(viewModel, category, answerState, typeState,
                    extraState, locationState, sourceState, validState, photosState, stepState))
            }
            else -> {
                // Only Photo, Video and Music get their own InputType; Location and any other
                // label map to TEXT, so tapping Location stores InputType.TEXT.
                val inputType = when (type) {
                    "Photo" -> InputType.PHOTO
                    "Video" -> InputType.VIDEO
                    "Music" -> InputType.MUSIC
                    else -> InputType.TEXT
                }
                MediaPickerScreen.quickReactions
                // Set before the branches, so typeState holds the chosen type even when a branch
                // later returns with an error.
                typeState.value = inputType
                // Photo and Video return after launching and leave stepState unchanged; Location
                // returns on every path; Music and other types fall through to the detail step.
                when (type) {
                    "Photo" -> {
                        (photoLauncher as ActivityResultLauncher<PickVisualMediaRequest>)
                            .launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        return
                    }
                    "Video" -> {
                        (videoLauncher as ActivityResultLauncher<PickVisualMediaRequest>)
                            .launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                        return
                    }
                    "Location" -> {
                        // last known fix: GPS first, then network
                        val lm = (context as Context).getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        // A missing location permission throws SecurityException, which is handled
                        // like having no cached fix.
                        val fix = try {
                            lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                                ?: lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        } catch (e: SecurityException) { null }
                        if (fix == null) {
                            viewModel.showError("Couldn't get your location — check location permission")
                            return
                        }
                        val lat = fix.latitude; val lng = fix.longitude
                        // The location is shared only when a draft text exists; with a blank draft
                        // nothing is sent here.
                        if (!StringUtils.isBlank(viewModel.draftText)) {
                            viewModel.viewModelScope.launch(block = ShareLocationContinuation(viewModel, lat, lng))
                        }
                        // With no photos the picker state is reset, otherwise the step becomes
                        // review, e.g. two picked photos plus a location lead to "review".
                        if ((photos as SnapshotStateList<*>).isEmpty()) {
                            MediaPickerScreen.resetPickerState(locationState, stepState, answerState, extraState, sourceState, validState)
                        } else {
                            stepState.value = "review"
                        }
                        return
                    }
                }
                // Reached for Music and any type other than Photo, Video or Location.
                stepState.value = "detail"
            }
        }
    }
}
