/*
 * Library code that R8 had inlined into AppSettings' constructor: the body of secure-preferences'
 * SecurePreferences(context, password, fileName) constructor (the file, the salt, the keys),
 * cut out of it unchanged when it collapsed to that constructor (storage.Preferences). Not
 * compiled (library internals); no app code reaches it.
 */
package app.prefs;

/**
 * Builds the encrypted store in a fixed order: open its preferences file, get the keys, then
 * publish the instance into prefs.
 */
final class AppSettingsLeftover { // the original class is AppSettings
    // cut out of AppSettings(int), case 1:
                Preferences securePrefs = new Preferences();
                /**
                 * Only a new instance without a file gets one here; the lookups and the commit
                 * below go through sharedPreferences, so it must be set first.
                 */
                if (securePrefs.sharedPreferences == null) {
                    // The name literal is never empty, so this opens the "appStorage" file rather
                    // than the default preferences.
                    securePrefs.sharedPreferences = TextUtils.isEmpty("appStorage")
                            ? PreferenceManager.getDefaultSharedPreferences(globalInfo)
                            : globalInfo.getSharedPreferences("appStorage", 0);
                }
                /**
                 * The password decides where the keys come from: with an empty one, keys are
                 * random and kept in the file; with any other value, they are derived from it and
                 * the salt and never stored.
                 */
                if (TextUtils.isEmpty("YOUR_PREFS_PASSWORD")) {
                    try {
                        // The name of the entry holding the stored keys is hashed and comes from
                        // the package name and the salt, so each install looks it up in the same
                        // place.
                        String keyName = Preferences.hashPrefKey(ApiCall.deriveKeys(globalInfo.getPackageName(),
                                securePrefs.getSalt(globalInfo).getBytes()).toString());
                        // A null default marks an install that has no stored keys yet.
                        String storedKeys = securePrefs.sharedPreferences.getString(keyName, null);
                        if (storedKeys == null) {
                            // no keys stored yet: generate a new AES key and HMAC key
                            ApiCall.fixPrng();
                            // Generates a 128-bit AES key for confidentiality and 32 random bytes
                            // as the HMAC-SHA256 integrity key.
                            KeyGenerator generator = KeyGenerator.getInstance("AES");
                            generator.init(128);
                            SecretKey confidentialityKey = generator.generateKey();
                            // fixPrng runs before each of the two random draws, first the key
                            // generator and then the SecureRandom.
                            ApiCall.fixPrng();
                            SecureRandom random = new SecureRandom();
                            byte[] integrityKeyBytes = new byte[32];
                            random.nextBytes(integrityKeyBytes);
                            SecretKeySpec integrityKey = new SecretKeySpec(integrityKeyBytes, "HmacSHA256");
                            // One KeyHolder serves both uses: it is set on the instance, and its
                            // toString form is what gets stored.
                            KeyHolder keys = securePrefs.keys = new KeyHolder(confidentialityKey, integrityKey);
                            // commit() writes synchronously, so the new keys are on disk before
                            // any value is encrypted with them.
                            securePrefs.sharedPreferences.edit().putString(keyName, keys.toString()).commit();
                        } else {
                            // The string parsed here is one that an earlier run wrote with
                            // keys.toString().
                            securePrefs.keys = ApiCall.parseKeys(storedKeys);
                        }
                        // Parsing can yield null; that becomes a GeneralSecurityException and then
                        // an IllegalStateException, so a secure instance is never built without
                        // keys.
                        if (securePrefs.keys == null) {
                            throw new GeneralSecurityException("Problem generating Key");
                        }
                    } catch (GeneralSecurityException e) {
                        // Security failures surface as IllegalStateException, so construction
                        // fails without a checked exception.
                        throw new IllegalStateException(e);
                    }
                } else {
                    try {
                        // In this branch the keys come from the fixed password and the salt, so
                        // the same salt always gives the same keys.
                        securePrefs.keys = ApiCall.deriveKeys("YOUR_PREFS_PASSWORD", securePrefs.getSalt(globalInfo).getBytes());
                    } catch (GeneralSecurityException e) {
                        // Derivation failures take the same unchecked path as the stored-key
                        // branch.
                        throw new IllegalStateException(e);
                    }
                }
                /**
                 * prefs is assigned only after keys are set on both paths, because every key
                 * failure throws before reaching this line.
                 */
                prefs = securePrefs;
}
