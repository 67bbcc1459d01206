/*
 * Inherits the consume-every-touch behaviour unchanged; kind goes to the parent, which ignores it.
 */
package dialog;

/**
 * ConsumeTouchListener under the name the licence and support screens use: set on a decorative
 * image (the app logo), it takes the touch, so a touch on the image does not reach the views
 * behind it.
 */
public final class ImageTouchListener extends ConsumeTouchListener {
    public ImageTouchListener(int kind) {
        super(kind);
    }
}
