/*
 * Holds the state behind a support ticket details screen: it loads and reloads a ticket, sends
 * replies with attached files, and opens or downloads links found in messages. Each operation
 * publishes its progress and outcome through its own LiveData, while the loaded details, the
 * attachment list and a deferred link are fields shared between calls. Every Rx subscription goes
 * into one CompositeDisposable, which is cleared together with the ViewModel.
 */
package app.ticket

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.address.step.AttachmentItemFactory
import app.address.step.FileAttachment
import com.npdconcept.android.tele2.postpaid.R
import app.invoice.InvoicePdfRepository
import io.reactivex.Single
import disposables.CompositeDisposable
import app.language.ErrorMessageMapper
import lv.tele2.app.entities.customersupport.TicketDetailsItem
import lv.tele2.app.entities.customersupport.TicketMessageItem
import app.rx.AppSchedulers
import support.SupportTicketsModel
import timber.log.Timber

class TicketDetailsViewModel(
    private val useCase: SupportTicketsModel,
    private val schedulers: AppSchedulers,
    private val attachmentsFactory: AttachmentItemFactory,
    private val pdfModel: InvoicePdfRepository,
    private val errorHandler: ErrorMessageMapper,
) : ViewModel() {

    private val detailsState = MutableLiveData<TicketDetailsResult>()
    val detailsLiveData: LiveData<TicketDetailsResult> get() = detailsState

    private val sendState = MutableLiveData<SendReplyResult>()
    val sendLiveData: LiveData<SendReplyResult> get() = sendState

    private val attachmentsState = MutableLiveData<AttachmentsResult>()
    val attachmentsLiveData: LiveData<AttachmentsResult> get() = attachmentsState

    private val linkState = MutableLiveData<DownloadResult>()
    val linkLiveData: LiveData<DownloadResult> get() = linkState

    private val disposables: CompositeDisposable = CompositeDisposable()
    private var ticketDetails: TicketDetailsItem? = null
    /**
     * Files queued for the next reply. The list is replaced rather than mutated on each change,
     * and it is emptied only after a reply is sent and the details reload succeeds.
     */
    private var attachments = emptyList<FileAttachment>()
    /**
     * Link stored by openLink for a non-standard, non-PDF message and later used by openEInvoice;
     * it is not cleared after use.
     */
    private var pendingLink: String? = null

    /**
     * Shared by refreshTicket and sendMessage, so both fetch on the subscribe scheduler and
     * deliver on the observe scheduler.
     */
    private fun loadTicketDetails(srNumber: String): Single<TicketDetailsItem> {
        return useCase.getTicketMessages(srNumber)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
    }

    /**
     * Routes by subtype. A STANDARD link is handed to the UI to open externally. Any other subtype
     * with isPdf false is only stored. With isPdf true, the link is downloaded and either the
     * resulting Uri or the mapped error is posted.
     */
    fun openLink(link: String, subType: TicketMessageItem.SubType, isPdf: Boolean) {
        if (subType == TicketMessageItem.SubType.STANDARD) {
            linkState.value = DownloadResult.OpenExternalLink(link)
            return
        }

        // Keep the link until the download is requested through openEInvoice()
        if (!isPdf) {
            pendingLink = link
            // Idle tells the observer that nothing has been downloaded yet; the download starts
            // when openEInvoice is called.
            linkState.value = DownloadResult.DownloadIdle
            return
        }

        val disposable = pdfModel.downloadInvoice(link)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(
                { uri -> linkState.value = DownloadResult.DownloadSuccess(uri) },
                { throwable ->
                    val errorMessage = errorHandler.toErrorMessage(throwable).message
                    linkState.value = DownloadResult.Error(throwable, errorMessage)
                    Timber.w(throwable)
                }
            )
        disposables.add(disposable)
    }

    fun addAttachment(attachment: FileAttachment) {
        // Appends with no duplicate or upload-limit check, unlike selectAttachments.
        attachments = attachments + attachment
        attachmentsState.value = AttachmentsResult.Success(attachments)
    }

    fun openEInvoice() {
        // The local copy lets the null check smart-cast the mutable property.
        val pendingLink = pendingLink
        if (pendingLink == null) {
            val throwable = Throwable()
            // With no stored link, an error built from an empty Throwable is posted and no
            // download starts.
            linkState.value = DownloadResult.Error(throwable, errorHandler.toErrorMessage(throwable).message)
            return
        }
        // Replays the stored link as an EINVOICE PDF, which takes the download branch of openLink.
        openLink(pendingLink ?: "", TicketMessageItem.SubType.EINVOICE, true)
    }

    fun sendMessage(srNumber: String, message: String) {
        // The send runs first, and the ticket details are reloaded only after it completes, so a
        // failure in either step reaches the single error handler.
        val disposable = useCase.sendTicket(srNumber, message, attachments)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe {
                sendState.value = SendReplyResult.SendReplyLoading
            }
            .andThen(loadTicketDetails(srNumber))
            .subscribe(
                { itemResponse ->
                    val isAnswerable = itemResponse.isAnswerable == true
                    // isAnswerable above is read from the details reloaded after this reply.
                    ticketDetails = itemResponse
                    this.sendState.value = SendReplyResult.SuccessSend(itemResponse, isAnswerable)
                    // Attachments are cleared only on success, so a failed send keeps them for a
                    // retry.
                    attachments = emptyList()
                    attachmentsState.value = AttachmentsResult.Success(attachments)
                },
                { throwable ->
                    val errorMessage = errorHandler.toErrorMessage(throwable).message
                    sendState.value = SendReplyResult.Error(throwable, errorMessage)
                }
            )
        disposables.add(disposable)
    }

    fun selectAttachments(attachmentUris: List<Uri>) {
        // New items are placed before the existing ones, and distinctBy keeps the first item for
        // each URI string, so re-picking an attached file keeps the new item. For example,
        // existing [a, b] plus picked [b, c] gives [b, c, a].
        val attachments = attachmentsFactory.createItems(attachmentUris) + attachments
        val distinctAttachments = attachments
            .distinctBy { it.uri.toString() }

        // If the merged list fails the upload limits, the current list stays unchanged and an
        // error carrying a string resource is posted.
        if (SupportTicketsModel.isWithinUploadLimits(distinctAttachments)) {
            this.attachments = distinctAttachments
            attachmentsState.value = AttachmentsResult.Success(distinctAttachments)
        } else {
            attachmentsState.value = AttachmentsResult.Error(R.string.customer_support_ticket_attachment_info)
        }
    }

    fun refreshTicket(srNumber: String) {
        val disposable = loadTicketDetails(srNumber)
            .doOnSubscribe { detailsState.value = TicketDetailsResult.TicketDetailsLoading }
            .subscribe(
                { item ->
                    ticketDetails = item
                    // A null isAnswerable is treated as false.
                    val isAnswerable = item.isAnswerable == true
                    detailsState.value = TicketDetailsResult.Success(item, isAnswerable)
                },
                { throwable ->
                    val errorMessage = errorHandler.toErrorMessage(throwable).message
                    detailsState.value = TicketDetailsResult.Error(throwable, errorMessage)
                    Timber.d(throwable)
                }
            )

        disposables.add(disposable)
    }

    override fun onCleared() {
        // Disposes pending downloads, sends and loads, so their callbacks no longer set state.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * Computed once, when the companion object is initialized.
         */
        val allowedExtensions: Array<String> = SupportTicketsModel.getAttachmentMimeTypes()
    }
}
