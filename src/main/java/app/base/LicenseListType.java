/*
 * Gson type token for reading a JSON array as List<License>.
 */
package app.base;

import com.selbevio.smss.data.api.License;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class LicenseListType extends TypeToken<List<License>> {
    public LicenseListType() {}
}
