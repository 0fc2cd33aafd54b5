/*
 * Builds an AlertDialog around a layout chosen by the subclass and exposes its standard views for
 * fluent styling. The constructor inflates the layout from getLayoutId and wraps it in a dialog
 * with a transparent window and no title. It then looks up the icon, title, message and circle
 * views; each is null when the layout lacks that id. Subclasses pass themselves as T, so setters
 * return the concrete type for chaining. show and dismiss act on the one dialog created here.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bridedex.mathlogic.puzzless.R;

/**
 * T is the concrete subclass. The unchecked casts to T in the setters rely on each subclass naming
 * itself here, as SuccessDialog and WarningDialog do.
 */
public abstract class DialogBuilder<T extends DialogBuilder>
{

	public Dialog dialog;

	public View contentView;
	public TextView titleView;
	public TextView messageView;
	public ImageView iconView;
	public RelativeLayout circleView;
	public Context context;

	public DialogBuilder(Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// getLayoutId runs inside this constructor, before the subclass constructor body, so its
		// result must not depend on subclass fields.
		contentView = LayoutInflater.from(builder.getContext()).inflate(getLayoutId(), null);
		builder.setView(contentView);
		dialog = builder.create();
		if (dialog.getWindow() != null)
		{
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		iconView = findView(R.id.dialog_icon);
		titleView = findView(R.id.dialog_title);
		messageView = findView(R.id.dialog_message);
		circleView = findView(R.id.colored_circle);
		this.context = context;
	}

	public abstract int getLayoutId();

	public T tintCircle(int resId)
	{
		if (circleView == null) return (T) this;
		// resId is a color resource id, resolved through ContextCompat.getColor. SRC_IN keeps the
		// background's shape and replaces its color.
		circleView.getBackground().setColorFilter(ContextCompat.getColor(context, resId), PorterDuff.Mode.SRC_IN);
		return (T) this;
	}

	
	public <ViewClass extends View> ViewClass findView(int resId)
	{
		return contentView.findViewById(resId);
	}

	public T setIcon(int resId, int tintColor)
	{
		if (iconView != null)
		{
			final Animation anim = AnimationUtils.loadAnimation(context, R.anim.rubber_band);
			iconView.startAnimation(anim);

			Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
			                    ? context.getDrawable(resId) : context.getResources().getDrawable(resId);
			if (drawable != null)
			{
				drawable.setColorFilter(ContextCompat.getColor(context, tintColor), PorterDuff.Mode.SRC_IN);
			}
			iconView.setImageDrawable(drawable);
		}
		return (T) this;
	}

	public T clearMessage(CharSequence message)
	{
		if (messageView != null) messageView.setText(null);
		return (T) this;
	}

	public Dialog show()
	{
		dialog.show();
		return dialog;
	}

	public Dialog dismiss()
	{
		dialog.dismiss();
		return dialog;
	}

}
