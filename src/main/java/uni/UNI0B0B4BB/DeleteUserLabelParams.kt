/*
 * Pairs userKid with the labelKid to delete; both default to empty.
 */
package uni.UNI0B0B4BB

/**
 * 删除用户标签参数
 */
open class DeleteUserLabelParams {
  open var userKid:String = ""
  open var labelKid:String = ""
};
