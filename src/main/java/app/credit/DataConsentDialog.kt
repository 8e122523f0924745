/*
 * Shows a full-screen credit-check consent dialog, built with Compose inside a platform Dialog.
 * DataConsentDialog hosts a ComposeView whose content is DataConsentDialogContent. That content
 * shows an HTML agreement string through HtmlText, a checkbox, and agree and close buttons. The
 * agree button stays disabled until the checkbox is ticked, and agreeing calls the listener from
 * setConfirmListener before dismissing. The activity's view-tree owners are attached to the decor
 * view in onCreate before setContentView, so the ComposeView has owners to compose against.
 */
package app.credit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.common.findAppCompatActivity
import app.ui.composecommon.AppTheme
import android.text.style.URLSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.npdconcept.android.tele2.postpaid.R
import app.ui.composecommon.AppButtonBorderless
import app.ui.composecommon.AppButtonGreen
import app.ui.composecommon.BlueCheckbox
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.VerticalSpacer

@Composable
private fun DataConsentDialogContent(
    modifier: Modifier = Modifier,
    onAgreeClick: () -> Unit,
    onCloseClick: () -> Unit
) {

    // The checkbox state lives only in this composition and starts unticked whenever the content
    // is composed fresh. The state object is passed whole to BlueCheckbox, and its value gates the
    // agree button.
    val isChecked = remember { mutableStateOf(false) }

    // The agreement string carries HTML markup, so it goes through HtmlText to become clickable
    // links rather than being shown as plain text.
    val annotatedLinkString = stringResource(R.string.credit_check_pop_up_agreement_text)
    Column(
        modifier = modifier
            .background(colorResource(R.color.backgroundPrimaryColor))
            .padding(
                start = 22.dp,
                end = 22.dp,
                top = 24.dp,
                bottom = 20.dp
            )
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(R.drawable.ic_credit_limit_big), contentDescription = null)

        VerticalSpacer(16.dp)

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            BlueCheckbox(isChecked = isChecked)
            HtmlText(htmlText = annotatedLinkString)
        }

        VerticalSpacer(20.dp)

        // The button is enabled only while isChecked is true, so onAgreeClick cannot fire before
        // consent is ticked. Recomposition flips the enabled state as soon as the checkbox value
        // changes.
        AppButtonGreen(
            text = stringResource(R.string.credit_check_pop_up_btn_agree),
            modifier = Modifier.testTag("DataConsentAgreeButton"),
            enabled = isChecked.value,
            textAlign = TextAlign.Center,
            onClick = onAgreeClick
        )

        AppButtonBorderless(
            modifier = Modifier.testTag("DataConsentCloseButton"),
            onClick = onCloseClick,
            text = stringResource(R.string.btn_close),
            textColor = colorResource(R.color.Azure)
        )


    }
}
/**
 * Converts an HTML string into an AnnotatedString. Text outside links is appended plain, and each
 * URLSpan's text is appended in Azure with no underline, tagged with a "URL" annotation holding
 * the span's url. A tap opens the first such annotation at the tapped offset. For example, "Read
 * <a href=...>terms</a> now." parses to "Read terms now." with a span at 5..10, so taps at offsets
 * 5 through 9 open the link and other taps do nothing.
 */
@Composable
fun HtmlText(htmlText: String) {
    val uriHandler = LocalUriHandler.current

    // Parse HTML into spanned
    val spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)

    val builder = buildAnnotatedString {
        var start = 0

        // start marks where the last copied piece ended, and each span's leading text is copied
        // from start. This needs the spans to arrive in ascending, non-overlapping order, because
        // subSequence rejects a start greater than spanStart.
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->

            val spanStart = spanned.getSpanStart(span)
            val spanEnd = spanned.getSpanEnd(span)


            append(spanned.subSequence(start, spanStart).toString())


            // The annotation covers exactly the link text appended before pop, so
            // getStringAnnotations in onClick only matches offsets inside a link.
            pushStringAnnotation("URL", span.url)
            val azureColor = colorResource(R.color.Azure)
            withStyle(SpanStyle(color = azureColor, textDecoration = TextDecoration.None)) {
                append(spanned.subSequence(spanStart, spanEnd).toString())
            }
            pop()


            start = spanEnd
        }

        // Copies the text after the last link. With no links, start stays 0 and the whole parsed
        // text is appended once.
        append(spanned.subSequence(start, spanned.length).toString())
    }

    ClickableText(
        text = builder,
        style = LocalAppTypography.current.body.copy(
            color = colorResource(R.color.textSecondaryColor)
        ),
        onClick = { offset ->
            builder.getStringAnnotations("URL", offset, offset)
                .firstOrNull()?.let {
                    uriHandler.openUri(it.item)
                }
        }
    )
}

/**
 * Full-screen dialog asking for consent to the credit check. Agreeing runs the confirm listener
 * and closes the dialog; closing only closes it.
 */
class DataConsentDialog(context: Context) : Dialog(context, R.style.App_Dialog_Theme_Dark) {

    /**
     * This stays null until setConfirmListener is called; agreeing with no listener set just
     * dismisses.
     */
    private var confirmListener: (() -> Unit)? = null

    fun setConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ComposeView needs the owners on its view tree; a dialog's decor view has none.
        val activity = context.findAppCompatActivity()
        // Owners are attached only when the context leads to an AppCompatActivity. With the
        // activity as lifecycle owner, the composition strategy below disposes the composition
        // when the activity is destroyed, not when the dialog is dismissed.
        window?.decorView?.let { decor ->
            if (activity != null) {
                decor.setViewTreeLifecycleOwner(activity)
                decor.setViewTreeViewModelStoreOwner(activity)
                decor.setViewTreeSavedStateRegistryOwner(activity)
            }
        }
        setContentView(ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Box(
                        modifier = Modifier
                            .background(colorResource(R.color.dialogDimColor))
                            .fillMaxSize()
                            .padding(top = 40.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        DataConsentDialogContent(
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .fillMaxWidth(),
                            onAgreeClick = {
                                confirmListener?.invoke()
                                dismiss()
                            },
                            onCloseClick = { dismiss() }
                        )
                    }
                }
            }
        })
    }

    /**
     * The layout is set after super.show, making the window match the parent in both directions so
     * the dimmed fillMaxSize Box covers the screen.
     */
    override fun show() {
        super.show()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    companion object {
        /**
         * This static factory is for Java callers and only calls the constructor, so
         * setConfirmListener still has to be called on the result.
         */
        @JvmStatic
        fun createDialog(context: Context): DataConsentDialog = DataConsentDialog(context)
    }
}
