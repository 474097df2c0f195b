/*
 * Stateless Function0 singleton that only delegates to setupLambda24GenNavigateAfterLoginFn on
 * GenPackageALoginIndex.
 */
package uni.UNI0B0B4BB

object GenPackageALoginIndexNavigateAfterLogin: Function0<Unit> {
    override fun invoke(): Unit {
        return GenPackageALoginIndex.setupLambda24GenNavigateAfterLoginFn()
    }
}
