/*
 * Restarts the selection tracking from a fresh first press for every new gesture on the event
 * source.
 */
package app.core

import detect.repeatForEachGesture
import pointer.Event

suspend fun stateObserverLambda
            (
    subject: Event,
    store: AppStore
) {
    subject.repeatForEachGesture {
        selectedItemSync(store)
    }
}
