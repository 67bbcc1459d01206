/*
 * Subclasses SecurePreferences so the library reads and writes as usual, while the constructors
 * chain to derive its keys. The public constructor opens the named private file. The next reads or
 * creates the salt in that file and derives keys from the password. The last passes those keys to
 * the library and keeps them together with the file. The static helpers let code outside the
 * editor produce stored pairs: a hashed key and a value encrypted with the same keys.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.security.GeneralSecurityException;

/**
 * The app's encrypted settings file: a SecurePreferences (secure-preferences-lib) whose keys come
 * from a password and a salt kept in the same file. Writers that bypass the editor put
 * hashPrefKey(key) -> encrypt(this, value) into the plain file, sharedPreferences, which is the
 * form the reads here decrypt.
 */
public class Preferences extends SecurePreferences {
    /**
     * Hashed once at class load, with the same hashing every stored key gets, so the salt sits in
     * the file like any other entry.
     */
    private static final String SALT_KEY = hashPrefKey("salt");

    /** The plain file under the encryption. */
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences delegate;
    public final AesCbcWithIntegrity.SecretKeys keys;

    public Preferences(Context context, String password, String fileName) throws GeneralSecurityException {
        this(context, context.getSharedPreferences(fileName, Context.MODE_PRIVATE), password, fileName);
    }

    private Preferences(Context context, SharedPreferences file, String password, String fileName)
            throws GeneralSecurityException {
        // getSalt runs before key derivation, so a salt created on first use is the one the keys
        // depend on. A different password or a lost salt gives keys that cannot read earlier
        // values.
        this(context, file, AesCbcWithIntegrity.generateKeyFromPassword(password, getSalt(file)), fileName);
    }

    private Preferences(Context context, SharedPreferences file, AesCbcWithIntegrity.SecretKeys keys, String fileName) {
        super(context, keys, fileName);
        this.sharedPreferences = file;
        // Both fields point at the same plain file.
        this.delegate = file;
        this.keys = keys;
    }

    /** A random salt, made on first use and kept in the file. */
    private static String getSalt(SharedPreferences file) throws GeneralSecurityException {
        String salt = file.getString(SALT_KEY, null);
        if (salt == null) {
            salt = AesCbcWithIntegrity.saltString(AesCbcWithIntegrity.generateSalt());
            // commit writes synchronously, so the salt is on disk before any key is derived from
            // it.
            file.edit().putString(SALT_KEY, salt).commit();
        }
        return salt;
    }

    public static String encodeKey(String key) {
        return hashPrefKey(key);
    }

    /** An empty value is stored as it is, as the library's editor does. */
    public static String encrypt(Preferences preferences, String value) {
        if (value == null || value.isEmpty()) {
            // Null and "" come back exactly as given, not encrypted.
            return value;
        }
        try {
            // The cipher text's toString gives the string form stored in the file. Any failure is
            // rethrown unchecked as IllegalStateException.
            return AesCbcWithIntegrity.encrypt(value, preferences.keys).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encodeValue(Preferences preferences, String value) {
        return encrypt(preferences, value);
    }

    public static String encryptKey(String key) {
        return hashPrefKey(key);
    }

    public static String key(String key) {
        return hashPrefKey(key);
    }

    public static String encryptValue(Preferences preferences, String value) {
        return encrypt(preferences, value);
    }
}
