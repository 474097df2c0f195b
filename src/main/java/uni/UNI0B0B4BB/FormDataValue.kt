/*
 * Declares order form fields: remarks, phone and realname as strings, and cityName, serviceHours
 * and totalMoney as numbers.
 */
package uni.UNI0B0B4BB

interface FormDataValue {
  var cityName:Number;
  var orderRemarks:String;
  var phone:String;
  var realname:String;
  var serviceHours:Number;
  var totalMoney:Number;
}
