/*
 * A stateless singleton callable that forwards the url to
 * GenPagesUserLoginIndex.genGoToAgreementFn.
 */
package uni.UNI0B0B4BB

internal object GoToAgreement: (url: String) -> Unit {
    override fun invoke(url: String): Unit = GenPagesUserLoginIndex.genGoToAgreementFn(url)
}
