/*
 * Filters the full point-of-sale list by a search text and sends the result to the held view.
 * setPosList stores the full list and builds a map from searchable keys to entries. applyFilter
 * shows everything for empty text and otherwise shows the entries whose key contains the
 * normalized term. Nothing is shown while no view is held.
 */
package app.poslist

import app.common.TextNormalizer
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import javax.inject.Inject
import lv.tele2.app.entities.poslist.PosListResponseEntity
import lv.tele2.app.entities.poslist.SearchablePosEntity

class PosListSearchPresenter @Inject constructor(
        errorHandler: ErrorMessageMapper,
        private val textComparator: TextNormalizer
) : ValueHolder<PosListView>(errorHandler) {
    private var posList = emptyList<PosListResponseEntity>()
    /**
     * Stays empty until setPosList runs, so a search before then returns an empty list.
     */
    private var searchableMap = emptyMap<SearchablePosEntity, PosListResponseEntity>()

    fun setPosList(posList: List<PosListResponseEntity>) {
        this.posList = posList
        searchableMap = SearchablePosEntity.mapToSearchable(textComparator, posList)
    }

    fun applyFilter(text: String) {
        if (text.isNotEmpty()) {
            value?.showPosList(search(text))
        } else {
            value?.showPosList(posList)
        }
    }

    fun search(searchText: String): List<PosListResponseEntity> {
        // The search text is normalized with the same normalizer that was passed to
        // mapToSearchable for the keys.
        val term = textComparator.normalize(searchText)
        // Results come in the map's iteration order, not ranked by how well they match.
        return searchableMap
                .filter { it.key.hasSearchTerm(term) }
                .values
                .toList()
    }
}
