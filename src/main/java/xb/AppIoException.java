/*
 * IOException subtype that only passes its message string to the parent.
 */
package xb;

import java.io.IOException;

public final class AppIoException extends IOException
{
    private static final long serialVersionUID = 1L;

    public AppIoException(String string)
    {
        super(string);
    }
}
