/*
 * Function object that always throws, reporting a missing LocalLifecycleOwner.
 */
package app.lifecycle

object LocalLifecycleOwnerMissing : () -> Nothing {

    override fun invoke(): Nothing {
        throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
    }
}
