/*
 * Draws a chat screen's location-sharing UI as a composable class that picks one of three layouts
 * by a mode fixed when it is built. Which constructor runs, and so which mode, depends only on the
 * order of the same six arguments. The send sheet (mode 2) and the scrim-wrapped picker (mode 1)
 * work through two shared MutableState<Boolean> flags: sharingState is set false to close the send
 * sheet, and durationState is set true or false to open or close the duration picker. Mode 1
 * builds a mode 0 instance each time it composes and invokes it inside its Surface, so the picker
 * body is written only once.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.viewmodel.ChatViewModel
import app.chat.ChatTheme

/**
 * Implements the composable function type; an instance draws itself when invoked from composable
 * code, and a content slot gets it inside a lambda, as the picker mode does with the Surface.
 */
class ShareLocationContent : @Composable () -> Unit {

    // 0: live location duration picker, 1: the picker shown on a dimmed scrim, 2: send location sheet
    val mode: Int
    /**
     * The layouts only ever write these two flags and never read their values.
     */
    val sharingState: MutableState<Boolean>
    val durationState: MutableState<Boolean>
    /**
     * Used only as an argument to LiveLocationShare and MyLocationShare and as a remember key for
     * their click handlers.
     */
    val location: ChatViewModel
    /**
     * label, latitude and longitude are never drawn by any layout; they are passed to the share
     * handlers and used as remember keys.
     */
    val label: String
    val latitude: Double
    val longitude: Double

