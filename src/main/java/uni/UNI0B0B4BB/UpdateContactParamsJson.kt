/*
 * Holds a contact's kid, name and phone as JSON object fields, all non-null strings set by the
 * constructor.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class UpdateContactParamsJson : UTSJSONObject {
  constructor(kid: String, name: String, phone: String) {
    this.kid = kid
    this.name = name
    this.phone = phone
  }
  var kid: String;
  var name: String;
  var phone: String;
}
