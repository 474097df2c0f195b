package uni.UNI0B0B4BB

import kotlin.jvm.internal.Ref

/**
 * Takes both ids by reference, so clearing sees ids assigned later.
 */
internal class ClearAllTimers(private val `navigationTimerId`: Ref.ObjectRef<Number>, private val `forgotCountdownTimerId`: Ref.ObjectRef<Number>): () -> Unit {
    override fun invoke(): Unit = GenPagesUserLoginIndex.genClearAllTimersFn(`navigationTimerId`, `forgotCountdownTimerId`)
}
