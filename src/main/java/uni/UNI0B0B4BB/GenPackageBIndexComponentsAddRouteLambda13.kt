/*
 * Packs an action together with the add-route form state into a zero-argument function object, so
 * the values can be used later. When called, invoke forwards all fifteen captured values, in
 * constructor order, to GenPackageBIndexComponentsAddRoute.invokeLambda and returns its result
 * unchanged.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

class GenPackageBIndexComponentsAddRouteLambda13 : Function0<Any?> {
    /**
     * The Ref parameters are shared holders, so invokeLambda sees whatever they contain at call
     * time. routeTitle, routeSubtitle and lineTagKids are plain strings, fixed when this object is
     * built.
     */
    constructor(action: Function0<Unit>, formDepartureCity: Ref<String>, formDestinationCity: Ref<String>, formWayCityName: Ref<String>, formIsGroup: Ref<Boolean>, formTourTimes: Ref<Number>, formTourDays: Ref<Number>, formHomePics: Ref<UTSArray<String>>, formBookAheadDays: Ref<Number>, formInsertType: Ref<Number>, formKid: Ref<String>, formUserKid: Ref<String>, routeTitle: String, routeSubtitle: String, lineTagKids: String) {
        this.action = action
        this.formDepartureCity = formDepartureCity
        this.formDestinationCity = formDestinationCity
        this.formWayCityName = formWayCityName
        this.formIsGroup = formIsGroup
        this.formTourTimes = formTourTimes
        this.formTourDays = formTourDays
        this.formHomePics = formHomePics
        this.formBookAheadDays = formBookAheadDays
        this.formInsertType = formInsertType
        this.formKid = formKid
        this.formUserKid = formUserKid
        this.routeTitle = routeTitle
        this.routeSubtitle = routeSubtitle
        this.lineTagKids = lineTagKids
    }
    /**
     * Nothing is stored between calls. Each invoke passes the same references again, so repeated
     * calls act on the Refs' current values.
     */
    override fun invoke(): Any? {
        return GenPackageBIndexComponentsAddRoute.invokeLambda(this.action, this.formDepartureCity, this.formDestinationCity, this.formWayCityName, this.formIsGroup, this.formTourTimes, this.formTourDays, this.formHomePics, this.formBookAheadDays, this.formInsertType, this.formKid, this.formUserKid, this.routeTitle, this.routeSubtitle, this.lineTagKids);
    }
    val action: Function0<Unit>
    val formDepartureCity: Ref<String>
    val formDestinationCity: Ref<String>
    val formWayCityName: Ref<String>
    val formIsGroup: Ref<Boolean>
    val formTourTimes: Ref<Number>
    val formTourDays: Ref<Number>
    val formHomePics: Ref<UTSArray<String>>
    val formBookAheadDays: Ref<Number>
    val formInsertType: Ref<Number>
    val formKid: Ref<String>
    val formUserKid: Ref<String>
    val routeTitle: String
    val routeSubtitle: String
    val lineTagKids: String
}
