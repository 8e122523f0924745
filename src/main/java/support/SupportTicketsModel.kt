/*
 * Turns support repository responses into screen items and posts ticket answers and attachments
 * back through the repository. Ticket creation starts from the "main" categories; each chosen
 * category loads a step tree, and steps with phone number lists are filled from the number source
 * before return. Answers are flattened into indexed string pairs, and attachments are gathered
 * from every step. Opening a ticket loads its details with the unread messages, updates local read
 * state when one of them belongs to that ticket, then builds the details item. The date formatters
 * and MIME list are shared, stateless companion values.
 */
package support

import app.address.step.EmptyStepAnswer
import app.address.step.FileAttachment
import app.support2.SupportTicketItem
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import lv.tele2.app.entities.LorraNex
import lv.tele2.app.entities.customersupport.SupportMessage
import lv.tele2.app.entities.customersupport.SupportTicketsPage
import lv.tele2.app.entities.customersupport.TicketCategoriesItem
import lv.tele2.app.entities.customersupport.TicketDetailsItem
import lv.tele2.app.entities.customersupport.TicketDetailsResponse
import lv.tele2.app.entities.customersupport.TicketIssueType
import lv.tele2.app.entities.customersupport.TicketStepRootItem
import lv.tele2.app.entities.customersupport.TicketStepValueItem
import lorranex.LorraNexModel
import org.joda.time.format.DateTimeFormat

