/*
 * Parameters that pair a userKid with a guide certificate number and an image.
 */
package uni.UNI0B0B4BB

interface GuideAuthParams {
    var userKid: String;
    var guideCertificateNo: String;
    var guideAuthenticatImage: String;
}
