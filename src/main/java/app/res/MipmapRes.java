/*
 * Holds three integer identifiers starting at 0x7f0d0000, each one value apart.
 */
package app.res;

public abstract class MipmapRes {
    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_foreground = 0x7f0d0001;

    public static int ic_launcher_round = 0x7f0d0002;
}
