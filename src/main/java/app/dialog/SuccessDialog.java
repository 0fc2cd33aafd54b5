/*
 * Styles a confirmation dialog from the success layout. The constructor fetches the yes, no and
 * done buttons, then tints the circle, the icon and each present button with the success
 * background color. The setters take color resource ids, do nothing when their button is absent
 * from the layout, and return this for chaining.
 */
package app.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.bridedex.mathlogic.puzzless.R;

public class SuccessDialog extends DialogBuilder<SuccessDialog>
{

	public Button yesButton;
	public Button noButton;
	public Button doneButton;

	public SuccessDialog(Context context)
	{
		super(context);
		yesButton = findView(R.id.btDialogYes);
		noButton = findView(R.id.btDialogNo);
		doneButton = findView(R.id.btDialogDone);
		tintCircle(R.color.dialogSuccessBackgroundColor)
				.setIcon(R.drawable.ic_success, R.color.white)
				.tintNoButton(R.color.dialogSuccessBackgroundColor)
				.tintYesButton(R.color.dialogSuccessBackgroundColor)

		;
		// The done button has no tint setter, so it is colored directly here.
		if (doneButton != null)
		{
			doneButton.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.dialogSuccessBackgroundColor), PorterDuff.Mode.SRC_IN);
		}

	}

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_success;
	}

	/**
	 * Setting the text also makes the button visible, so callers need no separate visibility call.
	 */
	public SuccessDialog setYesText(String text)
	{
		if (yesButton != null)
		{
			yesButton.setText(text);
			yesButton.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public SuccessDialog setYesTextColor(int color)
	{
		if (yesButton != null)
		{
			yesButton.setTextColor(ContextCompat.getColor(context, color));
		}
		return this;
	}

	public SuccessDialog tintYesButton(int color)
	{
		if (yesButton != null)
		{
			yesButton.getBackground().setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
		}
		return this;
	}

	public SuccessDialog tintNoButton(int color)
	{
		if (noButton != null)
		{
			noButton.getBackground().setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
		}
		return this;
	}
}
