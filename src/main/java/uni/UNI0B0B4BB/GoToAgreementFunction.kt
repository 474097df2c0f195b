/*
 * A stateless callable that forwards a URL to GenPackageALoginIndex's goToAgreement helper.
 */
package uni.UNI0B0B4BB

object GoToAgreementFunction : (String) -> Unit {
    override fun invoke(url: String): Unit {
        return GenPackageALoginIndex.`setup$lambda$24$gen_goToAgreement_fn`(url)
    }
}
