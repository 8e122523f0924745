/*
 * Builds composable lambdas once and serves them through one shared instance, each lambda handing
 * off to a render function in a nested object. The description and divider lambdas take a
 * LazyItemScope receiver, so a lazy list can use them as item bodies. The preview lambdas draw
 * TordeRiaDomainsScreen with fixed sample data and do-nothing callbacks. The background preview
 * wraps that screen content in a Surface.
 */
package torderia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.composecommon.AppInfoText
import app.ui.torderia.ListType
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.torderia.NetSecurityDomain
import lv.tele2.app.entities.torderia.NetSecurityDomains

/**
 * The private constructor makes the companion's instance the only object, so each lambda below is
 * created once and the same object is handed out on every read.
 */
class NetSecurityDomainsSingletons private constructor() {
    companion object {
        val instance = NetSecurityDomainsSingletons()
    }

    /**
     * The receiver scope is forwarded as an argument to the render function.
     */
    val descriptionLambda: @Composable (LazyItemScope.() -> Unit) = {
        DomainsDescriptionContent.renderDescription(this)
    }

    val dividerLambda: @Composable (LazyItemScope.() -> Unit) = {
        DomainsSpacerContent.renderSpacer(this)
    }

    object DomainsDescriptionContent {
        @Composable
        fun renderDescription(scope: LazyItemScope) {
            // Spacing is 8dp above and 20dp below the text, which is padded 16dp on each side.
            Spacer(modifier = Modifier.height(8.dp))
            AppInfoText(
                text = stringResource(id = R.string.internet_security_action_domains_description),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    object DomainsSpacerContent {
        @Composable
        fun renderSpacer(scope: LazyItemScope) {
            // A fixed 30dp vertical gap between list sections.
            Spacer(modifier = Modifier.height(30.dp))
        }
    }

    val previewContentLambda: @Composable (() -> Unit) = {
        DomainsPreviewContent.renderPreviewContent()
    }

    object DomainsPreviewContent {
        @Composable
        fun renderPreviewContent() {
            // The state is a success state with three whitelist and three blacklist domains, and
            // every callback is a no-op, so the preview needs no view model.
            TordeRiaDomainsScreen(
                onBackClick = EmptyAction::invoke,
                state = TordeRiaViewModel.DomainsStateSuccess(
                    domains = NetSecurityDomains(
                        whitelist = listOf(
                            NetSecurityDomain(ListType.WHITELIST, "www.google.com"),
                            NetSecurityDomain(ListType.WHITELIST, "www.google1.com"),
                            NetSecurityDomain(ListType.WHITELIST, "www.google2.com")
                        ), blacklist = listOf(
                            NetSecurityDomain(ListType.BLACKLIST, "www.bing.com"),
                            NetSecurityDomain(ListType.BLACKLIST, "www.bing1.com"),
                            NetSecurityDomain(ListType.BLACKLIST, "www.bing2.com")
                        )
                    )
                ),
                onLoaderVisibilityChanged = EmptyBooleanCallback::onChecked,
                onError = EmptyErrorCallback::onError,
                onAddDomain = EmptyDomainCallback::onDomainChange,
                onRemoveDomain = EmptyDomainClickCallback::onDomainClick,
                onMenuClick = EmptyDismissAction::invoke
            )
        }

        /**
         * Implements () -> Unit, so EmptyAction::invoke fits a parameterless callback.
         */
        object EmptyAction : () -> Unit {
            override fun invoke() {}
        }

        /**
         * Each function below matches a screen callback signature and ignores its arguments.
         */
        object EmptyBooleanCallback {
            fun onChecked(value: Boolean) {}
        }

        object EmptyErrorCallback {
            fun onError(error: Throwable, message: String) {}
        }

        object EmptyDomainCallback {
            fun onDomainChange(listType: ListType, domain: String) {}
        }

        object EmptyDomainClickCallback {
            fun onDomainClick(domain: NetSecurityDomain) {}
        }

        object EmptyDismissAction : () -> Unit {
            override fun invoke() {}
        }
    }

    val previewBackgroundLambda: @Composable (() -> Unit) = {
        DomainsPreviewBackground.renderPreviewBackground()
    }

    object DomainsPreviewBackground {
        @Composable
        fun renderPreviewBackground() {
            // The content comes from the shared instance, so this preview draws the same sample
            // screen as previewContentLambda.
            Surface(content = instance.previewContentLambda)
        }
    }
}
