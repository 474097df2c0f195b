/*
 * Error body shape with two alternative nullable text fields, message and msg.
 */
package uni.UNI0B0B4BB

interface ErrorParsed {
    var message: String?
    var msg: String?
}
