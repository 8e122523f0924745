/*
 * Receives the translated legal link text to display.
 */
package app.ui.legallink

interface LegalLinkView {

    fun showLink(link: String)
}
