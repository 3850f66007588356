/*
 * Draws parts of a chat settings screen, with an integer tag picking one of four composable
 * bodies. Tag 2 wraps a titled section around a nested instance with tag 1. Tag 1 renders three
 * setting rows (chat settings, AI translation, auto reply) separated by indented dividers. Tag 0
 * shows a message overlay for the message held in state, and any other tag lays out a spaced
 * vertical lazy list. Click handlers are stored through the remember pattern and rebuilt only when
 * their inputs change. The translate icon is kept in ThemeHolder so that later compositions reuse
 * it.
 */
package app.chat.ui2

import android.support.v4.media.session.IconProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.cache.ThemeHolder
import app.chat.common.LazyContentBuilder
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import app.icons.IconSet
import app.ui.common.ItemCard
import app.ui.lazy.LazyColumnComposables
import app.ui.material.ButtonComposables2
import com.drarito.chat.data.model.Message

    /**
     * Called as a composable lambda with the composer and the change bitmask; the first argument
     * is never read.
     */
    class SettingsSectionContent(private val viewModel: ChatViewModel, private val state: MutableState<Any?>, private val sectionType: Int) : Function3<Any?, Composer, Int, Unit> {

        /**
         * Defaults to tag 3, which reaches the else branch and draws the lazy vertical list.
         */
        constructor(state: MutableState<Any?>, viewModel: ChatViewModel) : this(viewModel, state, 3)

        override fun invoke(p1: Any?, composer: Composer, changed: Int) {
            when (this.sectionType) {
                0 -> {
                    // Cast to a nullable Message, so an empty state passes null to the overlay
                    // instead of throwing.
                    val message = this.state.value as Message?
                    composer.startReplaceGroup(281574482)
                    // Composer.Empty marks a slot with nothing stored yet. The dismiss action is
                    // created on the first composition and the same instance is reused afterwards,
                    // since nothing it depends on is checked for change.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        onDismiss = StateDismissAction(17, this.state)
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.endReplaceGroup()
                    ChatScreen.messageOverlay(this.viewModel, message, onDismiss as () -> Unit, composer, 384)
                }

                1 -> {
                    // When the change bits show nothing relevant changed and the composer may
                    // skip, the group is skipped and the rows drawn last time stay as they are.
                    if ((0x11 and changed) == 16 && composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                    val chatIcon = IconSet.chatSettingsIcon()
                    val chatTitle = StringResources.get("settings_chat_settings")
                    val chatSubtitle = StringResources.get("sub_chat_settings")
                    val darkSurface = ChatTheme.darkSurface
                    composer.startReplaceGroup(-1797403202)
                    // Stored without a key, so it is built once for this slot and keeps writing to
                    // the state object captured at that time.
                    var onChatSettings = composer.rememberedValue()
                    if (onChatSettings === Composer.Empty) {
                        onChatSettings = SettingsClickAction(29, this.state)
                        composer.updateRememberedValue(onChatSettings)
                    }
                    composer.endReplaceGroup()
                    ItemCard.settingsItem(chatIcon, chatTitle, chatSubtitle, darkSurface, onChatSettings as () -> Unit, composer, 27648)
                    val accentColorValue = ChatTheme.accentColorValue()
                    // Both dividers use this same start padding, so they begin at the same inset.
                    val dividerIndent = 56.dp
                    ButtonComposables2.divider(Modifier.padding(start = dividerIndent), 0.dp, accentColorValue, composer, 6, 2)
                    // The translate icon is built once and cached
                    var translateIcon = ThemeHolder.translateIcon
                    // Only a composition that finds the holder empty builds the vector; every
                    // later one reuses the stored ImageVector, so edits to the path below take
                    // effect only while the holder is still null.
                    if (translateIcon == null) {
                        // The icon is 24 by 24 dp over a 24 by 24 viewport, so each path
                        // coordinate maps one to one onto a dp.
                        val builder = ImageVector.Builder(name = "Filled.Translate", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(12.87f, 15.07f)
                        path.lineToRelative(-2.54f, -2.51f)
                        path.lineToRelative(0.03f, -0.03f)
                        path.curveToRelative(1.74f, -1.94f, 2.98f, -4.17f, 3.71f, -6.53f)
                        path.lineTo(17.0f, 6.0f)
                        path.lineTo(17.0f, 4.0f)
                        path.horizontalLineToRelative(-7.0f)
                        path.lineTo(10.0f, 2.0f)
                        path.lineTo(8.0f, 2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.lineTo(1.0f, 4.0f)
                        path.verticalLineToRelative(1.99f)
                        path.horizontalLineToRelative(11.17f)
                        path.curveTo(11.5f, 7.92f, 10.44f, 9.75f, 9.0f, 11.35f)
                        path.curveTo(8.07f, 10.32f, 7.3f, 9.19f, 6.69f, 8.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.curveToRelative(0.73f, 1.63f, 1.73f, 3.17f, 2.98f, 4.56f)
                        path.lineToRelative(-5.09f, 5.02f)
                        path.lineTo(4.0f, 19.0f)
                        path.lineToRelative(5.0f, -5.0f)
                        path.lineToRelative(3.11f, 3.11f)
                        path.lineToRelative(0.76f, -2.04f)
                        path.close()
                        path.moveTo(18.5f, 10.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.lineTo(12.0f, 22.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.lineToRelative(1.12f, -3.0f)
                        path.horizontalLineToRelative(4.75f)
                        path.lineTo(21.0f, 22.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.lineToRelative(-4.5f, -12.0f)
                        path.close()
                        path.moveTo(15.88f, 17.0f)
                        path.lineToRelative(1.62f, -4.33f)
                        path.lineTo(19.12f, 17.0f)
                        path.horizontalLineToRelative(-3.24f)
                        path.close()
                        // The three closed subpaths traced above share one path node list and one
                        // black fill.
                        builder.addPath(pathData = path.nodes, fill = fill)
                        translateIcon = builder.build()
                        ThemeHolder.translateIcon = translateIcon
                    }
                    val s2 = StringResources.get("settings_ai_translation")
                    val s3 = StringResources.get("sub_ai_translation")
                    val d = Color(4284907242L)
                    composer.startReplaceGroup(-1797391185)
                    // changedInstance compares the view model by identity. A new instance rebuilds
                    // the translate action, while the same instance reuses the stored lambda.
                    val viewModelChanged = composer.changedInstance(this.viewModel)
                    var onTranslate = composer.rememberedValue()
                    if (viewModelChanged || onTranslate === Composer.Empty) {
                        onTranslate = ViewModelAction(this.viewModel, 27)
                        composer.updateRememberedValue(onTranslate)
                    }
                    composer.endReplaceGroup()
                    ItemCard.settingsItem(translateIcon, s2, s3, d, onTranslate as () -> Unit, composer, 3072)
                    val dividerColor = ChatTheme.accentColorValue()
                    ButtonComposables2.divider(Modifier.padding(start = dividerIndent), 0.dp, dividerColor, composer, 6, 2)
                    val icon = IconProvider.autoReplyIcon()
                    val s4 = StringResources.get("settings_auto_reply")
                    val s5 = StringResources.get("sub_auto_reply")
                    val d2 = Color(4285942690L)
                    composer.startReplaceGroup(-1797377845)
                    // Checked again because this action lives in its own replace group with its
                    // own remembered slot.
                    val viewModelChangedAgain = composer.changedInstance(this.viewModel)
                    var onAutoReply = composer.rememberedValue()
                    if (viewModelChangedAgain || onAutoReply === Composer.Empty) {
                        onAutoReply = ViewModelAction(this.viewModel, 28)
                        composer.updateRememberedValue(onAutoReply)
                    }
                    composer.endReplaceGroup()
                    ItemCard.settingsItem(icon, s4, s5, d2, onAutoReply as () -> Unit, composer, 3072)
                }

                2 -> {
                    // The section body is a fresh tag-1 instance, so the rows share this
                    // instance's view model and state.
                    if ((changed and 0x11) == 16 && composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                    ItemCard.settingsSection(
                        StringResources.get("section_chats_ai"),
                        composableLambda(composer, 1997607000, true, SettingsSectionContent(this.viewModel, this.state, 1)),
                        composer,
                        48
                    )
                }

                else -> {
                    if ((0x11 and changed) == 16 && composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                    val arrangement = Arrangement.spacedBy(8.dp)
                    composer.startReplaceGroup(1708143999)
                    // The non-short-circuit or runs both checks every time, so each one records
                    // its current value in the composer even when the first already reports a
                    // change.
                    val inputsChanged = composer.changed(this.state) or composer.changedInstance(this.viewModel)
                    var listContent = composer.rememberedValue()
                    if (inputsChanged || listContent === Composer.Empty) {
                        listContent = LazyContentBuilder(this.state, this.viewModel, 25)
                        composer.updateRememberedValue(listContent)
                    }
                    composer.endReplaceGroup()
                    // The list content is the remembered builder, so it is rebuilt only when the
                    // state object or the view model instance changes.
                    LazyColumnComposables.verticalList(null, null, null, arrangement, null, null, false, listContent as (LazyListScope) -> Unit, composer, 24576, 239)
                }
            }
        }
    }
