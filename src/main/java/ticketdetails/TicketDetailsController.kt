/*
 * Shows one support item as a dialog controller, identified by the id, type and status flag stored
 * in its args Bundle. When the view is created, the controller injects the factory, gets its view
 * model, wires the views, subscribes to four LiveData streams and asks for the item. Detail states
 * hide or show the dialog and fill it in. Send states drive a loader and the reply button, and
 * attachment states fill the selector text. Link states open a URL or a downloaded PDF, or show an
 * error. Attachments picked in another app come back through onActivityResult to the view model.
 */
package ticketdetails

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseDialogController
import app.binding.TicketDetailsBinding
import app.ticket.AttachmentsResult
import app.ticket.DownloadResult
import app.ticket.SendReplyResult
import app.ticket.TicketDetailsResult
import app.ticket.TicketDetailsViewModel
import app.ticket.TicketDetailsViewModelFactory
import app.ticket.TicketMessageAdapter
import com.npdconcept.android.tele2.postpaid.R
import java.lang.ref.WeakReference
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.entities.customersupport.SupportItemType
import lv.tele2.app.entities.customersupport.TicketDetailsItem
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.getUrisFromIntent

/**
 * One support ticket or notification: its number, type, status and messages; a ticket that is
 * still answerable takes a reply with attachments. Opened from SupportCenterController.
 */
class TicketDetailsController(args: Bundle) : BaseDialogController(args) {

    /**
     * The type is stored by its enum name and read back with valueOf, so the Bundle holds only
     * strings and a boolean.
     */
    constructor(id: String, type: SupportItemType, showStatus: Boolean) : this(
        bundleOf(KEY_ID to id, KEY_TYPE to type.name, KEY_SHOW_STATUS to showStatus)
    )

    @Inject
    lateinit var viewModelFactory: TicketDetailsViewModelFactory

    private lateinit var viewModel: TicketDetailsViewModel
    private var binding: TicketDetailsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; it throws outside that span.
     */
    private val requireBinding: TicketDetailsBinding get() = binding!!

    /**
     * Read from args on each access. This constructor always sets KEY_ID and KEY_TYPE, so the !!
     * fails only for a Bundle built without them.
     */
    private val srNumber: String get() = args.getString(KEY_ID)!!
    private val type: SupportItemType get() = SupportItemType.valueOf(args.getString(KEY_TYPE)!!)
    private val showStatus: Boolean get() = args.getBoolean(KEY_SHOW_STATUS)

