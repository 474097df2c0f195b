/*
 * Parameter pair of userKid and discoverKid, both nullable.
 */
package uni.UNI0B0B4BB

interface UnlikeTrendParams {
    var userKid: String?
    var discoverKid: String?
}
