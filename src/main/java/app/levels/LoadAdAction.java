/*
 * Callback that offers a rewarded ad in the quiz. When the ad is loaded it is shown, and earning
 * the reward advances the quiz to the next level; otherwise a retry message is passed to f.a.
 */
package app.levels;

import android.widget.Toast;

import app.dialog.callback.Callback;
import c.f.a.f;

import com.bridedex.mathlogic.puzzless.QuizActivity;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class LoadAdAction implements Callback {

    public final QuizActivity quizActivity;

    public LoadAdAction(QuizActivity quizActivity) {
        this.quizActivity = quizActivity;
    }

    @Override
    public void onAction() {
        if (quizActivity.rewardedAd.isLoaded()) {
            // The reward skips the level.
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    quizActivity.advanceLevel();
                }
            };
            // The level advances only from onUserEarnedReward, so closing the ad before the reward
            // leaves the level unchanged.
            quizActivity.rewardedAd.show(quizActivity, adCallback);
        } else {
            f.a(quizActivity, "Loading Ads, Please Try Again", Toast.LENGTH_SHORT, 2);
        }
    }
}
