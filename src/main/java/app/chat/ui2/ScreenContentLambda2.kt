/*
 * Holds ready-made composable content lambdas, each taking a Composer and a changed-flags Int,
 * that screens pass into slots such as labels, placeholders, tab titles, buttons and navigation
 * icons. Every lambda first checks whether it may skip, and otherwise emits one Text or Icon.
 * bureauDeChangeHeader instead builds a column layout node and emits two Text children into it.
 * Most label and placeholder text comes from StringResources.localized by key, while a few lambdas
 * use literal English strings. Because they live in an object, each lambda is built once and the
 * same instance is handed to every caller, so none of them keeps per-call state.
 */
package app.chat.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ScreenContentLambda2 {
    /**
     * Every lambda here follows this skip rule. With changed = 2, 2 and 3 is 2, so if the composer
     * is also skipping, nothing is emitted. With changed = 0, 1 or 3, the result is 0, 1 or 3, so
     * the content is always drawn. This lambda renders the localized ads_category_placeholder
     * text, passing null or zero for every other Text argument.
     */
    val adsCategoryPlaceholder: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            // skipToGroupEnd jumps over the rest of this group, so the content from the previous
            // composition stays in place and nothing new is emitted.
            composer.skipToGroupEnd()
        } else {
            Text(StringResources.localized("ads_category_placeholder"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Renders the localized ads_description_label text, using the same skip rule and argument
     * pattern as adsCategoryPlaceholder.
     */
    val adsDescriptionLabel: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(StringResources.localized("ads_description_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Renders the localized ads_description_placeholder text, with no size, colour or modifier
     * given.
     */
    val adsDescriptionPlaceholder: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(StringResources.localized("ads_description_placeholder"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Renders the localized ads_contact_label text, with no size, colour or modifier given.
     */
    val adsContactLabel: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(StringResources.localized("ads_contact_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Renders the localized ads_contact_placeholder text, with no size, colour or modifier given.
     */
    val adsContactPlaceholder: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(StringResources.localized("ads_contact_placeholder"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Draws CallScreenUi.arrowBackIcon tinted with ColorValue.headerContent. Its content
     * description is null, so the icon carries no spoken label. bureauTitleBarIcon further down
     * makes the same call.
     */
    val titleBarIcon: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(CallScreenUi.arrowBackIcon, null, null, ColorValue.headerContent, composer, 3120, 4)
        }
    }

    /**
     * Draws the V6.F_2.p() icon, using the localized ads_post_ad_cd string as its content
     * description, tinted with the header content colour.
     */
    val postAdCdRow: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(V6.F_2.p(), StringResources.localized("ads_post_ad_cd"), null, ColorValue.headerContent, composer, 3072, 4)
        }
    }

    /**
     * Renders the localized ads_tab_browse text as plain Text, with nothing else set.
     */
    val adsTabBrowse: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(StringResources.localized("ads_tab_browse"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Draws AppUiUtils.closeIcon with no content description, tinted with
     * ChatTheme.typingStatusColor rather than the header colour used by titleBarIcon.
     */
    val topBarNavigation: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(AppUiUtils.closeIcon, null, null, ChatTheme.typingStatusColor, composer, 48, 4)
        }
    }

    /**
     * Renders the localized ads_title_label text, with no size, colour or modifier given.
     */
    val adsTitleLabel: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(StringResources.localized("ads_title_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Renders the localized ads_title_placeholder text, with no size, colour or modifier given.
     */
    val adsTitlePlaceholder: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(StringResources.localized("ads_title_placeholder"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Renders the localized ads_category_label text, with no size, colour or modifier given.
     */
    val adsCategoryLabel: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(StringResources.localized("ads_category_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Draws UiComponents.arrowBackIcon with the literal, unlocalized description "Back" and a tint
     * argument of 0L. backButton at the end of the object makes the identical call.
     */
    val backIconButton: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(UiComponents.arrowBackIcon, "Back", null, 0L, composer, 48, 12)
        }
    }

    /**
     * Renders the localized ajo_name_label text at a fixed 13 sp. The amount, days, max and code
     * labels below use the same size and argument layout.
     */
    val ajoNameLabel: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                StringResources.localized("ajo_name_label"),
                null,
                0L,
                TextUnits.sp(13),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131062,
            )
        }
    }

    /**
     * Renders the localized ajo_amount_label text at 13 sp.
     */
    val ajoAmountLabel: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                StringResources.localized("ajo_amount_label"),
                null,
                0L,
                TextUnits.sp(13),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131062,
            )
        }
    }

    /**
     * Renders the localized ajo_days_label text at 13 sp.
     */
    val ajoDaysLabel: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                StringResources.localized("ajo_days_label"),
                null,
                0L,
                TextUnits.sp(13),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131062,
            )
        }
    }

    /**
     * Renders the localized ajo_max_label text at 13 sp.
     */
    val ajoMaxLabel: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                StringResources.localized("ajo_max_label"),
                null,
                0L,
                TextUnits.sp(13),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131062,
            )
        }
    }

    /**
     * Renders the localized ajo_join_button text at 18 sp and also passes C1.k.X. It has the same
     * argument layout as ajoCreateLargeButton.
     */
    val ajoJoinButton: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                StringResources.localized("ajo_join_button"),
                null,
                0L,
                TextUnits.sp(18),
                null,
                C1.k.X,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                196608,
                0,
                131030,
            )
        }
    }

    /**
     * Renders the localized ajo_code_label text at 13 sp.
     */
    val ajoCodeLabel: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                StringResources.localized("ajo_code_label"),
                null,
                0L,
                TextUnits.sp(13),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131062,
            )
        }
    }

    /**
     * Renders ajo_create_button at 14 sp. ajoCreateLargeButton shows the same key at 18 sp with
     * C1.k.X, so callers choose between the two by size.
     */
    val ajoCreateButton: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                StringResources.localized("ajo_create_button"),
                null,
                0L,
                TextUnits.sp(14),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131062,
            )
        }
    }

    /**
     * Draws the same V6.F_2.p() icon as postAdCdRow, but with no content description and 0L as its
     * tint argument instead of headerContent.
     */
    val ajoCreateIconButton: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(V6.F_2.p(), null, null, 0L, composer, 48, 12)
        }
    }

    /**
     * Renders the same ajo_create_button key as ajoCreateButton, but at 18 sp and with C1.k.X
     * passed.
     */
    val ajoCreateLargeButton: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                StringResources.localized("ajo_create_button"),
                null,
                0L,
                TextUnits.sp(18),
                null,
                C1.k.X,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                196608,
                0,
                131030,
            )
        }
    }

    /**
     * Makes exactly the same Icon call as titleBarIcon: the back arrow in the header content
     * colour, with no description.
     */
    val bureauTitleBarIcon: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(CallScreenUi.arrowBackIcon, null, null, ColorValue.headerContent, composer, 3120, 4)
        }
    }

    /**
     * Emits a column whose title and subtitle are fixed English literals rather than localized
     * keys. The title is 18 sp in the header colour, and the subtitle is 12 sp in the same colour
     * at 0.8 alpha.
     */
    val bureauDeChangeHeader: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Column layout node holding the title and subtitle texts
            val measurePolicy = RowColumnLayout.measurePolicy(Arrangement2.top, LayoutAlignment.start, composer, 0)
            // The key hash, composition locals and modifier are read before the node is started,
            // so that they describe this call site when they are applied to the node just below.
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val modifier = ComposedModifiers.materialize(composer, Modifier)
            val factory = NodeFactory2.nodeConstructor
            // Opens a reusable node. The endNode call after the two texts must close it, or the
            // composer's groups are left unbalanced.
            composer.startReusableNode()
            // A new node is created only on first insertion. On recomposition the existing node is
            // reused, and only its properties are written again.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The measure policy, then the composition locals, then the key hash and finally the
            // modifier are applied in this order, all before any child is emitted.
            NodeUpdater.set(composer, NodeFactory2.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, NodeFactory2.setCompositionLocals, localMap)
            val setKeyHash = NodeFactory2.setCompositeKeyHash
            // When the node is reused and its remembered hash already equals the current one, the
            // update is skipped and the node keeps its existing hash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                CompositeKeyHashes.update(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, NodeFactory2.setModifier, modifier)
            // Both Text calls sit between startReusableNode and endNode, so they become the
            // column's children, laid out from the top with the title first.
            Text(
                "Bureau De Change (BDC)",
                null,
                ColorValue.headerContent,
                TextUnits.sp(18),
                null,
                C1.k.X,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                196998,
                0,
                131026,
            )
            Text(
                "FX Trading & Dom Accounts",
                null,
                ColorValue.withAlpha(ColorValue.headerContent, 0.8f),
                TextUnits.sp(12),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                390,
                0,
                131058,
            )
            composer.endNode()
        }
    }

    /**
     * Renders the literal text "Active" at 11 sp in ChatTheme.surfaceColor, with a modifier from
     * c_2.l(Modifier, 8, 2) and with C1.k.e passed.
     */
    val activeStatus: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text("Active", androidx.compose.foundation.layout.c_2.l(Modifier, 8, 2), ChatTheme.surfaceColor, TextUnits.sp(11), null, C1.k.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 197046, 0, 131024)
        }
    }

    /**
     * Draws AppUiUtils.closeIcon with the literal description "Close" and a tint argument of 0L.
     * closeButton below makes the identical call.
     */
    val closeIconButton: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(AppUiUtils.closeIcon, "Close", null, 0L, composer, 48, 12)
        }
    }

    /**
     * Renders a literal English label that is not run through StringResources, unlike the ads and
     * ajo labels.
     */
    val accountNameLabel: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text("Account Name (Optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    /**
     * Identical to closeIconButton: the close icon, described as "Close", with a tint argument of
     * 0L.
     */
    val closeButton: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(AppUiUtils.closeIcon, "Close", null, 0L, composer, 48, 12)
        }
    }

    /**
     * Renders a literal label that includes the naira sign, with no localization applied.
     */
    val amountNgnLabel: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text("Amount in NGN (₦)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    /**
     * Identical to backIconButton: UiComponents.arrowBackIcon, described as "Back", with a tint
     * argument of 0L.
     */
    val backButton: Function2<Composer, Int, Unit> = { composer, changed ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(UiComponents.arrowBackIcon, "Back", null, 0L, composer, 48, 12)
        }
    }
}
