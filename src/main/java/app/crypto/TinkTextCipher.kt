package app.crypto

import android.content.Context
import android.util.Base64
import cj.d_2
import rb.Aead
import rb.KeysetHandle
import rb.g_2
import vb.a_2.b_2
import java.io.IOException
import java.security.GeneralSecurityException

internal object TinkTextCipher : TextCipher {

    /**
     * initialize must run before encrypt or decrypt get non-empty input, otherwise this property
     * is read uninitialized and throws.
     */
    lateinit var aead: Aead

    private fun decodeBase64(input: String): ByteArray {
        return Base64.decode(input, Base64.DEFAULT)
    }

    private fun encodeBase64(input: ByteArray): String {
        // Base64.DEFAULT may insert line breaks; decodeBase64 accepts them.
        return Base64.encodeToString(input, Base64.DEFAULT)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun buildKeysetHandle(context: Context): KeysetHandle {
        // Changing the pref name, key name or key template leaves previously stored cipher texts
        // unreadable.
        return b_2()
            .j(context, "keyset", "tink_pref")
            .h(g_2.a("AES256_GCM"))
            .i("android-keystore://maxima_master_key").d()
            .c()
    }

    @Throws(GeneralSecurityException::class)
    override fun encrypt(plainText: String?): String? {
        // Null and empty text pass through unchanged and never reach the cipher.
        if (plainText.isNullOrEmpty()) return plainText
        val plainTextBytes = plainText.toByteArray(d_2.b)
        // No associated data; decrypt must likewise pass none.
        val cipherText = aead.a(plainTextBytes, null)
        return encodeBase64(cipherText)
    }

    @Throws(GeneralSecurityException::class)
    override fun decrypt(cipherText: String?): String? {
        if (cipherText.isNullOrEmpty()) return cipherText
        val cipherTextBytes = decodeBase64(cipherText)
        val plainText = aead.b(cipherTextBytes, null)
        return String(plainText, d_2.b)
    }

    @Throws(GeneralSecurityException::class)
    fun initialize(context: Context) {
        try {
            aead = buildKeysetHandle(context).h(Aead::class.java)
        } catch (e: IOException) {
            // IOException is wrapped so callers only declare GeneralSecurityException.
            throw RuntimeException(e)
        }
    }
}
