/*
 * Parameters that pair a userKid with the discoverKid of the trend being liked.
 */
package uni.UNI0B0B4BB

interface LikeTrendParams {
    var userKid: String;
    var discoverKid: String;
}
