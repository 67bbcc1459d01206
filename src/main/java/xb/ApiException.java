/*
 * Abstract checked exception one level below AppException, declaring no members.
 */
package xb;

public abstract class ApiException extends AppException
{
    private static final long serialVersionUID = 1L;
}
