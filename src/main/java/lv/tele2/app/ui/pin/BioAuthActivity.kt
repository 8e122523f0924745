/*
 * Hosts the biometric login flow in a Conductor router and starts it with a BiometricLoginFragment
 * of type START_UP. The view binding supplies the router's container. On Android 13 and later, the
 * activity also asks for the notification permission if it is currently denied. When the router
 * has no back step left, back leaves the app's task.
 */
package lv.tele2.app.ui.pin

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.login.biometric.BiometricLoginFragment
import app.login.biometric.BiometricLoginType
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import mvp.BaseActivity
import app.binding.PinActivityBinding
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.FormatUtils

class BioAuthActivity : BaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only between those two calls.
     */
    private var binding: PinActivityBinding? = null
    private lateinit var router: Router

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestNotificationPermission() {
        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            FormatUtils.requestPermissions(this, permissions)
        }
    }

    private fun getBinding(): PinActivityBinding {
        // Throws IllegalStateException if called before onCreate inflates the binding or after
        // onDestroy clears it.
        return checkNotNull(binding)
    }

    override fun injectDependencies() {
        Tele2App.getAppComponent(this).inject(this)
    }

    override fun onBackPressed() {
        // handleBack returns false when the router has no back step left; only then does the
        // activity finish, together with the activities below it that share its affinity.
        if (!router.handleBack()) {
            super.onBackPressed()
            finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PinActivityBinding.inflate(layoutInflater)
        setContentView(getBinding().root)

        val container = getBinding().changeHandler
        router = Conductor.attachRouter(this, container, savedInstanceState)
        // After recreation, attachRouter restores the saved back stack, so the root is set only on
        // a first start to avoid replacing the restored stack.
        if (!router.hasRootController()) {
            val startController = RouterTransaction.with(BiometricLoginFragment(BiometricLoginType.START_UP))
            router.setRoot(startController)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
