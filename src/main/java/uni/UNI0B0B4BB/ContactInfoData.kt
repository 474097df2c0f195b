package uni.UNI0B0B4BB

/**
 * 联系信息数据结构
 */
interface ContactInfoData {
  var realname: String
  var contactPhone: String
  var qqNumber: String
  var weixinNumber: String
  /**
   * Only this interface has email. ContactPopupContactInfo has the other four fields.
   */
  var email: String
}
