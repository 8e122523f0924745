package app.crypto

import java.security.GeneralSecurityException

/**
 * Simple synchronous text cipher for small-strings - using an authenticated encryption algorithm (AEAD)
 */
internal interface TextCipher {
    /**
     * Either direction can throw, for example when decrypting text that fails authentication.
     */
    @Throws(GeneralSecurityException::class)
    fun encrypt(plainText: String?): String?

    @Throws(GeneralSecurityException::class)
    fun decrypt(cipherText: String?): String?
}
