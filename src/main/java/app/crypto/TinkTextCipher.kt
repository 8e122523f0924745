/*
 * Encrypts and decrypts short strings with an AES256-GCM Tink Aead whose keyset is kept in shared
 * preferences under an Android Keystore master key. initialize must build the primitive first;
 * encrypt turns UTF-8 bytes into Base64 ciphertext and decrypt reverses this.
 */
package app.crypto

import android.content.Context
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.io.IOException
import java.security.GeneralSecurityException

internal object TinkTextCipher : TextCipher {

    /**
     * Set only by initialize; calling encrypt or decrypt before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var aead: Aead

    private fun decodeBase64(input: String): ByteArray {
        return Base64.decode(input, Base64.DEFAULT)
    }

    private fun encodeBase64(input: ByteArray): String {
        return Base64.encodeToString(input, Base64.DEFAULT)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun buildKeysetHandle(context: Context): KeysetHandle {
        // AndroidKeysetManager reads the stored keyset or, if none exists, generates one from the
        // template and stores it, so the key persists between runs.
        return AndroidKeysetManager.Builder()
            .withSharedPref(context, "keyset", "tink_pref")
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri("android-keystore://maxima_master_key").build()
            .keysetHandle
    }

    @Throws(GeneralSecurityException::class)
    override fun encrypt(plainText: String?): String? {
        // Null and empty input are returned unchanged, so decrypt receives them unchanged as well.
        if (plainText.isNullOrEmpty()) return plainText
        val plainTextBytes = plainText.toByteArray(Charsets.UTF_8)
        // No associated data is bound, so decrypt must also pass null.
        val cipherText = aead.encrypt(plainTextBytes, null)
        return encodeBase64(cipherText)
    }

    @Throws(GeneralSecurityException::class)
    override fun decrypt(cipherText: String?): String? {
        if (cipherText.isNullOrEmpty()) return cipherText
        val cipherTextBytes = decodeBase64(cipherText)
        val plainText = aead.decrypt(cipherTextBytes, null)
        return String(plainText, Charsets.UTF_8)
    }

    @Throws(GeneralSecurityException::class)
    fun initialize(context: Context) {
        try {
            aead = buildKeysetHandle(context).getPrimitive(Aead::class.java)
        } catch (e: IOException) {
            // The IOException is rethrown unchecked, so only GeneralSecurityException is declared.
            throw RuntimeException(e)
        }
    }
}
