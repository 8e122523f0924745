package lv.tele2.app.entities.torderia

import app.ui.torderia.ListType

/**
 * Combined list of both whitelists and blacklists
 * Distribution of entries done by their type attribute
 */
data class NetSecurityDomains(
    val whitelist: List<NetSecurityDomain>,
    val blacklist: List<NetSecurityDomain>) {

    /**
     * @return Returns a unified list of everything inside whitelists and blacklists
     */
    val fullList: List<String>
        get() = whitelist.plus(blacklist).map { it.title }

    /**
     * @param type Provide [ListType] to get items inside that list
     * @return Returns a list of entries enclosed by NetSecurityDomain for [ListType] provided
     */
    fun listByType(type: ListType):  List<NetSecurityDomain>{
        // Covers every ListType, so a new list type will not compile until it is handled here.
        return when(type){
            ListType.WHITELIST -> whitelist
            ListType.BLACKLIST -> blacklist
        }
    }

    companion object {
        /**
         * Factory method
         */
        fun fromResponse(blacklist: List<String>, whitelist: List<String>): NetSecurityDomains {
            // Keeps the input order and does not remove duplicates.
            val blacklistDomains = blacklist.map { NetSecurityDomain(permissionType = ListType.BLACKLIST, title = it) }
            val whitelistDomains = whitelist.map { NetSecurityDomain(permissionType = ListType.WHITELIST, title = it) }
            // The factory takes the blacklist first but the constructor takes the whitelist first,
            // so the arguments are swapped here on purpose.
            return NetSecurityDomains(
                whitelistDomains,
                blacklistDomains
            )
        }

    }
}
