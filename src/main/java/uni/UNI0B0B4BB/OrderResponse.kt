/*
 * Order response that carries a kid, an orderKid and nested OrderResponseData.
 */
package uni.UNI0B0B4BB

interface OrderResponse {
    var kid: String;
    var orderKid: String;
    var data: OrderResponseData;
}
