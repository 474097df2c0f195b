/*
 * Default submit options: stay on the page, show a success message, then go to payment.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class OrderSubmissionConfig : UTSJSONObject() {
    var shouldNavigateBack: Boolean = false;
    var successMessage: String = "下单成功";
    var shouldNavigateToPayment: Boolean = true;
}
