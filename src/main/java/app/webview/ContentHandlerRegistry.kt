/*
 * Forwards pause and destroy to each registered ContentHandler in list order, and keeps an
 * optional Boolean callback that it never calls itself.
 */
package app.webview

class ContentHandlerRegistry(private val contentHandlers: List<ContentHandler>) {
    fun pauseHandlers() {
        contentHandlers.forEach(ContentHandler::pause)
    }

    fun destroyHandlers() {
        contentHandlers.forEach(ContentHandler::destroy)
    }

    var callback: ((Boolean) -> Unit)? = null

    interface ContentHandler {
        fun pause()
        fun destroy()
    }
}