    /**
     * The adapter is built at construction, but its lambda reads the lateinit viewModel only when
     * a link is tapped, which comes after onCreateView has assigned it. A link ending in ".PDF"
     * also counts as a PDF, because case is ignored.
     */
    private val messageAdapter = TicketMessageAdapter { link, subType ->
        // A message's link is opened (or its PDF downloaded) by the view model.
        viewModel.openLink(link, subType, link.endsWith(".pdf", ignoreCase = true))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Order matters here. viewModelFactory must be injected before ViewModelProvider uses it,
        // and viewModel must exist before setupViews and observeViewModel touch it.
        Tele2App.getAppComponent(activity).inject(this)
        viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory)
            .get(TicketDetailsViewModel::class.java)
        binding = TicketDetailsBinding.inflate(inflater, container, false)
        setupViews()
        observeViewModel()
        // The ticket is requested on every view creation, so each time the view is rebuilt the
        // item is fetched again.
        viewModel.refreshTicket(srNumber)
        return requireBinding.root
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        binding = null
    }

    private fun setupViews() = with(requireBinding) {
        toolbar.setOnNavigationClickListener { router.popCurrentController() }
        recyclerMessages.layoutManager = LinearLayoutManager(activity)
        recyclerMessages.adapter = messageAdapter
        // Shows the number from args right away; showDetails replaces it with the server's
        // srNumber once the details arrive.
        textTicketNumber.text = srNumber
        // The showStatus flag from args decides whether the status label is visible.
        textStatus.isVisible = showStatus
        // Notifications are read only; a ticket shows the reply form once its details say it
        // can be answered.
        setReplyVisible(false)
        attachmentSelector.attachButton.setOnClickListener { pickAttachments() }
        // Whitespace-only text is not sent. Any other text goes as typed, without trimming, and
        // the field is cleared only by a successful send.
        buttonSendReply.setOnClickListener {
            val message = textInputMessage.text?.toString().orEmpty()
            if (message.isNotBlank()) viewModel.sendMessage(srNumber, message)
        }
    }

    private fun setReplyVisible(visible: Boolean) = with(requireBinding) {
        // Both conditions must hold. For example, any type other than TICKET keeps the reply
        // controls hidden even when the details allow a reply.
        val answerable = visible && type == SupportItemType.TICKET
        textInputLayoutMessage.isVisible = answerable
        buttonSendReply.isVisible = answerable
        attachmentSelector.root.isVisible = answerable
        divider.isVisible = answerable
    }

    /**
     * Redraws every detail field and then applies the reply flag, so each successful reload can
     * show or hide the form again.
     */
    private fun showDetails(details: TicketDetailsItem, isReplyEnabled: Boolean) = with(requireBinding) {
        textTicketNumber.text = details.srNumber
        textTicketType.setText(details.typeStringRes)
        textStatus.setText(details.status.textStringRes)
        textStatus.setBackgroundResource(details.status.backgroundRes)
        textLastUpdate.text = details.dateStamp
        messageAdapter.setMessages(details.messageItems)
        setReplyVisible(isReplyEnabled)
    }

    private fun observeViewModel() {
        viewModel.detailsLiveData.observe(this, Observer { result ->
            when (result) {
                // While details load, the dialog is hidden through onHide. It is shown again with
                // either the details or the error.
                TicketDetailsResult.TicketDetailsLoading -> onHide()
                is TicketDetailsResult.Success -> {
                    onShow()
                    showDetails(result.details, result.isReplyEnabled)
                }
                is TicketDetailsResult.Error -> {
                    onShow()
                    showError(result.throwable, result.message)
                }
            }
        })
        viewModel.sendLiveData.observe(this, Observer { result ->
            with(requireBinding) {
                // During a send the loader shows and the button is disabled, so a second tap
                // cannot start another send. Any other result reverses both.
                loaderSendingReply.isVisible = result == SendReplyResult.SendReplyLoading
                buttonSendReply.isEnabled = result != SendReplyResult.SendReplyLoading
                when (result) {
                    is SendReplyResult.SuccessSend -> {
                        textInputMessage.setText("")
                        messageAdapter.setMessages(result.details.messageItems)
                        textLastUpdate.text = result.details.dateStamp
                        // isAnswerable may be null, and only true keeps the form, so null hides it
                        // just like false.
                        setReplyVisible(result.details.isAnswerable == true)
                    }
                    is SendReplyResult.Error -> showError(result.throwable, result.message)
                    else -> Unit
                }
            }
        })
        viewModel.attachmentsLiveData.observe(this, Observer { result ->
            val text = requireBinding.attachmentSelector.text
            // On success each attachment title goes on its own line; an error replaces that text
            // with the error string.
            when (result) {
                is AttachmentsResult.Success -> text.text = result.attachments.joinToString("\n") { it.title }
                is AttachmentsResult.Error -> text.setText(result.messageRes)
            }
        })
        viewModel.linkLiveData.observe(this, Observer { result ->
            when (result) {
                is DownloadResult.OpenExternalLink ->
                    ExternalIntentLauncher.openUrl(activity!!, result.link) { showError(it, getString(R.string.error_message_generic)) }
                is DownloadResult.DownloadSuccess -> openPdf(result.uri)
                is DownloadResult.Error -> showError(result.throwable, result.message)
                DownloadResult.DownloadIdle -> viewModel.openEInvoice()
            }
        })
    }

    /**
     * The read-URI grant lets the viewer app read the downloaded file's content URI. Without a PDF
     * viewer, startActivity throws ActivityNotFoundException, which is shown as an error.
     */
    private fun openPdf(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showError(e, getString(R.string.pdf_app_not_found))
        }
    }

    private fun pickAttachments() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, TicketDetailsViewModel.allowedExtensions)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            .addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQUEST_ATTACHMENTS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, empty data and other request codes are ignored.
        if (requestCode == REQUEST_ATTACHMENTS && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.selectAttachments(data.getUrisFromIntent())
        }
    }

    companion object {
        private const val KEY_ID = "key_ticket_id"
        private const val KEY_TYPE = "key_ticket_type"
        private const val KEY_SHOW_STATUS = "key_show_status"
        /**
         * Matches the pick result in onActivityResult with the request started in pickAttachments.
         */
        private const val REQUEST_ATTACHMENTS = 7
    }
}
