/*
 * Abstract checked exception at this package's root, adding only serialVersionUID.
 */
package xb;

public abstract class AppException extends Exception
{
    private static final long serialVersionUID = 1L;
}
