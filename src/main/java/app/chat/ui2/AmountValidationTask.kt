package app.chat.ui2

import kotlinx.coroutines.CoroutineScope

internal class AmountValidationTask(private val messageHost: z0.r3_2) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(scope: CoroutineScope) {
    z0.r3_2.b(messageHost, "Please enter a valid positive amount")
}
}
