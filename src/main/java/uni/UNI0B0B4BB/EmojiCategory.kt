/*
 * Holds a category key and label; toPlainObject builds a keyed object from both with _uO.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts._uO

open class EmojiCategory (
  open var key:String,
  open var label:String,
) {
  open fun toPlainObject(): Any {
    return _uO(
      "key" to key,
      "label" to label,
    );
  }
}
