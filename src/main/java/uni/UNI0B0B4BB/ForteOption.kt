/*
 * Each option carries a kid, a display name and an isSelected flag for its selection state.
 */
package uni.UNI0B0B4BB

// 才艺选项接口
interface ForteOption {
  var kid:String;
  var name:String;
  var isSelected:Boolean;
}
