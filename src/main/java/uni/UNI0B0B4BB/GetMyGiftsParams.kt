/*
 * Parameters that carry only the userKid for a my-gifts request.
 */
package uni.UNI0B0B4BB

interface GetMyGiftsParams {
    var userKid: String;
}
