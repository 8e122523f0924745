/*
 * Builds the app's standard outlined text field on top of PaddedTextField, adding app selection
 * colors, an optional leading icon, a trailing icon that gives way to a clear button, an optional
 * prefix transformation and a helper line under the field for errors. AppTextField stores the
 * field's focus in local state through onFocusChanged, and that state decides which trailing icon
 * to show. A global layout listener on the host view clears focus while the soft keyboard is
 * reported hidden. defaultTextFieldColors supplies the default colors, and ErrorContentDefault is
 * the default helper text.
 */
package app.ui.composecommon

import android.view.ViewTreeObserver
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.npdconcept.android.tele2.postpaid.R

/**
 * The field is controlled: it displays only the text argument, so typed input appears only once
 * the caller feeds a new text back through onValueChange. With onValueChange null, both typing and
 * the clear button leave the text unchanged. The textColors default can read
 * alwaysShowTrailingIcon because Kotlin default values may use earlier parameters, so an
 * always-visible trailing icon also keeps enabled colors when the field is disabled.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    text:String,
    onValueChange:((String) -> Unit)? = null,
    hint:String = "",
    leadingIcon:Int? = null,
    trailingIcon:Int? = R.drawable.ic_pencil,
    keyboardActions:KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    singleLine: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    prefix: String? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
    helperContent: @Composable () -> Unit = { ErrorContentDefault(text = errorMessage ?: "") },
    alwaysShowTrailingIcon:Boolean = false,
    textColors: TextFieldColors = defaultTextFieldColors(keepEnabledColors = alwaysShowTrailingIcon),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
){
    Column {
        // Written only by the field's onFocusChanged modifier and read only when choosing the
        // trailing icon, so a focus change recomposes just that choice.
        var isFocused by remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current
        // Rebuilt on every recomposition from the Jade color, with the selection background at 40%
        // alpha of the handle color.
        val textSelectionColors = TextSelectionColors(
            handleColor = colorResource(id = R.color.Jade),
            backgroundColor = colorResource(id = R.color.Jade).copy(alpha = 0.4f)
        )
        val view = LocalView.current
        val viewTreeObserver = view.viewTreeObserver

        // Keyed on the observer instance, so a new observer removes the old listener and registers
        // a fresh one.
        DisposableEffect(viewTreeObserver) {
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val rootView = ViewCompat.getRootWindowInsets(view)
                // This runs on every layout pass of the view tree, not only when the keyboard
                // closes, so any layout while the IME is hidden clears focus. Comparing with false
                // skips the case where insets are null (for example, a detached view), because a
                // null result is not false.
                if (rootView?.isVisible(WindowInsetsCompat.Type.ime()) == false) {
                    // Keyboard closed, clear focus
                    focusManager.clearFocus()
                }
            }
            viewTreeObserver.addOnGlobalLayoutListener(listener)
            // Removing the listener when the composable leaves composition keeps the view tree
            // from holding this lambda and its focusManager.
            onDispose {
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }

        // Present only when a drawable id is given; the icon carries large start and small end
        // padding, and contentPadding below is chosen to match.
        val leadingIconContent: (@Composable () -> Unit)? = if (leadingIcon != null) {
            {
                Icon(
                    painter = painterResource(id = leadingIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        start = TextFieldPaddingDefaults.largePadding,
                        end = TextFieldPaddingDefaults.smallPadding
                    )
                )
            }
        } else null

        // Shows the trailing icon, otherwise a clear button while there is text to clear
        val trailingIconContent: (@Composable () -> Unit)? =
            if (trailingIcon != null && (alwaysShowTrailingIcon || (text.isEmpty() || !isFocused) && enabled)) {
                {
                    // Because && binds tighter than ||, this branch runs when
                    // alwaysShowTrailingIcon is set, or when the field is enabled and either empty
                    // or unfocused. Example: enabled, focused, text "ab" skips this branch and
                    // shows the clear button, and the same field unfocused shows trailingIcon. A
                    // disabled field with text and no alwaysShowTrailingIcon gets no icon.
                    Icon(painter = painterResource(id = trailingIcon), contentDescription = null)
                }
            } else if (text.isNotEmpty() && enabled) {
                {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_clear),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // Clearing goes through the same callback as typing, so the caller
                            // decides whether the text actually becomes empty; focus is left
                            // unchanged.
                            onValueChange?.invoke("")
                        }
                    )
                }
            } else null

        CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
            // Without a leading icon, the symmetric variant gets TextFieldPadding as its start
            // value so the text does not sit against the border.
            val contentPadding = if (leadingIcon != null) {
                TextFieldPaddingDefaults.paddingValuesOrDefaults()
            } else {
                TextFieldPaddingDefaults.paddingValuesOrDefaultsSymmetric(start = TextFieldPadding)
            }
            // onFocusChanged is chained after the caller's modifier, so the caller's modifiers
            // apply first and focus is still tracked on the same field.
            PaddedTextField(
                modifier = modifier.onFocusChanged { focusState -> isFocused = focusState.isFocused },
                textStyle = LocalAppTypography.current.body.copy(color = Color.Unspecified),
                visualTransformation = prefix?.let {
                    // A transformation is applied only when prefix is non-null, and it receives
                    // the hint and its color. Without a prefix, the text is shown exactly as
                    // typed.
                    PrefixVisualTransformation(it, hint, colorResource(id = R.color.editTextHint))
                } ?: VisualTransformation.None,
                value = text,
                onValueChange = { newValue -> onValueChange?.invoke(newValue) },
                enabled = enabled,
                readOnly = readOnly,
                placeholder = {
                    Text(
                        text = hint,
                        style = LocalAppTypography.current.body.copy(
                            color = colorResource(id = R.color.editTextHint)
                        )
                    )
                },
                leadingIcon = leadingIconContent,
                trailingIcon = trailingIconContent,
                isError = isError,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                interactionSource = interactionSource,
                colors = textColors,
                contentPadding = contentPadding
            )
        }

        // The helper appears only in the error state, after a 4dp gap. The default helper shows
        // errorMessage, or an empty line when that is null.
        if (isError) {
            VerticalSpacer(4.dp)
            helperContent()
        }
    }
}

/**
 * Default error helper: 12sp text, colored with the inputError resource unless a color is passed.
 */
