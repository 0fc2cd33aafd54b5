package app.levels;

import android.os.RemoteException;

import app.dialog.callback.Callback;
import c.e.b.a.e.a.ai;
import c.e.b.a.e.a.yh;
import c.f.a.f;

import com.bridedex.mathlogic.puzzless.QuizActivity;

public class LoadAdAction implements Callback {

    public final QuizActivity quizActivity;

    public LoadAdAction(QuizActivity quizActivity) {
        this.quizActivity = quizActivity;
    }

    @Override
    public void onAction() {
        yh ad = quizActivity.rewardedAd.a;
        boolean loaded;
        try {
            // A failed remote call counts as not loaded, so the user sees the retry message.
            loaded = ad.a.isLoaded();
        } catch (RemoteException remoteException) {
            c.e.b.a.b.k.e.p1("#007 Could not call remote method.", remoteException);
            loaded = false;
        }
        if (loaded) {
            c.e.b.a.a.b0.c_2 adCallback = new c.e.b.a.a.b0.c_2() {};
            yh shownAd = quizActivity.rewardedAd.a;
            try {
                // The callback is passed before the call that takes the activity.
                shownAd.a.P4(new ai(adCallback));
                shownAd.a.S(new c.e.b.a.c.b_2<>(quizActivity));
            } catch (RemoteException remoteException) {
                c.e.b.a.b.k.e.p1("#007 Could not call remote method.", remoteException);
            }
        } else {
            f.a(quizActivity, "Loading Ads, Please Try Again", 0, 2);
        }
    }
}
