/*
 * Gives a list of filter response items its own type, adding no members.
 */
package lv.tele2.app.entities.torderia

class NetSecurityFiltersResponse: ArrayList<NetSecurityFiltersResponseItem>()
