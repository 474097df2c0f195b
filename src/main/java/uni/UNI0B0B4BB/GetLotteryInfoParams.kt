/*
 * Parameters that carry only the userKid for a lottery info request.
 */
package uni.UNI0B0B4BB

interface GetLotteryInfoParams {
    var userKid: String;
}
