/*
 * Holds the refs and callbacks given at construction and passes them, with each incoming event, to
 * GenPackageASubmitOrderIndex.handleContactChoose, returning its result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class GenPackageASubmitOrderIndexHandleContactChoose(private val handler: (() -> Any?), private val form: Ref<*>?, private val contactList: Ref<*>?, private val childIndex: Ref<*>?, private val addContactVisity: Ref<*>?, private val fnChooseContactChild: (() -> Any?), private val fnChooseAdultContact: (() -> Any?)): Function1<Any?, Any?> {
    override fun invoke(e: Any?): Any? {
        // Arguments are positional, so this order must match handleContactChoose's parameters,
        // with the event last.
        return GenPackageASubmitOrderIndex.handleContactChoose(handler, form, contactList, childIndex, addContactVisity, fnChooseContactChild, fnChooseAdultContact, e);
    }
}
