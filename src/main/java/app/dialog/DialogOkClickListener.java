/*
 * Handles a click on a WarningDialog button. It runs the optional callback first and then
 * dismisses the dialog; with a null callback it only dismisses.
 */
package app.dialog;

import android.view.View;

import app.dialog.callback.Callback;

public class DialogOkClickListener implements View.OnClickListener
{
	public final WarningDialog dialog;
	public final Callback callback;

	public DialogOkClickListener(WarningDialog dialog, Callback callback)
	{

		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View view)
	{
		if (callback != null) callback.onAction();
		dialog.dismiss();
	}
}
