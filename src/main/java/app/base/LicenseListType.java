package app.base;

import com.selbevio.smss.data.api.License;

import java.util.List;

import json.GsonTypeToken;

/**
 * As a subclass, it keeps List<License> as its generic superclass, where reflection can read it at
 * runtime.
 */
class LicenseListType extends GsonTypeToken<List<License>> {
    public LicenseListType() {}
}
