/*
 * Encrypts upload payloads with AES-GCM under the key it is handed; key2 is the key's public
 * identifier that the uploads send in the bm-data header. The manager holds no key of its own:
 * whoever builds it supplies both.
 */
package io.bidmachine.analytics.internal.encryption

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptionManager(private val key: ByteArray, val key2: String) {

    /**
     * Returns a random 12-byte nonce followed by the ciphertext and its 16-byte tag.
     */
    fun encrypt(data: ByteArray): ByteArray {
        val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
        return nonce + cipher.doFinal(data)
    }
}

/**
 * The payload encrypted by the manager, or null when it cannot be encrypted (a bad key).
 */
fun ByteArray.encryptWith(manager: EncryptionManager): ByteArray? = runCatching { manager.encrypt(this) }.getOrNull()
