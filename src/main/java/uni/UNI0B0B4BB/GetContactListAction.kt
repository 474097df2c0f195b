/*
 * Loads the logged-in user's contacts for the order form, normalizes them, puts default contacts
 * first and preselects the first one. The suspend invoke reads the user id from getUserKid, awaits
 * getContactList, and looks for an entities array under data or at the top level of the response.
 * Each raw entity is read only through getItemProp, so several spellings of id, name, phone and
 * default flag are tried in turn, and entries missing an id, name or phone are dropped. The sorted
 * result replaces contactList, the first entry fills the form through setFormDataValue and sets
 * contactId, and addContactVisity is set to false.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GetContactListAction(private val getUserKid: (() -> String), private val contactList: Ref<UTSArray<Any>>, private val getContactName: ((contact: Any) -> String), private val getContactPhone: ((contact: Any) -> String), private val setFormDataValue: ((contact: Any) -> Unit), private val getItemProp: ((obj: Any, key: String) -> String?), private val contactId: Ref<String>, private val addContactVisity: Ref<Boolean>) : suspend () -> Unit {
    override suspend fun invoke() {
        val userKid = this.getUserKid();
        // An empty id stops here with a login-required toast, so no request is sent and no Ref
        // changes.
        if (userKid == "") {
            uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"));
            return;
        }
        try {
            // The request body goes through a JSON round trip so that the plain object can be cast
            // to GetContactListParams.
            val jsonStr = JSON.stringify(_uO("userKid" to userKid));
            val requestData = JSON.parse(jsonStr) as Any;
            val params = requestData as GetContactListParams;
            val contactRes = getContactList(params);
            // Suspends until the request settles; a rejection or a result that is not an object
            // reaches the outer catch.
            val contactData = await(contactRes) as UTSJSONObject;
            // Cleared only after the response arrives, so a failed request keeps the previous
            // list, while an error between here and the final assignment leaves it empty.
            this.contactList.value = UTSArray();
            var entitiesArray = UTSArray<Any>();
            try {
                // Parse and cast errors are swallowed here and leave entitiesArray empty; a data
                // field that is not an object throws before the top-level fallback is tried.
                val contactDataStr = JSON.stringify(contactData);
                if (contactDataStr != "") {
                    val parsedData = JSON.parse(contactDataStr) as UTSJSONObject;
                    try {
                        val dataValue = parsedData["data"];
                        if (dataValue != null) {
                            val entities = (dataValue as UTSJSONObject)["entities"];
                            // Only a real array is taken, so for {data:{entities:[x]}} the list is
                            // [x].
                            if (entities != null && UTSArray.isArray(entities)) {
                                entitiesArray = entities as UTSArray<Any>;
                            }
                        }
                        // fall back to entities at the top level of the response
                        if (numberEquals(entitiesArray.length, 0)) {
                            // An empty data.entities also reaches this fallback, so
                            // {data:{entities:[]}, entities:[y]} yields [y].
                            val rootEntities = parsedData["entities"];
                            if (rootEntities != null && UTSArray.isArray(rootEntities)) {
                                entitiesArray = (rootEntities as UTSArray<Any>);
                            }
                        }
                    } catch (error: Throwable) {}
                }
            } catch (error: Throwable) {}
            if (!UTSArray.isArray(entitiesArray)) {
                entitiesArray = UTSArray();
            }
            // Each accepted entity becomes a SubmitOrderContactEntry with string fields and an
            // is_default of 10 or 0.
            val normalizedList = UTSArray<SubmitOrderContactEntry>();
            var index: Number = 0;
            while (index < entitiesArray.length) {
                val rawItem = entitiesArray[index];
                // kid is used when non-empty; otherwise id is used even if null or empty, in which
                // case the entry is rejected below.
                val kidValue = if (this.getItemProp(rawItem, "kid") != null && this.getItemProp(rawItem, "kid") != "") {
                    this.getItemProp(rawItem, "kid");
                } else {
                    this.getItemProp(rawItem, "id");
                };
                val nameValue = this.getItemProp(rawItem, "name");
                val realnameValue = this.getItemProp(rawItem, "realname");
                val realNameValue = this.getItemProp(rawItem, "realName");
                val travellerNameValue = this.getItemProp(rawItem, "travellerName");
                // The first non-empty value of name, realname, realName and travellerName wins,
                // e.g. name "" and realname "A" gives "A".
                var contactNameValue = "";
                if (nameValue != null && nameValue != "") {
                    contactNameValue = nameValue;
                } else if (realnameValue != null && realnameValue != "") {
                    contactNameValue = realnameValue;
                } else if (realNameValue != null && realNameValue != "") {
                    contactNameValue = realNameValue;
                } else if (travellerNameValue != null && travellerNameValue != "") {
                    contactNameValue = travellerNameValue;
                }
                val phoneValue = this.getItemProp(rawItem, "phone");
                val phoneNumberValue = this.getItemProp(rawItem, "phoneNumber");
                val travellerPhoneValue = this.getItemProp(rawItem, "travellerPhone");
                val mobileValue = this.getItemProp(rawItem, "mobile");
                // The same first-non-empty rule applies to phone, phoneNumber, travellerPhone and
                // mobile, in that order.
                var contactPhoneValue = "";
                if (phoneValue != null && phoneValue != "") {
                    contactPhoneValue = phoneValue;
                } else if (phoneNumberValue != null && phoneNumberValue != "") {
                    contactPhoneValue = phoneNumberValue;
                } else if (travellerPhoneValue != null && travellerPhoneValue != "") {
                    contactPhoneValue = travellerPhoneValue;
                } else if (mobileValue != null && mobileValue != "") {
                    contactPhoneValue = mobileValue;
                }
                val isDefaultRaw = this.getItemProp(rawItem, "is_default");
                val isDefaultCamel = this.getItemProp(rawItem, "isDefault");
                val defaultFlag = this.getItemProp(rawItem, "defaultFlag");
                val defaultStatus = this.getItemProp(rawItem, "defaultStatus");
                // The first non-empty value among the four default-flag spellings is used, or an
                // empty string if none has a value.
                val defaultValue = if (isDefaultRaw != null && isDefaultRaw != "") {
                    isDefaultRaw;
                } else if (isDefaultCamel != null && isDefaultCamel != "") {
                    isDefaultCamel;
                } else if (defaultFlag != null && defaultFlag != "") {
                    defaultFlag;
                } else if (defaultStatus != null && defaultStatus != "") {
                    defaultStatus;
                } else {
                    "";
                };
                // Only the exact string "10" marks a default; "1", "true" or "10.0" all give 0.
                val isDefaultNumber = if (defaultValue.toString() == "10") 10 else 0;
                // Entries lacking an id, name or phone are skipped, so the list can be shorter
                // than entitiesArray.
                if (kidValue != null && kidValue.toString() != "" && contactNameValue.toString() != "" && contactPhoneValue.toString() != "") {
                    normalizedList.push(SubmitOrderContactEntry(kidValue, contactNameValue, contactPhoneValue, isDefaultNumber));
                }
                index++;
            }
            // default contacts come first, followed by all others
            val sortedContacts = UTSArray<Any>();
            index = 0;
            // The first pass collects the entries whose is_default reads as 10, keeping their
            // original order.
            while (index < normalizedList.length) {
                val contact = normalizedList[index];
                if (contact != null) {
                    try {
                        // Each entry goes through a JSON round trip so its is_default can be read
                        // as a SubmitOrderContactItem; an error skips the entry in this pass.
                        val contactStr = JSON.stringify(contact);
                        if (contactStr != "") {
                            val contactItem = JSON.parse(contactStr) as Any as SubmitOrderContactItem;
                            val isDefaultValue = contactItem.is_default;
                            if (isDefaultValue != null) {
                                try {
                                    // parseInt is tried first; if it throws, the raw text is
                                    // compared with "10" instead.
                                    if (numberEquals(parseInt(isDefaultValue.toString(10)), 10)) {
                                        sortedContacts.push(contact);
                                    }
                                } catch (error: Throwable) {
                                    if (isDefaultValue.toString(10) == "10") {
                                        sortedContacts.push(contact);
                                    }
                                }
                            }
                        }
                    } catch (error: Throwable) {}
                }
                index++;
            }
            index = 0;
            // The second pass appends every entry not marked 10 in original order, so [A(0),
            // B(10), C(0)] becomes [B, A, C].
            while (index < normalizedList.length) {
                val contact = normalizedList[index];
                if (contact != null) {
                    try {
                        val contactStr = JSON.stringify(contact);
                        if (contactStr != "") {
                            val contactItem = JSON.parse(contactStr) as Any as SubmitOrderContactItem;
                            val isDefaultValue = contactItem.is_default;
                            var isDefault = false;
                            if (isDefaultValue != null) {
                                try {
                                    isDefault = numberEquals(parseInt(isDefaultValue.toString(10)), 10);
                                } catch (error: Throwable) {
                                    // This uses the same fallback as the first pass, so both
                                    // passes agree on which entries count as defaults.
                                    isDefault = isDefaultValue.toString(10) == "10";
                                }
                            }
                            if (!isDefault) {
                                sortedContacts.push(contact);
                            }
                        }
                    } catch (error: Throwable) {}
                }
                index++;
            }
            // The sorted list replaces contactList in a single assignment.
            this.contactList.value = sortedContacts;
            if (this.contactList.value != null && UTSArray.isArray(this.contactList.value)) {
                // With an empty list no contact is preselected and contactId keeps its previous
                // value.
                if ((this.contactList.value as UTSArray<Any>).length > 0) {
                    val firstContact = (this.contactList.value as UTSArray<Any>)[0];
                    val firstName = this.getContactName(firstContact);
                    val firstPhone = this.getContactPhone(firstContact);
                    // The first contact, which is a default one whenever any exists, fills
                    // realname and phone through the caller's accessors.
                    this.setFormDataValue(SubmitOrderContactSelection(realname = firstName, phone = firstPhone));
                    val firstKid = this.getItemProp(firstContact, "kid");
                    if (firstKid != null && firstKid.toString() != "") {
                        this.contactId.value = firstKid.toString();
                    } else {
                        this.contactId.value = "";
                    }
                }
            }
            // This is reached on success even when there are no contacts; the catch below leaves
            // addContactVisity unchanged.
            this.addContactVisity.value = false;
        } catch (error: Throwable) {
            // Any error not caught inside is logged here, and a toast reports that the contact
            // list could not be loaded.
            console.error("获取联系人列表失败:", error);
            uni_showToast(ShowToastOptions(title = "获取联系人列表失败", icon = "none"));
        }
    }
}
