package uni.UNI0B0B4BB

/**
 * 删除 Emoji 入参
 */
open class DeleteEmojiParams {
  /**
   * userKid and kid both start empty; this class checks neither.
   */
  open var userKid:String = ""
  open var kid:String = ""
};
