/*
 * Renders a row of seven navigation items as a composable lambda. On each composition it collects
 * seven icons. Three of them are built from path data the first time they are needed and then
 * cached in static fields. It then emits one item per icon. The shared selectedTab state decides
 * which item is drawn selected, and each item's click handler is remembered with its index, both
 * callbacks, the chat view model and that state. The two badge counts from the constructor reach
 * only the items at index 2 and index 4; every other item gets 0.
 */
package app.chat.ui2;

import D0.Composer;
import D0.ComposerEmpty;
import D0.ComposerImpl;
import D0.MutableState;
import K6.PathBuilder;
import L0.ComposableLambdaFactory;
import U6.Unit;
import V6.ListUtils2;
import W0.ColorValue;
import W0.SolidColor;
import app.chat.viewmodel.ChatViewModel;
import app.health.HealthUiUtils;
import app.livestream.ui.LiveStreamScreens;
import app.ui.UiComponents;
import app.ui.common.CommonUiKt;
import c1.ImageVector;
import c1.ImageVectorBuilder;
import c1.ImageVectorDefaults;
import h7.Function0;
import h7.Function2;
import java.util.Iterator;
import java.util.List;
import o7.ThemeHolder;
import z0.NavigationItem;

/**
 * Serves as a composable body: invoke takes the composer and the change flags and returns Unit, so
 * it can be passed wherever a two-argument content lambda is expected and may run again on each
 * recomposition.
 */
public final class BottomNavigationBar implements Function2 {
    public final ChatViewModel chatViewModel;
    /**
     * Holds the zero-based index of the selected item as a Number. The same state object is handed
     * to every click handler and every icon lambda.
     */
    public final MutableState selectedTab;
    public final Function0 secondaryCallback;
    /**
     * Badge count shown on the item at index 2, the mark-unread icon.
     */
    public final int unreadBadgeCount;
    public final Function0 primaryCallback;
    /**
     * Badge count shown on the item at index 4, the icon returned by ThemeHolder.getThemeIcon.
     */
    public final int fifthTabBadgeCount;

