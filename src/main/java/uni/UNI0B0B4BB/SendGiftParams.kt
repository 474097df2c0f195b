/*
 * Request object pairing a sender key and a lottery record key with a receiver key read once from
 * a ref at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

internal class SendGiftParams: UTSJSONObject {
	constructor(userKid: String, receiveRef: Ref<String>, lotteryRecordKid: String){
		this.userKid = userKid;
		this.receiveUserKid = receiveRef.value;
		this.lotteryRecordKid = lotteryRecordKid;
	};
	var userKid: String = "";
	var receiveUserKid: String = "";
	var lotteryRecordKid: String = "";
}
