/*
 * Single-method callback receiving a result as an int key plus an untyped payload.
 */
package app.dialog;

public interface ResultCallback {
	void onResult(int key, Object data);
}