@Composable
fun ErrorContentDefault(
    text: String,
    color: Color = colorResource(id = R.color.inputError)
) {
    Text(
        text = text,
        color = color,
        fontSize = 12.sp
    )
}

// With keepEnabledColors the disabled state uses the enabled colors
@Composable
fun defaultTextFieldColors(
    textColor: Color = LocalAppColors.current.primaryText,
    backgroundColor: Color = Color.Transparent,
    unfocusedBorderColor: Color = colorResource(id = R.color.circleColorBackground),
    focusedBorderColor: Color = colorResource(id = R.color.Jade),
    disabledBorderColor: Color = Color.Transparent,
    disabledTextColor: Color = colorResource(id = R.color.editTextHint),
    errorBorderColor: Color = colorResource(id = R.color.inputError),
    errorCursorColor: Color = colorResource(id = R.color.inputError),
    errorLeadingIconColor: Color = colorResource(id = R.color.inputError),
    errorTrailingIconColor: Color = colorResource(id = R.color.inputError),
    leadingIconColor: Color = colorResource(id = R.color.iconDarkColor),
    trailingIconColor: Color = colorResource(id = R.color.Gray67),
    disabledLeadingIconColor: Color = colorResource(id = R.color.AmericanSilver),
    disabledTrailingIconColor: Color = colorResource(id = R.color.Gray67),
    keepEnabledColors: Boolean = false,
): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
    textColor = textColor,
    disabledTextColor = if (keepEnabledColors) textColor else disabledTextColor,
    backgroundColor = backgroundColor,
    cursorColor = focusedBorderColor,
    errorCursorColor = errorCursorColor,
    focusedBorderColor = focusedBorderColor,
    unfocusedBorderColor = unfocusedBorderColor,
    disabledBorderColor = if (keepEnabledColors) unfocusedBorderColor else disabledBorderColor,
    errorBorderColor = errorBorderColor,
    leadingIconColor = leadingIconColor,
    disabledLeadingIconColor = if (keepEnabledColors) leadingIconColor else disabledLeadingIconColor,
    errorLeadingIconColor = errorLeadingIconColor,
    trailingIconColor = trailingIconColor,
    disabledTrailingIconColor = if (keepEnabledColors) trailingIconColor else disabledTrailingIconColor,
    errorTrailingIconColor = errorTrailingIconColor,
)
