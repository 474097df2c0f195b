/*
 * Mutable parameter bag describing one insured person; cardType starts at 1.
 */
package uni.UNI0B0B4BB

open class InsuredItemParams {
    open var cName: String = ""
    open var cardType: Number = 1
    open var cardNo: String = ""
    open var sex: String = ""
    open var birthDay: String = ""
}