    /**
     * Passing sharingState and then durationState first selects mode 1. All three constructors
     * take the same six types, so swapping arguments at a call site quietly picks a different
     * mode.
     */
    constructor(
        sharingState: MutableState<Boolean>,
        durationState: MutableState<Boolean>,
        location: ChatViewModel,
        label: String,
        latitude: Double,
        longitude: Double,
    ) {
        mode = 1
        this.sharingState = sharingState
        this.durationState = durationState
        this.location = location
        this.label = label
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Passing sharingState first and durationState last selects mode 2, the send sheet.
     */
    constructor(
        sharingState: MutableState<Boolean>,
        location: ChatViewModel,
        label: String,
        latitude: Double,
        longitude: Double,
        durationState: MutableState<Boolean>,
    ) {
        mode = 2
        this.sharingState = sharingState
        this.location = location
        this.label = label
        this.latitude = latitude
        this.longitude = longitude
        this.durationState = durationState
    }

    /**
     * Passing both flags last selects mode 0, the bare picker body; mode 1 calls this constructor
     * to fill its Surface.
     */
    constructor(
        location: ChatViewModel,
        label: String,
        latitude: Double,
        longitude: Double,
        sharingState: MutableState<Boolean>,
        durationState: MutableState<Boolean>,
    ) {
        mode = 0
        this.location = location
        this.label = label
        this.latitude = latitude
        this.longitude = longitude
        this.sharingState = sharingState
        this.durationState = durationState
    }

    /**
     * Each call reads only mode to choose a layout, so what it draws never depends on the values
     * of the two flags.
     */
    @Composable
    override fun invoke() {
        // Any mode other than 0 or 1 falls through to the send sheet, though the constructors only
        // ever set 0, 1 or 2.
        when (mode) {
            0 -> {
                Column(
                    Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // CircleShape on a 36 by 4 dp box rounds both ends fully, giving a pill-shaped
                    // handle with a 2 dp corner radius.
                    Box(Modifier.size(36.dp, 4.dp).clip(CircleShape).background(Color(0xFFDDDDDD)))
                    Text("Share live location", color = ChatTheme.darkBackground(), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                    Text("Your location will be shared for the selected duration", color = ChatTheme.secondaryTextColor(), fontSize = 13.sp, textAlign = TextAlign.Center)
                    // Each duration string becomes one clickable row, and that same string is what
                    // LiveLocationShare receives, so changing the wording changes the value passed
                    // on.
                    listOf("15 minutes", "1 hour", "8 hours").forEach { option ->
                        Row(
                            Modifier.fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .border(1.dp, ChatTheme.borderColor(), RoundedCornerShape(12.dp))
                                .clickable(onClick = remember(location, label, latitude, longitude, option) {
                                    // remember builds this value once for each set of keys and
                                    // hands it to clickable as the onClick, so LiveLocationShare's
                                    // result is a () -> Unit built during composition, not at tap
                                    // time. sharingState and durationState are captured but are
                                    // not keys, so a new state object on its own does not rebuild
                                    // it.
                                    LiveLocationShare(location, label, latitude, longitude, option, sharingState, durationState)
                                })
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                Modifier.size(42.dp).clip(CircleShape).background(Color(0xFF25D366).copy(alpha = 0.12f)),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(Icons.Filled.LocationOn, contentDescription = null, modifier = Modifier.size(24.dp), tint = Color(0xFF075E54))
                            }
                            Text(option, color = ChatTheme.darkBackground(), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        }
                    }
                    // Done only clears durationState and leaves sharingState untouched.
                    Button(
                        onClick = remember { { durationState.value = false } },
                        modifier = Modifier.fillMaxWidth().height(50.dp),
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        Text("Done")
                    }
                    Spacer(Modifier.height(4.dp))
                }
            }
            // Mode 1 lays the picker over a full-screen dimmed box aligned to the bottom; tapping
            // the dimmed area clears durationState. A remember with no keys keeps the lambda from
            // the first composition, so it writes to the durationState captured at that time.
            1 -> {
                // The Surface's content builds a fresh ShareLocationContent on every composition,
                // using the argument order that selects mode 0, and invokes it at once.
                Box(
                    Modifier.fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickable(onClick = remember { { durationState.value = false } }),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // Click handler with no indication keeps taps on the sheet from reaching the scrim
                    Surface(
                        modifier = Modifier.fillMaxWidth().clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = remember { {} }),
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                        color = Color.White,
                        content = { ShareLocationContent(location, label, latitude, longitude, sharingState, durationState)() },
                    )
                }
            }
            else -> {
                // A tap on the dimmed area outside the sheet clears sharingState, the same effect
                // as the close button in the header.
                Box(
                    Modifier.fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickable(onClick = remember { { sharingState.value = false } }),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // The click handler with no indication does the same job as on the picker's Surface:
                    // taps on the sheet stop here instead of reaching the scrim.
                    Column(
                        Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                            .background(Color.White)
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = remember { {} })
                    ) {
                        // SpaceBetween places the close button, the title and the icon pair at the
                        // left, centre and right of the header.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            IconButton(onClick = remember { { sharingState.value = false } }) {
                                Icon(Icons.Filled.Close, contentDescription = null)
                            }
                            Text("Send location", color = ChatTheme.darkBackground(), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                Icon(Icons.Filled.Search, contentDescription = null, modifier = Modifier.size(24.dp), tint = ChatTheme.darkBackground())
                                Icon(Icons.Filled.Refresh, contentDescription = null, modifier = Modifier.size(24.dp), tint = ChatTheme.darkBackground())
                            }
                        }
                        // No map is drawn here (no map SDK), so the fill stands for the map.
                        Box(Modifier.fillMaxWidth().height(200.dp).background(Color(0xFFEAE6DC))) {
                            Box(Modifier.align(Alignment.Center)) {
                                Icon(Icons.Filled.LocationOn, contentDescription = null, modifier = Modifier.size(46.dp), tint = Color(0xFF1A73E8))
                            }
                            Text("Google", Modifier.align(Alignment.BottomStart).padding(8.dp), color = Color(0xFF666666), fontSize = 11.sp)
                        }
                        // This row only sets durationState to true; it does not clear
                        // sharingState.
                        Row(
                            Modifier.fillMaxWidth()
                                .clickable(onClick = remember { { durationState.value = true } })
                                .padding(horizontal = 20.dp, vertical = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                Modifier.size(46.dp).clip(CircleShape).background(Color.Black),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(Icons.Filled.MyLocation, contentDescription = null, modifier = Modifier.size(26.dp), tint = Color.White)
                            }
                            Text("Share live location", color = ChatTheme.darkBackground(), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        }
                        HorizontalDivider(color = Color(0xFFEEEEEE))
                        Text(
                            "Nearby places",
                            Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                            color = ChatTheme.secondaryTextColor(),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Row(
                            Modifier.fillMaxWidth()
                                .clickable(onClick = remember(location, label, latitude, longitude) {
                                    // Unlike the live-location rows, this handler gets
                                    // sharingState but not durationState. It is keyed on location,
                                    // label and coordinates, so it is rebuilt only when one of
                                    // those changes.
                                    MyLocationShare(location, label, latitude, longitude, sharingState)
                                })
                                .padding(horizontal = 20.dp, vertical = 14.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Makes a ring: the 46 dp circle takes a 2 dp border on its edge, then
                            // 3 dp of padding on each side leaves a 40 dp inner circle with a
                            // faint fill, and the 16 dp solid dot sits at its centre.
                            Box(
                                Modifier.size(46.dp)
                                    .clip(CircleShape)
                                    .border(2.dp, Color(0xFF25D366), CircleShape)
                                    .padding(3.dp)
                                    .clip(CircleShape)
                                    .background(Color(0xFF25D366).copy(alpha = 0.12f)),
                                contentAlignment = Alignment.Center,
                            ) {
                                Box(Modifier.size(16.dp).clip(CircleShape).background(Color(0xFF25D366)))
                            }
                            Text("Send your current location", color = ChatTheme.darkBackground(), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        }
                        // Keeps the last row 24 dp above the sheet's bottom edge, inside the white
                        // background.
                        Spacer(Modifier.height(24.dp))
                    }
                }
            }
        }
    }
}
