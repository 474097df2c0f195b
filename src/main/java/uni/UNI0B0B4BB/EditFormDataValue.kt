/*
 * Declares the name and phone string fields that an edit form value must expose.
 */
package uni.UNI0B0B4BB

interface EditFormDataValue {
  var name:String;
  var phone:String;
}
