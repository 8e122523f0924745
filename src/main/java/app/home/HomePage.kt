package app.home

/**
 * A page of the home screen's pager; the base controllers ask whether theirs is the one shown.
 */
interface HomePage
