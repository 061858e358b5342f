/*
 * Provides the key store that the app's token encryption expects, entirely in memory for the JVM.
 * Generator creates RSA pairs and files each one in the shared pairs map under the alias from its
 * KeyGenParameterSpec. Store reads from that same map, so a pair is visible through the key store
 * only after generateKeyPair has run. install must be called in each test: it registers the key
 * store once, then puts the Workaround provider back in first place. From there, OaepCipher
 * decides the MGF1 digest for RSA-OAEP with SHA-256.
 */
package testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.AlgorithmParameters
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.CipherSpi
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the device's Android key store, which Robolectric lacks (Okta keeps its tokens encrypted with a key
 * pair from it): a JCA provider named "AndroidKeyStore" whose RSA generator keeps each key pair in memory under the
 * alias its KeyGenParameterSpec names, and whose key store hands them out. As on a device, RSA/OAEP with SHA-256 goes
 * through the key store's own cipher (first in line, as "AndroidKeyStoreBCWorkaround"), whose MGF1 digest is SHA-1
 * unless told: other providers default to SHA-256 and cannot read what Okta encrypted.
 */
class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "Android key store stand-in") {
    /**
     * JCA creates these classes by name through reflection, so they must stay public with
     * no-argument constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyPairGenerator.RSA", Generator::class.java.name)
    }

    private class Workaround : Provider("AndroidKeyStoreBCWorkaround", "1.0", "Android key store ciphers stand-in") {
        init {
            // Only this exact transformation is mapped here; any other RSA transformation falls
            // through to later providers.
            put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding", OaepCipher::class.java.name)
        }
    }

    class OaepCipher : CipherSpi() {
        /**
         * The actual work is delegated to SunJCE's OAEP cipher, and each instance holds its own.
         */
        private val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding", "SunJCE")
        /**
         * OAEP with a SHA-256 main digest, MGF1 over SHA-1 and the default empty label. It applies
         * only when the caller passes no parameters.
         */
        private val defaults = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)

        /**
         * Parameters the caller passes win over the defaults. Only a null falls back to them.
         */
        private fun init(mode: Int, key: Key, params: AlgorithmParameterSpec?) = cipher.init(mode, key, params ?: defaults)

        override fun engineInit(mode: Int, key: Key, random: SecureRandom?) = init(mode, key, null)
        override fun engineInit(mode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) = init(mode, key, params)
        /**
         * AlgorithmParameters are turned into an OAEPParameterSpec; a null goes to the defaults
         * like the other overloads.
         */
        override fun engineInit(mode: Int, key: Key, params: AlgorithmParameters?, random: SecureRandom?) =
            init(mode, key, params?.getParameterSpec(OAEPParameterSpec::class.java))
        /**
         * Mode and padding are fixed by the registered transformation, so requests to change them
         * are ignored.
         */
        override fun engineSetMode(mode: String?) = Unit
        override fun engineSetPadding(padding: String?) = Unit
        override fun engineGetBlockSize() = 0
        override fun engineGetOutputSize(inputLen: Int) = cipher.getOutputSize(inputLen)
        override fun engineGetIV(): ByteArray? = null
        override fun engineGetParameters(): AlgorithmParameters? = cipher.parameters
        override fun engineUpdate(input: ByteArray?, offset: Int, len: Int): ByteArray? = cipher.update(input, offset, len)
        override fun engineUpdate(input: ByteArray?, offset: Int, len: Int, output: ByteArray?, outOffset: Int) =
            cipher.update(input, offset, len, output, outOffset)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int): ByteArray = cipher.doFinal(input, offset, len)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int, output: ByteArray?, outOffset: Int) =
            cipher.doFinal(input, offset, len, output, outOffset)
    }

    /** The public half of a kept pair, as the key store's certificate for it. */
    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey() = key
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "KeyCertificate($key)"
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored. The result is the private half of the pair, or null for an
         * unknown alias.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        override fun engineGetCertificate(alias: String): Certificate? = pairs[alias]?.let { KeyCertificate(it.public) }
        /**
         * The chain is a single certificate wrapping the public key.
         */
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        /**
         * The date is the time of the call; nothing records when the pair was made.
         */
        override fun engineGetCreationDate(alias: String) = Date()
        /**
         * Entries come only from Generator; adding keys or certificates directly throws.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        /**
         * Removing the alias drops the pair, so later lookups for it return null.
         */
        override fun engineDeleteEntry(alias: String) { pairs.remove(alias) }
        override fun engineAliases() = Collections.enumeration(pairs.keys)
        override fun engineContainsAlias(alias: String) = pairs.containsKey(alias)
        override fun engineSize() = pairs.size
        override fun engineIsKeyEntry(alias: String) = pairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        /**
         * Scans every pair and compares public keys by equals. It returns null when none matches.
         */
        override fun engineGetCertificateAlias(cert: Certificate) =
            pairs.entries.firstOrNull { it.value.public == cert.publicKey }?.key
        /**
         * Pairs live only in the companion map, so store and load have nothing to do.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias = ""
        /**
         * Used unless an initialize call replaces it.
         */
        private var keySize = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) {
            keySize = keysize
        }

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // A spec of any other type throws ClassCastException here.
            params as KeyGenParameterSpec
            alias = params.keystoreAlias
            keySize = params.keySize
        }

        /**
         * addProvider appended this provider after the existing ones, so getInstance gets its RSA
         * generator from an earlier provider.
         */
        override fun generateKeyPair(): KeyPair = KeyPairGenerator.getInstance("RSA").run {
            initialize(keySize)
            generateKeyPair()
        }.also { pairs[alias] = it }
    }

    companion object {
        /**
         * One map shared by all Store and Generator instances, which lasts as long as the JVM
         * does.
         */
        private val pairs = ConcurrentHashMap<String, KeyPair>()

        fun install() {
            // addProvider appends this provider at the end of the list.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
            Security.removeProvider("AndroidKeyStoreBCWorkaround") // first again: Robolectric puts Conscrypt first for each test
            // Position 1 is the most preferred, so Cipher.getInstance for this transformation
            // without a named provider returns OaepCipher.
            Security.insertProviderAt(Workaround(), 1)
        }
    }
}
