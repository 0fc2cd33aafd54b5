/*
 * One no-argument action with no result, handed to dialog button listeners.
 */
package app.dialog.callback;

/**
 * What a dialog button runs before the dialog is dismissed.
 */
public interface Callback
{
	void onAction();
}