class SupportTicketsModel(
    private val repository: SupportRepository,
    private val msisdnModel: LorraNexModel
) {

    companion object {
        const val MAX_TICKET_DEPTH = 8

        private val API_DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
        private val TICKET_DATE_FORMATTER = DateTimeFormat.forPattern("dd.MM.yyyy")
        /**
         * Same instance as TICKET_DATE_FORMATTER, handed out under a second getter.
         */
        private val TICKET_DATE_FORMATTER_ALIAS = TICKET_DATE_FORMATTER
        private val DETAILS_DATE_TIME_FORMATTER = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm")

        private val ATTACHMENT_MIME_TYPES = arrayOf(
            "image/png",
            "image/jpeg",
            "application/pdf",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel"
        )

        fun getApiDateTimeFormatter() = API_DATE_TIME_FORMATTER
        fun getTicketDateFormatter() = TICKET_DATE_FORMATTER
        fun getTicketDateFormatterAlias() = TICKET_DATE_FORMATTER_ALIAS
        fun getDetailsDateTimeFormatter() = DETAILS_DATE_TIME_FORMATTER
        fun getAttachmentMimeTypes() = ATTACHMENT_MIME_TYPES

        /**
         * Only MSISDN_LIST_BY_TYPE sorts numbers by msisdnType; other types keep the source order.
         */
        fun buildMsisdnValueItems(msisdnList: List<LorraNex>, type: TicketIssueType): List<TicketStepValueItem> {
            val sortedMsisdnList = when (type) {
                TicketIssueType.MSISDN_LIST_BY_TYPE -> msisdnList.sortedBy { it.msisdnType }
                else -> msisdnList
            }
            return sortedMsisdnList.map { TicketStepValueItem.fromLorraNex(it) }
        }

        /**
         * Keys are indexed by position among the kept items only, so a hidden item leaves no gap.
         * Example: with one hidden and two visible answerable text items, the map holds Step,
         * Answers[0].Title, Answers[0].Value, Answers[1].Title and Answers[1].Value.
         */
        fun buildStepAnswers(stepTitle: String, steps: List<TicketStepRootItem>): Map<String, String> {
            val answers = mutableMapOf<String, String>()
            answers["Step"] = stepTitle

            val stepItems = steps.flatMap { it.stepItems }
            // Attachments and unknown types are dropped here; attachments are sent as files
            // instead.
            val answerableStepItems = stepItems.filter {
                it.isAnswerable
                        && it.isVisible
                        && it.type !== TicketIssueType.ATTACHMENT
                        && it.type !== TicketIssueType.UNKNOWN
            }
            answerableStepItems.forEachIndexed { index, item ->
                answers["Answers[$index].Title"] = item.title
                answers["Answers[$index].Value"] = item.answer.text
            }
            return answers
        }

        fun isWithinUploadLimits(attachments: List<FileAttachment>): Boolean {
            // At most ten files, each no larger than 2,000,000 bytes; an empty list passes.
            return attachments.size <= 10 && attachments.none { file -> file.fileSizeBytes > 2000L * 1000L }
        }
    }

    fun getSupportTicketsPage(page: Int): Single<SupportTicketsPage> {
        return repository.getServiceRequests(page)
            .map { response ->
                SupportTicketsPage(
                    response.list.map { request ->
                        SupportTicketItem.create(request, true, getApiDateTimeFormatter(), getTicketDateFormatter())
                    },
                    response.paging
                )
            }
    }

    fun getUnreadCount(): Single<Int> {
        return repository.getUnreadCount()
    }

    fun sendTicket(serialNumber: String, message: String, attachments: List<FileAttachment>): Completable {
        return repository.sendMessage(
            serialNumber = serialNumber,
            message = message,
            attachments = attachments
        )
    }

    /**
     * Creates a ticket from the flattened answers plus the attachments of all steps and emits the
     * result string.
     */
    fun uploadTicketAttachments(
        stepTitle: String,
        stepsWithAnswers: List<TicketStepRootItem>
    ): Single<String> {
        val stepAnswers = buildStepAnswers(stepTitle, stepsWithAnswers)
        val attachments = stepsWithAnswers.flatMap { it.attachments }
        return repository.createTicket(stepAnswers, attachments)
    }

    /**
     * A step tree with no number list passes through without a fetch; otherwise one fetch serves
     * all number-type items. The fetch must emit exactly one list, or the Single fails.
     */
    fun applyMsisdnAnswers(steps: TicketStepRootItem): Single<TicketStepRootItem> {
        if (!steps.containsMsisdnList) {
            return Single.just(steps)
        }
        return Single.fromObservable(msisdnModel.fetchData()).map { msisdnList: List<LorraNex> ->
            val updatedStepItems = steps.stepItems.map { item ->
                if (item.type.isMsisdnType()) {
                    val valueItems = buildMsisdnValueItems(msisdnList, item.type)
                    // The first number is preselected; an empty list leaves an empty answer.
                    val defaultAnswer = if (valueItems.isNotEmpty()) valueItems.first().value else EmptyStepAnswer()
                    // The answer is set on the source item itself before the copy is made.
                    item.answer = defaultAnswer
                    item.copy(answerValues = valueItems)
                } else {
                    item
                }
            }
            steps.copy(stepItems = updatedStepItems)
        }
    }

    fun getNotifications(): Single<List<SupportTicketItem>> {
        return repository.getSupportTickets()
            .map { tickets ->
                tickets.map { notification ->
                    SupportTicketItem.create(
                        notification,
                        false,
                        getApiDateTimeFormatter(),
                        getTicketDateFormatter()
                    )
                }
            }
    }

    fun getTicketCategories(): Single<TicketCategoriesItem> {
        // "main" requests the top-level categories; other calls pass a chosen category.
        return repository.getTicketCreationSteps("main")
            .map { steps -> TicketCategoriesItem.fromResponse(steps) }
    }

    /**
     * depth is passed on to the step tree; this class does not check it against MAX_TICKET_DEPTH.
     */
    fun getTicketSteps(category: String, depth: Int): Single<TicketStepRootItem> {
        return repository.getTicketCreationSteps(category).flatMap { steps ->
            val rootItem = TicketStepRootItem.fromResponse(steps, category, depth)
            applyMsisdnAnswers(rootItem)
        }
    }

    fun getTicketMessages(serialNumber: String): Single<TicketDetailsItem> {
        val details = repository.getTicketDetails(serialNumber)
        val unreadMessages = repository.getUnreadMessages2()

        // Both requests run together and both must succeed; either error fails the whole load.
        return Single.zip(
            details,
            unreadMessages,
            BiFunction { details: TicketDetailsResponse, unreads: List<SupportMessage> -> details to unreads }
        )
            .flatMap { (details, remoteUnreadMessages) ->
                val localUpdateMessage = remoteUnreadMessages.firstOrNull { it.srNumber == serialNumber }
                val readIds = remoteUnreadMessages.map { it.activityId }.toSet()

                if (localUpdateMessage != null) {
                    // The unread list is refreshed before the message is saved, and only then are
                    // the details emitted. Example: unread messages for tickets A and B while
                    // opening A saves A's message and passes both ids on.
                    return@flatMap repository.refreshUnreadMessages()
                        .andThen(repository.saveMessage(localUpdateMessage))
                        .andThen(Single.just(details to readIds))
                }

                Single.just(details to readIds)
            }.map { (details, readIds) ->
                TicketDetailsItem.fromResponse(
                    details,
                    getApiDateTimeFormatter(),
                    getTicketDateFormatterAlias(),
                    getDetailsDateTimeFormatter(),
                    readIds,
                    details.type
                )
            }
    }
}
