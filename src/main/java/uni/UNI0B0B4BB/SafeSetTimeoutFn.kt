package uni.UNI0B0B4BB

/**
 * Hands the shared timerHandles to gen_safeSetTimeout_fn and returns its timer id.
 */
var safeSetTimeoutFn = fun(fn: () -> Unit, delay: Number): Number {
    val timerId = gen_safeSetTimeout_fn(timerHandles, fn, delay)
    return timerId
}
