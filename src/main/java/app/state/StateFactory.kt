/*
 * Returns a new ListPagerState(0, 0) each time the factory is invoked.
 */
package app.state

import kotlin.jvm.internal.Lambda

class StateFactory(arity: Int) : Lambda<ListPagerState>(arity), () -> ListPagerState {
    override fun invoke(): ListPagerState = ListPagerState(0, 0)
}
