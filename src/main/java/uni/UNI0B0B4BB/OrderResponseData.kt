/*
 * Declares a shape for an order response that carries nullable orderKid and kid values.
 */
package uni.UNI0B0B4BB

interface OrderResponseData {
    var orderKid: String?
    var kid: String?
}
