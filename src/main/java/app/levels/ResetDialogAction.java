/*
 * Ad listener on the main screen that asks for reset confirmation once the ad closes. It reuses
 * SuccessDialog but restyles it in red with a warning icon, sets the title and message, shows both
 * buttons and makes the dialog cancelable. Yes runs resetProgress before dismissing; No only
 * dismisses. Other ad events do nothing.
 */
package app.levels;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.dialog.DialogNoClickListener;
import app.dialog.DialogYesClickListener;
import app.dialog.SuccessDialog;
import app.dialog.callback.Callback;

import com.bridedex.mathlogic.puzzless.MainScreenActivity;
import com.bridedex.mathlogic.puzzless.R;
import com.google.android.gms.ads.AdListener;

public class ResetDialogAction extends AdListener {

    public final MainScreenActivity activity;

    @Override
    public void onAdClosed() {
        SuccessDialog dialog = new SuccessDialog(activity);
        if (dialog.titleView != null) {
            dialog.titleView.setText("Do you really want to RESET");
        }
        if (dialog.messageView != null) {
            dialog.messageView.setText("Select Yes or No");
        }
        dialog.tintCircle(R.color.Red)
                .setIcon(R.drawable.ic_warning_black_24dp, R.color.white);
        dialog.dialog.setCancelable(true);
        // setYesText also makes the yes button visible. The no button has no such setter, so its
        // text and visibility are set by hand below.
        dialog.setYesText(activity.getString(R.string.dialog_yes_button))
                .tintYesButton(R.color.Imagebg)
                .setYesTextColor(R.color.white);
        if (dialog.noButton != null) {
            dialog.noButton.setText(activity.getString(R.string.dialog_no_button));
            dialog.noButton.setVisibility(View.VISIBLE);
        }
        // Tinting again after construction replaces the success color that the SuccessDialog
        // constructor applied.
        dialog.tintNoButton(R.color.Red);
        if (dialog.noButton != null) {
            dialog.noButton.setTextColor(ContextCompat.getColor(dialog.context, R.color.White));
        }
        dialog.yesButton.setOnClickListener(new DialogYesClickListener(dialog, new Callback() {
                    @Override
                    public void onAction() {
                        activity.resetProgress();
                    }
                }));
        // The empty callback makes No a plain dismiss.
        dialog.noButton.setOnClickListener(new DialogNoClickListener(dialog, new Callback() {
            @Override
            public void onAction() {

            }
        }));
        dialog.show();
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdOpened() {

    }


    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked() {

    }

    public ResetDialogAction(MainScreenActivity activity) {
        this.activity = activity;
    }
}
