/*
 * A named list type for a response that is an array of provider items.
 */
package lv.tele2.app.entities

class ExternalAuthProvidersResponse : ArrayList<ExternalAuthProvidersResponseItem>()
