/*
 * Wraps a single-string GenPagesUserLoginIndex call as a Function1 object.
 */
package uni.UNI0B0B4BB

class InitWebSocketByStorageFunction : Function1<String, Unit> {
    override fun invoke(p1: String) {
        return GenPagesUserLoginIndex.gen_initWebSocketByStorage_fn(p1)
    }
}
