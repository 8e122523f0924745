/*
 * Paging position and totals; asEmpty returns all zeros as a new instance on each call.
 */
package lv.tele2.app.entities

data class PagingData(val page: Int, val itemsPerPage: Int, val itemsCount: Int) {

    companion object {

        fun asEmpty(): PagingData {
            return PagingData(0, 0, 0)
        }

    }

}
