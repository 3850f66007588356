/*
 * Bundles two-argument callbacks into one class that picks its branch by a case index set at
 * construction. Most branches treat the first argument as a Composer and render one composable
 * from the two captures with a fixed changed-flags value. The other branches handle a call request
 * submission, a poll post and a permission result. Captures are untyped and cast inside each
 * branch, so a wrong type fails only when invoke runs.
 */
package app.chat.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.viewModelScope
import com.drarito.chat.data.model.AjoCircle
import com.drarito.chat.data.model.GroupCallInfo
import com.drarito.chat.data.model.Product
import app.ajo.AjoCircleCard
import app.business.BusinessListCard
import app.chat.ui2.BusinessListTabContent
import app.chat.ui2.FeatureCardData
import app.chat.ui2.LabeledTextInput
import app.chat.ui2.PaywallSheet
import app.chat.ui2.ProfileHeroCard
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.PostPoll
import app.chat.viewmodel.RequestViewModel
import app.chat.viewmodel.SubmitRequestJob
import app.feature.FeatureCard
import app.groupcall.GroupCallPanelDispatcher
import app.listing.BusinessEntry
import app.listing.ProfilePackage
import app.packages.ProfilePackagesShowcase
import app.portfolio.BusinessPortfolioCard
import app.product.ProductLinkCard
import kotlinx.coroutines.launch

class CallActionPairLambda : Function2<Any?, Any?, Any?>
{
    /**
     * Values 0 to 14 each have a branch; any other value renders the packages showcase.
     */
    val caseIndex: Int
    val firstCapture: Any?
    val secondCapture: Any?

    constructor(firstCapture: Any?, secondCapture: MutableState<*>, caseIndex: Int)
    {
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * General form, with the case index given last.
     */
    constructor(firstCapture: Any?, secondCapture: Any?, changed: Int, caseIndex: Int)
    {
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Fixes case 5, so this pair of view models always leads to the request submission branch.
     */
    constructor(secondCapture: RequestViewModel, firstCapture: ChatViewModel)
    {
        caseIndex = 5
        this.secondCapture = secondCapture
        this.firstCapture = firstCapture
    }

    /**
     * Every branch yields Unit. Only cases 5, 7 and 13 read the second argument; every other
     * branch takes p0 as the Composer.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (caseIndex)
    {
        0 ->
        {
            val composer = p0 as Composer
            // Each Composer branch like this one renders a single composable, passing the two
            // captures, the composer and a fixed flags value.
            ProposalCard(firstCapture as ChatViewModel, secondCapture as (String) -> Unit, composer, updateChangedFlags(1))
            Unit
        }

        1 ->
        {
            val composer = p0 as Composer
            BusinessPortfolioCard(firstCapture as () -> Unit, secondCapture as (Any?, Any?, Any?) -> Any?, composer, updateChangedFlags(7))
            Unit
        }

        2 ->
        {
            val composer = p0 as Composer
            AjoCircleCard(firstCapture as AjoCircle, secondCapture as () -> Unit, composer, updateChangedFlags(1))
            Unit
        }

        3 ->
        {
            val composer = p0 as Composer
            ProductLinkCard(firstCapture as ChatViewModel, secondCapture as Product, composer, updateChangedFlags(1))
            Unit
        }

        4 ->
        {
            val composer = p0 as Composer
            BusinessListCard(firstCapture as ChatViewModel, secondCapture as BusinessEntry, composer, updateChangedFlags(1))
            Unit
        }

        5 ->
        {
            val isVideo = p0 as Boolean
            val count = p1 as Long
            // A new random id is made on each call, so two invocations submit two separate
            // requests.
            val requestId = java.util.UUID.randomUUID().toString()
            val viewModel = firstCapture as ChatViewModel
            val uid = viewModel.getMyUid()
            // A missing current user, or a user with no name, gives an empty display name.
            val displayName = viewModel.getCurrentUser()?.name ?: ""
            // When the flag is set the request ends five minutes from now.
            val freeEndAtMillis = if (isVideo) System.currentTimeMillis() + 300000 else 0L
            val requestViewModel = secondCapture as RequestViewModel
            // The job gets the end time, which is 0 when the flag is false and now plus 300000 ms
            // when it is true, and it runs in the request view model's scope.
            requestViewModel.viewModelScope.launch(
                block = SubmitRequestJob(
                    requestViewModel, requestId, uid, displayName,
                    count, freeEndAtMillis, isVideo, null,
                )
            )
            Unit
        }

        6 ->
        {
            val composer = p0 as Composer
            GroupCallPanelDispatcher(firstCapture as ChatViewModel, secondCapture as GroupCallInfo, composer, updateChangedFlags(1))
            Unit
        }

        7 ->
        {
            val question = p0 as String
            val options = p1 as List<*>
            val viewModel = firstCapture as ChatViewModel
            val chatId = viewModel.getCurrentChatId()
            // The poll is posted only with a chat id, a non-blank question and at least two
            // options; with one option nothing is sent, but the state below is still set to false.
            if (chatId.isNotEmpty() && question.isNotBlank() && options.size >= 2) {
                viewModel.viewModelScope.launch(block = PostPoll(viewModel, chatId, question, options, null))
            }
            (secondCapture as MutableState<Boolean?>).value = false
            Unit
        }

        8 ->
        {
            val composer = p0 as Composer
            PaywallSheet(firstCapture as () -> Unit, secondCapture as (Any?, Any?) -> Any?, composer, updateChangedFlags(7))
            Unit
        }

        9 ->
        {
            val composer = p0 as Composer
            FeatureCard(firstCapture as FeatureCardData, secondCapture as () -> Unit, composer, updateChangedFlags(1))
            Unit
        }

        10 ->
        {
            val composer = p0 as Composer
            android.support.v4.media.session.b_2.u(firstCapture as AuthViewModel, secondCapture as () -> Unit, composer, updateChangedFlags(1))
            Unit
        }

        11 ->
        {
            val composer = p0 as Composer
            ProfileHeroCard(firstCapture as Product, secondCapture as () -> Unit, composer, updateChangedFlags(1))
            Unit
        }

        12 ->
        {
            val composer = p0 as Composer
            BusinessListTabContent(firstCapture as List<Any?>, secondCapture as () -> Unit, composer, updateChangedFlags(49))
            Unit
        }

        13 ->
        {
            val granted = p0 as Boolean
            val name = p1 as String
            (firstCapture as MutableState<Boolean?>).value = false
            if (!granted) (secondCapture as MutableState<Any?>).value = name
            Unit
        }

        14 ->
        {
            val composer = p0 as Composer
            LabeledTextInput(firstCapture as String, secondCapture as (Any?) -> Any?, composer, updateChangedFlags(49))
            Unit
        }

        else ->
        {
            val composer = p0 as Composer
            // Any case index outside 0 to 14 renders this showcase.
            ProfilePackagesShowcase(firstCapture as ChatViewModel, secondCapture as ProfilePackage, composer, updateChangedFlags(1))
            Unit
        }
    }

}
