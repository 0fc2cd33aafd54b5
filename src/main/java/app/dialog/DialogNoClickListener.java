/*
 * Handles a click on a SuccessDialog button. It runs the optional callback first and then
 * dismisses the dialog; with a null callback it only dismisses.
 */
package app.dialog;

import android.view.View;

import app.dialog.callback.Callback;

public class DialogNoClickListener implements View.OnClickListener
{
	public final SuccessDialog dialog;
	public final Callback callback;

	public DialogNoClickListener(SuccessDialog dialog, Callback callback)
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
