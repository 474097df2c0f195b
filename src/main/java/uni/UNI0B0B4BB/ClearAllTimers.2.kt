package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

/**
 * Passes the ObjectRef itself, so a handle array assigned to it later is the one seen when this
 * runs.
 */
internal fun CLEAR_ALL_TIMERS(timerHandles: Ref.ObjectRef<UTSArray<Number>>): () -> Unit = {
    GenPagesBusinessRouteInfoIndex.setupLambda59GenClearAllTimersFn(timerHandles)
}
