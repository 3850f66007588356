/*
 * Draws the reel editor: a video preview, a row of filter chips, a music row and two volume
 * sliders, then hands the chosen values out through onBack when Share is pressed. Every choice
 * lives in a MutableState passed in by the caller, so each tap or slider move writes there and
 * recomposition redraws the editor from those values. The controller plays the track held in
 * captionState at the music volume and is released when the editor leaves composition. Kind 0
 * draws the bare editor, and any other kind wraps that same editor in a bottom-sheet surface.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.emoji.ReelAudioPlayer
import coil.compose.AsyncImage
import app.chat.media.ReelVideoPlayer
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Reel

/**
 * Volumes are whole percents from 0 to 100, kept in originalVolumeState and musicVolumeState;
 * audioUrlState holds the id of the selected filter, and captionState holds the value handed to
 * controller.playMusic.
 */
internal class ReelEditorContent(
	private val captionState: MutableState<String>,
	private val controller: ReelAudioPlayer,
	private val musicVolumeState: MutableState<Int>,
	private val audioUrlState: MutableState<String>,
	private val reel: Reel,
	private val originalVolumeState: MutableState<Int>,
	private val onBack: ((String, Pair<String, String>, Pair<Int, Int>) -> Unit),
	private val musicTitleState: MutableState<String>,
	private val onOpenMusic: (() -> Unit),
	private val viewModel: ChatViewModel,
	private val selectedState: MutableState<Boolean>,
	private val kind: Int
) {

	@Composable
	operator fun invoke() {
		// Any kind other than 0 reaches the else branch, which builds a new instance with kind 0
		// over the same states, so the nesting stops after one level.
		when (kind) {
			0 -> {
		Column(modifier = Modifier.fillMaxSize()) {
			Row(
				modifier = Modifier.fillMaxWidth().padding(16.dp),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = "Configure before sharing",
					color = Color.White,
					fontSize = 17.sp,
					fontWeight = FontWeight.Bold
				)
				// The close icon runs the caller's onOpenMusic callback and changes no state here.
				IconButton(onClick = onOpenMusic) {
					Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
				}
			}
			// Video preview with the selected filter applied
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.weight(1f)
					.padding(horizontal = 16.dp)
					.clip(RoundedCornerShape(14.dp))
					.background(Color.Black)
			) {
				// The preview reads the filter id and the original volume on each recomposition,
				// so moving the slider to 40 passes 0.4f and picking a chip reapplies reelFilter
				// at once.
				ReelVideoPlayer(
					reel.videoUrl,
					true,
					false,
					Modifier.fillMaxSize().reelFilter(audioUrlState.value),
					true,
					reel.videoUrl,
					false,
					originalVolumeState.value / 100f
				)
			}
			// Keyed on the track and the music volume, this effect cancels and restarts playMusic
			// whenever either changes; a volume of 75 reaches the controller as 0.75f. It also
			// runs on first composition, even when the track is blank.
			LaunchedEffect(captionState.value, musicVolumeState.value) {
				controller.playMusic(captionState.value, musicVolumeState.value / 100f)
			}
			// Keyed on Unit, so release runs once, when the editor leaves composition, and not on
			// each recomposition.
			DisposableEffect(Unit) {
				onDispose { controller.release() }
			}
			Text(
				text = "Filter",
				modifier = Modifier.padding(start = 16.dp, top = 14.dp, bottom = 6.dp),
				color = Color.White.copy(alpha = 0.8f),
				fontSize = 13.sp,
				fontWeight = FontWeight.Medium
			)
			LazyRow(
				contentPadding = PaddingValues(horizontal = 16.dp),
				horizontalArrangement = Arrangement.spacedBy(10.dp)
			) {
				// A chip is marked selected when audioUrlState equals its preset id; a tap writes
				// that id, which redraws the chips and refilters the preview.
				items(filterPresets) { filter ->
					ReelFilterChip(
						reel = reel,
						filter = filter,
						selected = audioUrlState.value == filter.id,
						onClick = { audioUrlState.value = filter.id }
					)
				}
			}
			Row(
				modifier = Modifier.fillMaxWidth().padding(16.dp),
				horizontalArrangement = Arrangement.spacedBy(10.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				Icon(Icons.Default.MusicNote, contentDescription = null, tint = Color.White.copy(alpha = 0.8f))
				// A blank title, including one of only spaces, shows No music and labels the
				// button Add.
				val musicTitle = musicTitleState.value
				Text(
					text = if (musicTitle.isBlank()) "No music" else musicTitle,
					modifier = Modifier.weight(1f),
					color = Color.White,
					fontSize = 14.sp,
					overflow = TextOverflow.Ellipsis,
					maxLines = 1
				)
				// Only raises selectedState; what picking a track does is left to the caller.
				TextButton(onClick = { selectedState.value = true }) {
					Text(if (musicTitleState.value.isBlank()) "Add" else "Change")
				}
				// Remove shows only while a title exists, and clears both the title and the track,
				// which disables the music slider and restarts playMusic with a blank value.
				if (!musicTitleState.value.isBlank()) {
					TextButton(onClick = {
						musicTitleState.value = ""
						captionState.value = ""
					}) {
						Text("Remove")
					}
				}
			}
			Row(
				modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = "\ud83d\udd0a Original audio",
					modifier = Modifier.weight(1f),
					color = Color.White.copy(alpha = 0.8f),
					fontSize = 13.sp
				)
				Text(
					text = "${originalVolumeState.value}%",
					color = Color(0xFF00AFF0),
					fontSize = 13.sp,
					fontWeight = FontWeight.Bold
				)
			}
			// toInt truncates, so a drag to 42.9 stores 42, and the thumb is then drawn at 42.
			Slider(
				value = originalVolumeState.value.toFloat(),
				onValueChange = { originalVolumeState.value = it.toInt() },
				modifier = Modifier.padding(horizontal = 16.dp),
				valueRange = 0f..100f,
				colors = SliderDefaults.colors(
					thumbColor = Color(0xFF00AFF0),
					activeTrackColor = Color(0xFF00AFF0)
				)
			)
			Row(
				modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = "\ud83c\udfb5 Music",
					modifier = Modifier.weight(1f),
					color = Color.White.copy(alpha = 0.8f),
					fontSize = 13.sp
				)
				Text(
					text = "${musicVolumeState.value}%",
					color = Color(0xFF00AFF0),
					fontSize = 13.sp,
					fontWeight = FontWeight.Bold
				)
			}
			// Music volume only applies once a track is chosen
			Slider(
				value = musicVolumeState.value.toFloat(),
				onValueChange = { musicVolumeState.value = it.toInt() },
				modifier = Modifier.padding(horizontal = 16.dp),
				enabled = !captionState.value.isBlank(),
				valueRange = 0f..100f,
				colors = SliderDefaults.colors(
					thumbColor = Color(0xFF00AFF0),
					activeTrackColor = Color(0xFF00AFF0)
				)
			)
			// The filter id goes out first, then the title paired with captionState, then the
			// volumes paired as (original, music).
			Button(
				onClick = {
					onBack(
						audioUrlState.value,
						musicTitleState.value to captionState.value,
						originalVolumeState.value to musicVolumeState.value
					)
				},
				modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
				shape = RoundedCornerShape(14.dp),
				colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00B4FF))
			) {
				Text("Share")
			}
			Spacer(modifier = Modifier.height(16.dp))
		}
			}
			else -> {
		// Fills the width and 88 percent of the height, with only the top corners rounded.
		Surface(
		modifier = Modifier.fillMaxWidth().fillMaxHeight(0.88f),
		shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
		color = Color(0xFF0B0F14)
	) {
		// Both kinds share one editor body and one set of effects, since this inner instance does
		// all the drawing.
		ReelEditorContent(
        captionState,
        controller,
        musicVolumeState,
        audioUrlState,
        reel,
        originalVolumeState,
        onBack,
        musicTitleState,
        onOpenMusic,
        viewModel,
        selectedState,
        0
    ).invoke()
	}
			}
		}
	}
}

/** One filter of the editor: the reel's cover under the filter, and the filter's name. */
@Composable
private fun ReelFilterChip(reel: Reel, filter: ReelFilterOption, selected: Boolean, onClick: () -> Unit) {
	// The whole chip, image and label, is the tap target.
	Column(modifier = Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
		// The border is always drawn and is transparent when unselected, so selection changes only
		// its color; reelFilter gets the same id the preview uses, so the thumbnail shows that
		// filter.
		AsyncImage(
			model = reel.thumbnailUrl,
			contentDescription = filter.label,
			modifier = Modifier.size(56.dp).clip(RoundedCornerShape(10.dp)).background(Color.DarkGray)
				.border(2.dp, if (selected) Color(0xFF00AFF0) else Color.Transparent, RoundedCornerShape(10.dp)).reelFilter(filter.id),
			contentScale = ContentScale.Crop
		)
		// The label turns the same blue as the border when selected.
		Text(filter.label, color = if (selected) Color(0xFF00AFF0) else Color.White, fontSize = 12.sp)
	}
}
