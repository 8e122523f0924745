/*
 * Wraps the customer service API for support tickets, filling in the account number and active
 * number from AccountStore and the language from AppPreferences. Answers and file attachments are
 * turned into multipart form parts by the RequestMapper companion. Unread counts combine two local
 * sources: messages already read, kept by AppendMessageModel, and unread ones from
 * UnreadMessagesModel. A missing list in either source, signalled by NoSuchElementException,
 * counts as empty, while other errors propagate.
 */
package support

import android.content.ContentResolver
import api.CustomerServiceApi
import app.account.AccountStore
import app.address.step.FileAttachment
import app.prefs2.AppPreferences
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import lv.tele2.app.entities.customersupport.SupportMessage
import lv.tele2.app.entities.customersupport.SupportTicketResponse
import lv.tele2.app.entities.customersupport.SupportTicketsResponse
import lv.tele2.app.entities.customersupport.TicketCreationStepsResponse
import lv.tele2.app.entities.customersupport.TicketDetailsResponse
import okhttp3.MultipartBody
import java.util.NoSuchElementException

class SupportRepository(
    private val apiService: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val sharedPrefs: AppPreferences,
    private val contentResolver: ContentResolver,
    private val unreadMessagesModel: UnreadMessagesModel,
    private val readMessagesModel: AppendMessageModel
) {

    /**
     * Sends the text as a "comment" form part together with the attachment parts to update the
     * ticket named by serialNumber; an empty attachment list sends just the comment.
     */
    fun sendMessage(serialNumber: String, message: String, attachments: List<FileAttachment>): Completable {
        val msgPart = MultipartBody.Part.createFormData("comment", message)
        val attachmentParts = toAttachmentParts(attachments, contentResolver)
        return apiService.updateSupportTicket(
            accountHelper.getAccountNumber(),
            accountHelper.getActiveMsisdn(),
            serialNumber,
            msgPart,
            attachmentParts
        )
    }

    // ignores the emitted elements
    fun refreshUnreadMessages() = unreadMessagesModel.refresh().ignoreElement()

    /**
     * Each answer becomes a form field named by its key, and the ticket is created under the
     * current account and number; the response is mapped to its string, which is what the caller
     * receives.
     */
    fun createTicket(answersMap: Map<String, String>, attachments: List<FileAttachment>): Single<String> {
        val answerParts = toAnswerParts(answersMap)
        val attachmentParts = toAttachmentParts(attachments, contentResolver)
        return apiService.createSupportTicket(
            accountHelper.getAccountNumber(),
            accountHelper.getActiveMsisdn(),
            answerParts,
            attachmentParts
        ).map { it.string() }
    }

    /**
     * Asks for the "CustomerNotifications" category with no page and unwraps the list, whereas
     * getServiceRequests uses the same endpoint with "ServiceRequests" and a page and returns the
     * whole response.
     */
    fun getSupportTickets(): Single<List<SupportTicketResponse>> {
        return apiService.getSupportTickets(accountHelper.getAccountNumber(), null, "CustomerNotifications")
            .map { it.list }
    }

    fun getServiceRequests(page: Int): Single<SupportTicketsResponse> {
        return apiService.getSupportTickets(accountHelper.getAccountNumber(), page, "ServiceRequests")
    }

    /**
     * Steps are requested in the long name of the language stored in preferences.
     */
    fun getTicketCreationSteps(step: String): Single<TicketCreationStepsResponse> {
        return apiService.getTicketCreationSteps(step, sharedPrefs.getLanguage().longName)
    }

    fun getTicketDetails(serialNumber: String): Single<TicketDetailsResponse> {
        return apiService.getTicketDetails(accountHelper.getAccountNumber(), serialNumber)
    }

    /**
     * Both lists are fetched together by zip; firstOrError takes only the first emission of the
     * unread stream, and a stream that ends without one raises NoSuchElementException, which
     * becomes an empty list.
     */
    fun getUnreadCount(): Single<Int> {
        /*
            Get saved messages to count read messages.
            If there are none, consider list to be empty.
        */
        val cachedMessages = readMessagesModel
            .load()
            .onErrorResumeNext(RequestMapper::emptyOnNoSuchElement)
        /*
            Get new messages to count unread messages.
            If there are none, consider list to be empty.
        */
        val newMessages = unreadMessagesModel
            .getUnreadMessages()
            .firstOrError()
            .onErrorResumeNext(RequestMapper::emptyOnNoSuchElement)
        return Single
            .zip(cachedMessages, newMessages, BiFunction { saved: List<SupportMessage>, new: List<SupportMessage> -> saved to new })
            .flatMap { pair ->
                val unreadSize = pair.second.size - pair.first.size
                // A negative difference is reported as 0, so the count never goes below zero.
                if (unreadSize < 0) Single.just(0) else Single.just(unreadSize)
            }
    }

    /**
     * Unlike getUnreadCount, the read messages load first and the unread stream is subscribed only
     * afterwards; unread messages come before saved ones, so unread [a, b] and saved [c] give [a,
     * b, c].
     */
    fun getUnreadMessages2(): Single<List<SupportMessage>> {
        val cachedMessages = readMessagesModel
            .load()
            .onErrorResumeNext(RequestMapper::emptyOnNoSuchElement)
        return cachedMessages.flatMap { saved ->
            unreadMessagesModel
                .getUnreadMessages()
                .firstOrError()
                .onErrorResumeNext(RequestMapper::emptyOnNoSuchElement)
                .flatMap { unread -> Single.just(unread + saved) }
        }
    }

    /**
     * Appending to the read store makes the message count against the unread total in
     * getUnreadCount.
     */
    fun saveMessage(message: SupportMessage): Completable = readMessagesModel.appendMessage(message)


    /**
     * The name RequestMapper lets the unread-message methods refer to emptyOnNoSuchElement through
     * it; the helpers use no repository state, which is why the resolver is passed in.
     */
    companion object RequestMapper {

        // Every attachment becomes a part under the same field name "Attachments", with its title
        // as file name and a body read from its content URI through the resolver, in input order.
        fun toAttachmentParts(attachments: List<FileAttachment>, contentResolver: ContentResolver): List<MultipartBody.Part> {
            return ArrayList<MultipartBody.Part>(attachments.size).also { result ->
                attachments.forEach { attachment ->
                    val requestBody = ContentUriRequestBody(contentResolver, attachment.uri)
                    val part = MultipartBody.Part.createFormData("Attachments", attachment.title, requestBody)
                    result.add(part)
                }
            }
        }

        // One form field per map entry, keyed by the entry's key, in the map's iteration order.
        fun toAnswerParts(answersMap: Map<String, String>): List<MultipartBody.Part> {
            return ArrayList<MultipartBody.Part>(answersMap.size).also { result ->
                answersMap.entries.forEach { (key, answer) ->
                    val answerPart = MultipartBody.Part.createFormData(key, answer)
                    result.add(answerPart)
                }
            }
        }

        // Only NoSuchElementException becomes an empty list; any other error is handed to Single.error
        // unchanged.
        fun emptyOnNoSuchElement(error: Throwable): Single<List<SupportMessage>> = when (error) {
            // If there is no data to extract, then consider it to be empty
            is NoSuchElementException -> Single.just(emptyList())
            else -> Single.error(error)
        }
    }
}
