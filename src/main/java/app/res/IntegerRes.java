/*
 * Holds two integer identifiers, 0x7f090047 and 0x7f090048, as static fields.
 */
package app.res;

public abstract class IntegerRes {
    public static int simpletooltip_animation_duration = 0x7f090047;

    public static int simpletooltip_overlay_alpha = 0x7f090048;
}
