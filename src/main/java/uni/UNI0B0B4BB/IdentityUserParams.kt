/*
 * Parameters that pair a userKid with a real name, an ID number and front and back card images.
 */
package uni.UNI0B0B4BB

interface IdentityUserParams {
    var userKid: String;
    var realname: String;
    var idNumber: String;
    var idcardFrontImage: String;
    var idcardBackImage: String;
}
