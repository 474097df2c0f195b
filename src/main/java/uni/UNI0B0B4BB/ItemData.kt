/*
 * Every property in this interface has a default getter that returns null and a setter that drops
 * the value. An implementer therefore overrides only the fields its own data really carries.
 * Several properties are alternative spellings of the same idea, such as the name, phone and
 * default-flag variants.
 */
package uni.UNI0B0B4BB

open interface ItemData {
    /**
     * Without an override, assigning id is silently lost, and reading it still gives null.
     */
    var id: String?
        get() {
            return null
        }
        set(value) {}
    var kid: String?
        get() {
            return null
        }
        set(value) {}
    var name: String?
        get() {
            return null
        }
        set(value) {}
    var phone: String?
        get() {
            return null
        }
        set(value) {}
    var mobile: String?
        get() {
            return null
        }
        set(value) {}
    var phoneNumber: String?
        get() {
            return null
        }
        set(value) {}
    var travellerName: String?
        get() {
            return null
        }
        set(value) {}
    var travellerPhone: String?
        get() {
            return null
        }
        set(value) {}
    var realName: String?
        get() {
            return null
        }
        set(value) {}
    var realname: String?
        get() {
            return null
        }
        set(value) {}
    /**
     * The default-flag properties are typed Any?, so an implementation may keep whatever type its
     * source supplies.
     */
    var isDefault: Any?
        get() {
            return null
        }
        set(value) {}
    var is_default: Any?
        get() {
            return null
        }
        set(value) {}
    var defaultFlag: Any?
        get() {
            return null
        }
        set(value) {}
    var defaultStatus: Any?
        get() {
            return null
        }
        set(value) {}
}