    /**
     * Arguments arrive in a different order from the field declarations: the two ints are the
     * badges for index 2 and index 4, the first Function0 becomes primaryCallback and the second
     * becomes secondaryCallback.
     */
    public BottomNavigationBar(int i, int i2, Function0 function0, Function0 function02, ChatViewModel chatViewModel, MutableState mutableState) {
        this.unreadBadgeCount = i;
        this.fifthTabBadgeCount = i2;
        this.primaryCallback = function0;
        this.secondaryCallback = function02;
        this.chatViewModel = chatViewModel;
        this.selectedTab = mutableState;
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flags equal 2 and the composer reports it is skipping, the
        // whole group is skipped. No icon is fetched and no item is emitted again.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipCurrentGroup();
                return Unit.INSTANCE;
            }
        }
        ImageVector chatBubbleIcon = CommonUiKt.chatBubbleIcon();
        ImageVector contactsIcon = HealthUiUtils.getContactsIcon();
        ImageVector markUnreadIcon = UiComponents.markChatUnreadIcon;
        // Cached lazily: the first composition that finds the static field null builds the vector
        // in a 24 by 24 viewport and stores it, and later compositions reuse the stored instance.
        if (markUnreadIcon == null) {
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.MarkChatUnread", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = ImageVectorDefaults.defaultFillType;
            SolidColor fill = new SolidColor(ColorValue.black);
            PathBuilder path = new PathBuilder(3, (byte) 0);
            path.moveTo(22.0F, 6.98F);
            path.verticalLineTo(16.0F);
            path.curveToRelative(0.0F, 1.1F, -0.9F, 2.0F, -2.0F, 2.0F);
            path.horizontalLineTo(6.0F);
            path.lineToRelative(-4.0F, 4.0F);
            path.verticalLineTo(4.0F);
            path.curveToRelative(0.0F, -1.1F, 0.9F, -2.0F, 2.0F, -2.0F);
            path.horizontalLineToRelative(10.1F);
            path.curveTo(14.04F, 2.32F, 14.0F, 2.66F, 14.0F, 3.0F);
            path.curveToRelative(0.0F, 2.76F, 2.24F, 5.0F, 5.0F, 5.0F);
            path.curveTo(20.13F, 8.0F, 21.16F, 7.61F, 22.0F, 6.98F);
            path.close();
            path.moveTo(16.0F, 3.0F);
            path.curveToRelative(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F);
            path.reflectiveCurveToRelative(3.0F, -1.34F, 3.0F, -3.0F);
            path.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F);
            path.reflectiveCurveTo(16.0F, 1.34F, 16.0F, 3.0F);
            path.close();
            // All subpaths are added as one path with a solid black fill. The built vector is then
            // written back to UiComponents so later compositions skip rebuilding it.
            ImageVectorBuilder.addPath(builder, path.nodes, fill);
            markUnreadIcon = builder.build();
            UiComponents.markChatUnreadIcon = markUnreadIcon;
        }
        ImageVector callIcon = HealthUiUtils.getCallIcon();
        ImageVector themeIcon = ThemeHolder.getThemeIcon();
        ImageVector podcastsIcon = LiveStreamScreens.podcastsIcon;
        if (podcastsIcon == null) {
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Podcasts", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = ImageVectorDefaults.defaultFillType;
            SolidColor fill = new SolidColor(ColorValue.black);
            // Unlike the first icon, this path comes from MiscHelpers.pathStartingAt, which
            // supplies the starting point before the drawing commands.
            PathBuilder path = MiscHelpers.pathStartingAt(14.0F, 12.0F);
            path.curveToRelative(0.0F, 0.74F, -0.4F, 1.38F, -1.0F, 1.72F);
            path.verticalLineTo(22.0F);
            path.horizontalLineToRelative(-2.0F);
            path.verticalLineToRelative(-8.28F);
            path.curveToRelative(-0.6F, -0.35F, -1.0F, -0.98F, -1.0F, -1.72F);
            path.curveToRelative(0.0F, -1.1F, 0.9F, -2.0F, 2.0F, -2.0F);
            path.reflectiveCurveTo(14.0F, 10.9F, 14.0F, 12.0F);
            path.close();
            path.moveTo(12.0F, 6.0F);
            path.curveToRelative(-3.31F, 0.0F, -6.0F, 2.69F, -6.0F, 6.0F);
            path.curveToRelative(0.0F, 1.74F, 0.75F, 3.31F, 1.94F, 4.4F);
            path.lineToRelative(1.42F, -1.42F);
            path.curveTo(8.53F, 14.25F, 8.0F, 13.19F, 8.0F, 12.0F);
            path.curveToRelative(0.0F, -2.21F, 1.79F, -4.0F, 4.0F, -4.0F);
            path.reflectiveCurveToRelative(4.0F, 1.79F, 4.0F, 4.0F);
            path.curveToRelative(0.0F, 1.19F, -0.53F, 2.25F, -1.36F, 2.98F);
            path.lineToRelative(1.42F, 1.42F);
            path.curveTo(17.25F, 15.31F, 18.0F, 13.74F, 18.0F, 12.0F);
            path.curveTo(18.0F, 8.69F, 15.31F, 6.0F, 12.0F, 6.0F);
            path.close();
            path.moveTo(12.0F, 2.0F);
            path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            path.curveToRelative(0.0F, 2.85F, 1.2F, 5.41F, 3.11F, 7.24F);
            path.lineToRelative(1.42F, -1.42F);
            path.curveTo(4.98F, 16.36F, 4.0F, 14.29F, 4.0F, 12.0F);
            path.curveToRelative(0.0F, -4.41F, 3.59F, -8.0F, 8.0F, -8.0F);
            path.reflectiveCurveToRelative(8.0F, 3.59F, 8.0F, 8.0F);
            path.curveToRelative(0.0F, 2.29F, -0.98F, 4.36F, -2.53F, 5.82F);
            path.lineToRelative(1.42F, 1.42F);
            path.curveTo(20.8F, 17.41F, 22.0F, 14.85F, 22.0F, 12.0F);
            path.curveTo(22.0F, 6.48F, 17.52F, 2.0F, 12.0F, 2.0F);
            path.close();
            ImageVectorBuilder.addPath(builder, path.nodes, fill);
            podcastsIcon = builder.build();
            LiveStreamScreens.podcastsIcon = podcastsIcon;
        }
        ImageVector shoppingCartIcon = LiveStreamScreens.shoppingCartIcon;
        // Same lazy pattern as above, cached on LiveStreamScreens next to the podcasts icon.
        if (shoppingCartIcon == null) {
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.ShoppingCart", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = ImageVectorDefaults.defaultFillType;
            SolidColor fill = new SolidColor(ColorValue.black);
            PathBuilder path = MiscHelpers.pathStartingAt(7.0F, 18.0F);
            path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
            path.reflectiveCurveTo(5.9F, 22.0F, 7.0F, 22.0F);
            path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
            path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
            path.close();
            path.moveTo(1.0F, 2.0F);
            path.verticalLineToRelative(2.0F);
            path.horizontalLineToRelative(2.0F);
            path.lineToRelative(3.6F, 7.59F);
            path.lineToRelative(-1.35F, 2.45F);
            path.curveToRelative(-0.16F, 0.28F, -0.25F, 0.61F, -0.25F, 0.96F);
            path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
            path.horizontalLineToRelative(12.0F);
            path.verticalLineToRelative(-2.0F);
            path.lineTo(7.42F, 15.0F);
            path.curveToRelative(-0.14F, 0.0F, -0.25F, -0.11F, -0.25F, -0.25F);
            path.lineToRelative(0.03F, -0.12F);
            path.lineToRelative(0.9F, -1.63F);
            path.horizontalLineToRelative(7.45F);
            path.curveToRelative(0.75F, 0.0F, 1.41F, -0.41F, 1.75F, -1.03F);
            path.lineToRelative(3.58F, -6.49F);
            path.curveToRelative(0.08F, -0.14F, 0.12F, -0.31F, 0.12F, -0.48F);
            path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
            path.lineTo(5.21F, 4.0F);
            path.lineToRelative(-0.94F, -2.0F);
            path.lineTo(1.0F, 2.0F);
            path.close();
            path.moveTo(17.0F, 18.0F);
            path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
            path.reflectiveCurveToRelative(0.89F, 2.0F, 1.99F, 2.0F);
            path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
            path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
            path.close();
            ImageVectorBuilder.addPath(builder, path.nodes, fill);
            shoppingCartIcon = builder.build();
            LiveStreamScreens.shoppingCartIcon = shoppingCartIcon;
        }
        // The order of this list fixes each item's index: 0 chat bubble, 1 contacts, 2 mark
        // unread, 3 call, 4 theme, 5 podcasts, 6 shopping cart. Selection, badges and click
        // handlers all key off that index, so reordering the list changes all three.
        Iterator it = ListUtils2.listOf(new ImageVector[]{chatBubbleIcon, contactsIcon, markUnreadIcon, callIcon, themeIcon, podcastsIcon, shoppingCartIcon}).iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // Guards against the index wrapping past Integer.MAX_VALUE. With seven items i stays
            // between 0 and 6, so it never triggers.
            if (i < 0) {
                ListUtils2.throwIndexOverflow();
                throw null;
            }
            ImageVector imageVector = (ImageVector) next;
            // Only the third and fifth tabs carry a badge count.
            int i3 = i != 2 ? i != 4 ? 0 : this.fifthTabBadgeCount : this.unreadBadgeCount;
            MutableState mutableState = this.selectedTab;
            List list = ChatListKt.tabItems;
            // An item is selected when the state's value equals its index; for example, a value of
            // 4 marks only the theme item. The badge i3 chosen above is unreadBadgeCount for i =
            // 2, fifthTabBadgeCount for i = 4, and 0 for i = 0, 1, 3, 5 and 6.
            boolean z = ((Number) mutableState.getValue()).intValue() == i;
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            // This replace group gives each item's remembered handler its own slot. The start and
            // end calls must stay paired around the remember logic.
            composerImpl2.startReplaceGroup(-1810484339);
            Function0 function0 = this.primaryCallback;
            Function0 function02 = this.secondaryCallback;
            ChatViewModel chatViewModel = this.chatViewModel;
            // The handler is rebuilt when the index, either callback or the view model instance
            // differs from what this slot last recorded. The bitwise OR evaluates every changed
            // call, so each argument is recorded for the next comparison.
            boolean changed = composerImpl2.changed(i) | composerImpl2.changed(function0) | composerImpl2.changed(function02) | composerImpl2.changedInstance(chatViewModel);
            Object rememberedValue = composerImpl2.rememberedValue();
            // ComposerEmpty marks a slot that holds nothing yet, so the first composition always
            // creates a handler.
            if (changed || rememberedValue == ComposerEmpty.INSTANCE) {
                NavItemClickHandler clickHandler = new NavItemClickHandler(i, function0, function02, chatViewModel, mutableState);
                composerImpl2.updateRememberedValue(clickHandler);
                rememberedValue = clickHandler;
            }
            Function0 onClick = (Function0) rememberedValue;
            composerImpl2.endReplaceGroup(false);
            // Emits the item with the selected flag and the cached handler. Its content is a
            // composable lambda given the icon, the index, the badge count and the selection
            // state.
            NavigationItem.render(z, onClick, null, false, null, ComposableLambdaFactory.create(1316756059, new SelectableCountText(imageVector, i, i3, mutableState), composerImpl2), 0L, 0L, composerImpl2, 196608, 476);
            // i2 was computed at the top of the loop, so the next pass sees i + 1.
            i = i2;
        }
        return Unit.INSTANCE;
    }
}
