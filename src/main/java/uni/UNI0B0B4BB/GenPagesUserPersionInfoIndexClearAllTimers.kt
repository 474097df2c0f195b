/*
 * Packages the shared timer-handle list reference as a no-argument callback that passes it to
 * gen_clearAllTimers_fn on each call.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

internal class GenPagesUserPersionInfoIndexClearAllTimers (private val `timerHandles`: Ref.ObjectRef<UTSArray<Number>>): Function0<Unit> {
    override fun invoke() {
        GenPagesUserPersionInfoIndex.gen_clearAllTimers_fn(timerHandles)
    }
}
