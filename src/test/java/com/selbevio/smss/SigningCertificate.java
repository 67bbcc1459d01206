/*
 * Installs one fixed certificate as the package signature that Robolectric's package manager
 * reports, so any code that reads the package's signatures gets the same bytes on every run.
 */
package com.selbevio.smss;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.util.Base64;

/**
 * The host's part of the send-time certificate check: an installed app is signed. The tests and
 * the start run give the package com.example.smss this fixed, self-signed test certificate
 * (DER), made for these runs only. The Remote Config console (stubs/lib/remote_config.properties)
 * holds its key_hash, the Base64 of its MD5 digest, as the app compares it.
 */
public final class SigningCertificate {
    /**
     * install signs this package name, not the context's own, so it takes effect only when the
     * app's package is this one.
     */
    public static final String PACKAGE = "com.example.smss";
    /**
     * Base64 of the DER bytes, built from joined literals with no line breaks, since the basic
     * decoder that install uses would reject them.
     */
    public static final String DER_BASE64 = "MIIBXzCCAQagAwIBAgIJAMZJyXBlBZpNMAoGCCqGSM49BAMCMCMxDTALBgNVBAoTBFRlc3QxEjAQBgNVBAMTCVNNU1MgVGVzdDAgFw0y"
            + "NTAxMDEyMDM2NTlaGA8yMTI0MTIwODIwMzY1OVowIzENMAsGA1UEChMEVGVzdDESMBAGA1UEAxMJU01TUyBUZXN0MFkwEwYHKoZIzj0C"
            + "AQYIKoZIzj0DAQcDQgAEbFFX/3Mqt7/iPFqGmoJEZ2oehfUNLhtJi7KMKm35YZ3ae5rhtgFtJu5JWYezqjpsq72le2fC+Us7pEkw51JW"
            + "tKMhMB8wHQYDVR0OBBYEFE+B0y6tfF1RTU6sqUwx8WdaxU49MAoGCCqGSM49BAMCA0cAMEQCICXd4Sb7mcCxa1/LcCb8ssSTJCjRu1va"
            + "y0SOqHkyBzGpAiBonWYIaCtLbZolbwW4ObCOwD+uAA0ky6+GJJ7049gvLg==";

    private SigningCertificate() {
    }

    /** Signs the installed package with the test certificate. */
    public static void install(Context context) {
        // The shadow hands back the PackageInfo it stores, so changing its signatures changes what
        // later lookups of the package return.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(PACKAGE);
        info.signatures = new Signature[] {new Signature(Base64.getDecoder().decode(DER_BASE64))};
    }
}
