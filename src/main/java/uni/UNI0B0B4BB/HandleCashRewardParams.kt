/*
 * Parameters that name a lottery record, with a numeric action type and a withdraw method.
 */
package uni.UNI0B0B4BB

interface HandleCashRewardParams {
    var userKid: String;
    var lotteryRecordKid: String;
    var actionType: Number;
    var withdrawMethod: Number;
}
