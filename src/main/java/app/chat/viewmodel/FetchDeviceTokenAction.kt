/*
 * Fetches a token through TokenRepository's throttled call and stores any non-null result in the
 * view model's languageTag. Returns that token, or null when the call throws.
 */
package app.chat.viewmodel

import app.api.TokenRepository

public class FetchDeviceTokenAction(
   public final val viewModel: ChatViewModel,
) {
  private final suspend fun run(): kotlin.String? {
    return try {
        val fetched = TokenRepository.getTokenThrottled(viewModel.application)
        if (fetched != null) {
            viewModel.languageTag = fetched
         }
        fetched
     }
    catch (_: Exception){
        null
     }   }
}
