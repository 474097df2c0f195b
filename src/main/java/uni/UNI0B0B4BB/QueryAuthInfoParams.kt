/*
 * Parameter shape that carries a single nullable userKid.
 */
package uni.UNI0B0B4BB

interface QueryAuthInfoParams {
    var userKid: String?
}
