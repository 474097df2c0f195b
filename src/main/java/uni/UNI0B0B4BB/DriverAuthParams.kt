/*
 * Driver authentication request: image string, license number and user id, all nullable.
 */
package uni.UNI0B0B4BB

interface DriverAuthParams {
    var driverAuthenticatImage: String?
    var driverLicenseNo: String?
    var userKid: String?
}
