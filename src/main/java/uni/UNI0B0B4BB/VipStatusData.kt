/*
 * Contract for VIP status data in which only isVip may be null.
 */
package uni.UNI0B0B4BB

interface VipStatusData {
	var vipType: Number
	var vipExpireTime: String
	var isVip: Boolean?
	var vip: Number
}
