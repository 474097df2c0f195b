/*
 * Mutable holder of a single orderKid, empty until the caller assigns it.
 */
package uni.UNI0B0B4BB

class GetInsuranceOrderDetailParams {
    var orderKid = ""
}
