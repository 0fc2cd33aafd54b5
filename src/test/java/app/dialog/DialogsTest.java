/*
 * Exercises SuccessDialog and WarningDialog under Robolectric: the circle's default tint, how
 * setYesText reveals the Yes button and tintCircle swaps the filter, and that the Yes, No and Ok
 * click listeners run their Callback while the dialog is still showing and then dismiss it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bridedex.mathlogic.puzzless.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * The app theme wraps the application context so the dialog layouts inflate with the app's
     * style.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Builds the filter the dialogs are expected to apply, a resolved colour in SRC_IN mode; the
     * assertions compare it by value with the circle background's filter.
     */
    private PorterDuffColorFilter tint(int colorId) {
        return new PorterDuffColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN);
    }

    @Test
    public void successDialogIsTintedShownAndItsButtonsRunTheCallbackBeforeDismissing() {
        SuccessDialog dialog = new SuccessDialog(context);
        assertEquals(tint(R.color.dialogSuccessBackgroundColor), dialog.circleView.getBackground().getColorFilter());
        assertEquals(View.GONE, dialog.yesButton.getVisibility());
        // Both setters return the dialog, so they chain.
        dialog.setYesText("Yes").tintCircle(R.color.Yellow);
        assertEquals(View.VISIBLE, dialog.yesButton.getVisibility());
        assertEquals(tint(R.color.Yellow), dialog.circleView.getBackground().getColorFilter());
        dialog.messageView.setText("old");
        // The text passed in is not shown: the message ends empty.
        dialog.clearMessage("new");
        assertEquals("", dialog.messageView.getText().toString());

        // One-element array so the lambda can record a result.
        boolean[] ranWhileShowing = {false};
        dialog.show();
        // The callback captures isShowing at the moment it runs; true here and false afterwards
        // proves it runs before the dismiss.
        new DialogYesClickListener(dialog, () -> ranWhileShowing[0] = dialog.dialog.isShowing())
                .onClick(dialog.yesButton);
        assertTrue(ranWhileShowing[0]);
        assertFalse(dialog.dialog.isShowing());

        dialog.show();
        // A null callback is accepted; the No listener still dismisses.
        new DialogNoClickListener(dialog, null).onClick(dialog.noButton);
        assertFalse(dialog.dialog.isShowing());
    }

    @Test
    public void warningDialogOkRunsTheCallbackThenDismisses() {
        WarningDialog dialog = new WarningDialog(context);
        assertEquals(tint(R.color.dialogWarningBackgroundColor), dialog.circleView.getBackground().getColorFilter());
        dialog.show();
        boolean[] ran = {false};
        dialog.okButton.setOnClickListener(new DialogOkClickListener(dialog, () -> ran[0] = true));
        dialog.okButton.performClick();
        assertTrue(ran[0]);
        assertFalse(dialog.dialog.isShowing());
    }
}
