/*
 * Shows an insurance order form with the price, an optional earlier price, description bullets,
 * three agreement switches and an email field, and places the order through
 * OrderInsurancePresenter. The secondary constructor packs its values into a Bundle, and lazy
 * properties read them back from args. Each email edit goes to the presenter, which answers with
 * onEmailValid or showError. Those callbacks set inputValid and errorMessage, and
 * updateSubmitButton then enables ordering only when the email is valid and all switches are on.
 * The presenter is injected in createView, attached in onViewAttached and detached in
 * onViewDetached.
 */
package sn

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.InvoiceInsuranceOrderBinding
import com.npdconcept.android.tele2.postpaid.R
import app.simcard.ordersuccess.OrderSuccessController
import app.simcard.ordersuccess.OrderSuccessTextResources
import app.base.BaseController
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.BulletListFormatter
import lv.tele2.app.utils.EuroAmountFormatter
import lv.tele2.app.utils.KeyboardUtils
import lv.tele2.app.utils.RouterFactory
import java.math.BigDecimal
import javax.inject.Inject

class OrderInsuranceFragment(bundle: Bundle) :
        BaseController(bundle),
        OrderInsuranceView {

    /**
     * The old-price key is written only when an old price exists, so its presence in the Bundle is
     * what marks a discount.
     */
    companion object {
        private const val ARG_EMAIL = "email"
        private const val ARG_PRICE_ID = "PriceID"
        private const val ARG_PRICE = "PRICE"
        private const val ARG_OLD_PRICE = "OLD_PRICE"
        private const val ARG_BULLETS = "BULLETS"

        /**
         * BigDecimal amounts are stored as doubles and rebuilt with toBigDecimal. For example,
         * 4.99 is stored as the double 4.99 and read back as BigDecimal 4.99.
         */
        private fun createArguments(
                priceId: String,
                email: String,
                price: BigDecimal,
                oldPrice: BigDecimal?,
                bullets: List<String>
        ) = Bundle().apply {
            putString(ARG_EMAIL, email)
            putString(ARG_PRICE_ID, priceId)
            // Leaving the key out for a null old price lets the oldPrice property use containsKey
            // to tell that there is no discount.
            oldPrice?.let {
                putDouble(ARG_OLD_PRICE, it.toDouble())
            }
            putDouble(ARG_PRICE, price.toDouble())
            putStringArrayList(ARG_BULLETS, ArrayList(bullets))
        }
    }

    /**
     * Builds the argument Bundle and passes it to the primary constructor, so every value is later
     * read from args and not kept in fields.
     */
    constructor(
            priceId: String,
            email: String,
            price: BigDecimal,
            oldPrice: BigDecimal?,
            bullets: List<String>
    ) : this(createArguments(priceId, email, price, oldPrice, bullets))

    /**
     * Assigned in createView before setupViews, so the listeners that call it always find it set.
     */
    @Inject
    lateinit var presenter: OrderInsurancePresenter

    /**
     * Read on first use. The !! throws if the key is missing from args.
     */
    private val email by lazy { args.getString(ARG_EMAIL)!! }
    private val priceId by lazy { args.getString(ARG_PRICE_ID)!! }
    private val price by lazy { args.getDouble(ARG_PRICE).toBigDecimal() }
    /**
     * Yields null when the key is absent or reading it throws. A null value selects the
     * single-price layout at the end of setupViews.
     */
    private val oldPrice by lazy {
        try {
            // The old price is only stored when a discount applies
            if (args.containsKey(ARG_OLD_PRICE)) args.getDouble(ARG_OLD_PRICE).toBigDecimal() else null
        } catch (e: Exception) {
            null
        }
    }
    private val bullets by lazy { args.getStringArrayList(ARG_BULLETS)!!.toList() }

    /**
     * Holds the presenter's last error text. The text is shown only when the email field loses
     * focus, and an empty string means there is nothing to show.
     */
    private var errorMessage = ""
    /**
     * Set only by the presenter callbacks: true after onEmailValid, false after showError.
     */
    private var inputValid = false

    private var _binding: InvoiceInsuranceOrderBinding? = null
    /**
     * Throws if accessed before createView assigns _binding.
     */
    private val binding: InvoiceInsuranceOrderBinding get() = _binding!!

    /**
     * The button is enabled only when all three switches are checked and the last validation
     * passed. Every switch change and every validation result re-runs this check.
     */
    private fun updateSubmitButton() {
        binding.buttonOrder.isEnabled = binding.switchAdditionalAgreement.isChecked &&
                binding.switchDefaultAgreement.isChecked &&
                binding.switchInsuranceAgreement.isChecked &&
                inputValid
    }

    private fun setupViews() {
        binding.switchAdditionalAgreement.setOnCheckedChangeListener { _, _ -> updateSubmitButton() }
        binding.switchDefaultAgreement.setOnCheckedChangeListener { _, _ -> updateSubmitButton() }
        binding.switchInsuranceAgreement.setOnCheckedChangeListener { _, _ -> updateSubmitButton() }

        binding.textInputEmail.apply {
            addTextChangedListener(EmailTextWatcher())
            // While the user types, errors stay hidden because afterTextChanged clears them. A
            // stored error appears once focus leaves the field.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    KeyboardUtils.hideKeyboard(requireActivity())
                    if (errorMessage.isNotEmpty()) {
                        binding.textInputLayoutEmail.isErrorEnabled = true
                        binding.textInputLayoutEmail.error = errorMessage
                    }
                }
            }
        }
        // Fills in the email after 500 ms. This setText fires EmailTextWatcher, so the prefilled
        // address is validated and can enable the order button without any typing.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.textInputEmail.setText(email)
        }, 500)

        binding.buttonBack.setOnClickListener {
            router.popCurrentController()
        }

        // Sends the field's current text together with the price id taken from the arguments.
        binding.buttonOrder.setOnClickListener {
            presenter.orderInsurance(priceId, binding.textInputEmail.text.toString())
        }

        // The description is hidden when the bullet list is empty.
        binding.textDescription.isVisible = bullets.isNotEmpty()
        val bulletColor = ContextCompat.getColor(binding.textDescription.context, R.color.textSecondaryColor)
        binding.textDescription.text = BulletListFormatter.buildBulletList(bullets, bulletColor)

        val additionalAgreementsBullets = listOf(
                getString(R.string.invoice_insurance_order_unemployed_confirmation_1),
                getString(R.string.invoice_insurance_order_unemployed_confirmation_2),
                getString(R.string.invoice_insurance_order_unemployed_confirmation_3),
                getString(R.string.invoice_insurance_order_unemployed_confirmation_4)
        )
        binding.textAdditionalAgreement.text = BulletListFormatter.buildBulletList(additionalAgreementsBullets, bulletColor)

        val defaultAgreementText = getString(R.string.invoice_insurance_order_ergo_privacy_agreement)
        // The string resource is parsed as HTML, and LinkMovementMethod makes its links clickable.
        binding.textDefaultAgreement.text = Html.fromHtml("<html>$defaultAgreementText</html>")
        binding.textDefaultAgreement.movementMethod = LinkMovementMethod.getInstance()

        val privacyAgreementText = getString(R.string.invoice_insurance_order_general_agreement)
        binding.textInsuranceAgreement.text = Html.fromHtml("<html>$privacyAgreementText</html>")
        binding.textInsuranceAgreement.movementMethod = LinkMovementMethod.getInstance()

        // With a discount, for example old price 5.00 and price 3.00, textPrice shows 5.00 and
        // textDiscountedPrice shows 3.00. Without one, textPrice shows the price and
        // textDiscountedPrice becomes INVISIBLE, which keeps its layout space.
        oldPrice?.let {
            binding.textPrice.text = EuroAmountFormatter.formatEuro(it)
            binding.textDiscountedPrice.text = EuroAmountFormatter.formatEuro(price)
            binding.textDiscountedPrice.isVisible = true
        } ?: run {
            binding.textPrice.text = EuroAmountFormatter.formatEuro(price)
            binding.textDiscountedPrice.isInvisible = true
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        _binding = InvoiceInsuranceOrderBinding.inflate(inflater, container, false)

        // Injection happens after inflation and before setupViews wires the listeners that use the
        // presenter.
        Tele2App.getAppComponent(requireActivity()).inject(this)

        setupViews()

        return binding.root
    }

    /**
     * Clears the stored error and marks the input valid.
     */
    override fun onEmailValid() {
        errorMessage = ""
        inputValid = true
        updateSubmitButton()
    }

    override fun showSuccess() {
        val resources = OrderSuccessTextResources(
                titleRes = R.string.invoice_insurance_header,
                messageRes = R.string.go3_order_success_title,
                subtitleRes = R.string.invoice_insurance_order_success_description
        )
        // Opens the success screen in a new stacked router, with the insurance header and success
        // texts.
        router.pushController(RouterFactory.createStackedRouter(OrderSuccessController(resources, "InvInsCtrlTag")))
    }

    /**
     * Stores the error and disables ordering. The message is not shown until the email field loses
     * focus.
     */
    override fun showError(error: String) {
        errorMessage = error
        inputValid = false
        updateSubmitButton()
    }

    /**
     * Gives the presenter this view to call back. Validation needs this step, because the
     * presenter's view is lateinit.
     */
    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        presenter.attachView(this)

        // Calls onHide whenever the view attaches, undoing an earlier onShow from the order flow.
        onHide()
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)

        // The presenter clears its subscriptions here, so a pending order no longer reports back.
        presenter.detachView()
    }

    private inner class EmailTextWatcher : TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * Each edit clears the shown error and revalidates the whole text, passing in the
         * localized messages for an empty or invalid email.
         */
        override fun afterTextChanged(editable: Editable?) {
            binding.textInputLayoutEmail.isErrorEnabled = false
            binding.textInputLayoutEmail.error = null
            presenter.validateAndSubmitEmail(
                    binding.textInputEmail.text.toString(),
                    getString(R.string.error_empty_field),
                    getString(R.string.error_email_number_requirement)
            )
        }
    }
}
