/*
 * Declares message and msg, two string fields that an error payload exposes.
 */
package uni.UNI0B0B4BB

interface ErrorData {
  var message:String;
  var msg:String;
}
