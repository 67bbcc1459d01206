package json;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

import support.Numbers;
import support.StringNumber;

/**
 * The constructors reject null, so value always holds a Boolean, a Number or a String.
 */
public final class JsonPrimitive extends JsonElement {
    /** The primitive element data. Can be one of {@link Boolean}, {@link Number}, {@link String} */
    public final Serializable value;

    /**
     * Creates a primitive element.
     *
     * @param bool the boolean
     */
    public JsonPrimitive(Boolean bool) {
        Objects.requireNonNull(bool);
        value = bool;
    }

    /**
     * Creates a primitive element.
     *
     * @param number the number
     */
    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        value = number;
    }

    /**
     * Creates a primitive element.
     *
     * @param string the string
     */
    public JsonPrimitive(String string) {
        Objects.requireNonNull(string);
        value = string;
    }

    /** Check whether {@link #value} is a {@link Number} of an integral type. */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Serializable prim = primitive.value;
        if (prim instanceof Number) {
            Number number = (Number) prim;
            return number instanceof BigInteger
                    || number instanceof Long
                    || number instanceof Integer
                    || number instanceof Short
                    || number instanceof Byte;
        }
        return false;
    }

    /**
     * Convenience method to get {@linkplain #value} as a {@link BigInteger}. If {@link #value} is
     * not an integral {@link Number}, it will attempt to parse it.
     *
     * @throws java.lang.NumberFormatException if it cannot be parsed
     */
    public final BigInteger getAsBigInteger() {
        Serializable prim = value;
        if (prim instanceof BigInteger) {
            return (BigInteger) prim;
        } else if (isIntegral(this)) {
            // Every other integral type fits in a long, so widening through longValue loses
            // nothing.
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        // Booleans and non-integral numbers go through their text, e.g. Double 2.0 gives "2.0",
        // which cannot be parsed as a BigInteger.
        String string = getAsString();
        Numbers.checkNumber(string);
        return new BigInteger(string);
    }

    /**
     * Convenience method to get {@linkplain #value} as a {@link Number}.
     *
     * @throws UnsupportedOperationException if the {@linkplain #value} is neither a number nor a
     *         string
     */
    public final Number getAsNumber() {
        Serializable prim = value;
        if (prim instanceof Number) {
            return (Number) prim;
        }
        // Booleans are rejected here; strings are wrapped rather than parsed at this point.
        if (!(prim instanceof String)) {
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
        return new StringNumber((String) prim);
    }

    /**
     * Convenience method to get {@linkplain #value} as a {@link String}.
     */
    public final String getAsString() {
        Serializable prim = value;
        if (prim instanceof String) {
            return (String) prim;
        } else if (prim instanceof Number) {
            return getAsNumber().toString();
        } else if (prim instanceof Boolean) {
            return ((Boolean) prim).toString();
        }
        // Reached only if value is none of the three types the constructors allow.
        throw new AssertionError("Unexpected value type: " + prim.getClass());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) { // quick identity equality check
            return true;
        } else if ((obj == null) || (JsonPrimitive.class != obj.getClass())) {
            return false;
        }

        JsonPrimitive otherPrim = (JsonPrimitive) obj;
        Serializable other = otherPrim.value;
        Serializable thiz = value;
        if (thiz == null) {
            return other == null;
        } else if (isIntegral(this) && isIntegral(otherPrim)) {
            // Comparing through long would truncate a BigInteger outside long range, so BigInteger
            // comparison is used whenever either side is one.
            if (thiz instanceof BigInteger || other instanceof BigInteger) {
                // Use big integers for comparison if either is big integer
                return getAsBigInteger().equals(otherPrim.getAsBigInteger());
            }
            return getAsNumber().longValue() == otherPrim.getAsNumber().longValue();
        } else if (thiz instanceof Number && other instanceof Number) {
            if (thiz instanceof BigDecimal && other instanceof BigDecimal) { // Use BigDecimal for most accurate comparison if possible
                BigDecimal thizDecimal = thiz instanceof BigDecimal ? (BigDecimal) thiz :
                        Numbers.parseBigDecimal(getAsString());
                BigDecimal otherDecimal = other instanceof BigDecimal ? (BigDecimal) other :
                        Numbers.parseBigDecimal(otherPrim.getAsString());
                // compareTo ignores scale, so 1.0 and 1.00 are equal.
                return thizDecimal.compareTo(otherDecimal) == 0;
            }
            // Finally compare as doubles
            double a = thiz instanceof Number ? getAsNumber().doubleValue()
                    : Double.parseDouble(getAsString());
            double b = other instanceof Number ? otherPrim.getAsNumber().doubleValue()
                    : Double.parseDouble(otherPrim.getAsString());
            // NaN is made equal to NaN so that equals stays reflexive.
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // Strings and Booleans use their own equals, so the String "1" never equals Integer 1.
        return thiz.equals(other);
    }

    @Override
    public final int hashCode() {
        Serializable prim = value;
        if (prim == null) {
            return 31;
        }

        // Integral values hash through their long value, so equal Integer 5 and Long 5 hash the
        // same.
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            // Folds the 64 bits into 32, as Long.hashCode does.
            return (int) (value ^ (value >>> 32));
        } else if (prim instanceof Number) {
            // Non-integral numbers hash their double bits, folded the same way.
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return prim.hashCode();
    }
}
