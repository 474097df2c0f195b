/*
 * Holds an emoji with its name and category; toPlainObject returns those three plus a fixed type
 * of unicode.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts._uO

open class EmojiItem (
  open var emoji:String,
  open var name:String,
  open var category:String,
) {
  open fun toPlainObject(): Any {
    return _uO(
      "emoji" to emoji,
      "name" to name,
      "category" to category,
      "type" to "unicode",
    );
  }
}
