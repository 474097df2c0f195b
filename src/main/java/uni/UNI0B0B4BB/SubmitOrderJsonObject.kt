/*
 * Copies phone and realname from a form value into a JSON object whose validateContact flag starts
 * true.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitOrderJsonObject : UTSJSONObject {
  constructor(value: FormDataValue) {
    phone = value.phone;
    realname = value.realname;
  }
  var validateContact = true;
  var phone: String? = null;
  var realname: String? = null;
}
