/*
 * Mutable holder of a single tripOrderKid, empty until the caller assigns it.
 */
package uni.UNI0B0B4BB

class GetInsuranceByTripOrderParams {
    var tripOrderKid = ""
}
