/*
 * Builds a single-button warning dialog. It tints the circle and the ok button with the warning
 * color, shows a black-tinted warning icon, and makes the dialog cancelable.
 */
package app.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.bridedex.mathlogic.puzzless.R;

public class WarningDialog extends DialogBuilder<WarningDialog>
{

	public Button okButton;

	public WarningDialog(Context context)
	{
		super(context);
		okButton = findView(R.id.btDialogOk);
		tintCircle(R.color.dialogWarningBackgroundColor)
				.setIcon(R.drawable.ic_dialog_warning, R.color.black);
		if (okButton != null)
		{
			okButton.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.dialogWarningBackgroundColor), PorterDuff.Mode.SRC_IN);
		}
		dialog.setCancelable(true);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_warning;
	}


}
