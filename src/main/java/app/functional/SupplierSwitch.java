/*
 * A single Supplier whose result is chosen by an integer kind set at construction. Results include
 * new empty collections and maps, random number generators, the default time zone, a new string
 * builder, or values from library helpers. Kinds outside 0 to 22 reach the default branch.
 */
package app.functional;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.function.Suppliers;
import org.apache.commons.logging.LogFactory;

public final class SupplierSwitch implements Supplier {
    public final int kind;

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            // Kinds 0, 1, 2, 7, 11 and 13 build a new object on every call, so two callers never
            // get the same instance from them.
            case 0:
                return new HashSet<>();
            case 1:
                return new ArrayList<>();
            case 2:
                return new LinkedHashSet<>();
            case 3:
                return RandomUtils.secure();
            case 4:
                return RandomUtils.insecure();
            case 5:
                return RandomUtils.secureStrong();
            case 6:
                // ThreadLocalRandom.current returns the generator bound to the calling thread, not
                // one shared across threads.
                return ThreadLocalRandom.current();
            case 7:
                return new SecureRandom();
            case 8:
                return RandomUtils.b();
            case 9:
                return RandomUtils.a();
            case 10:
                return SystemUtils.a();
            case 11:
                return new WeakHashMap<>();
            case 12:
                return Suppliers.a();
            case 13:
                return new StringBuilder();
            case 14:
                // TimeZone.getDefault hands back a copy, so a zone obtained here does not follow
                // later changes to the default.
                return TimeZone.getDefault();
            case 15:
                return LogFactory.c();
            case 16:
                return LogFactory.r();
            case 17:
                return LogFactory.E();
            case 18:
                return LogFactory.n();
            case 19:
                return LogFactory.z();
            case 20:
                return LogFactory.o();
            case 21:
                return LogFactory.D();
            case 22:
                return LogFactory.A();
            default:
                return LogFactory.x();
        }
    }

    public SupplierSwitch(int i) {
        this.kind = i;
    }
}
