/*
 * A stateless no-argument callable that calls GenPackageALoginIndex's goToIcpQuery helper.
 */
package uni.UNI0B0B4BB

object GoToIcpQueryFunction : () -> Unit {
    override fun invoke(): Unit {
        return GenPackageALoginIndex.`setup$lambda$24$gen_goToIcpQuery_fn`()
    }
}
