/*
 * Exposes a no-argument GenPagesUserLoginIndex call as a Function0 object.
 */
package uni.UNI0B0B4BB

class NavigateAfterLoginFunction : Function0<Unit> {
    override fun invoke() {
        return GenPagesUserLoginIndex.gen_navigateAfterLogin_fn()
    }
}
