package app.levels;

import android.content.Intent;

import com.bridedex.mathlogic.puzzless.LevelsActivity;
import com.bridedex.mathlogic.puzzless.MainScreenActivity;

public class LevelsBackAction extends c.e.b.a.a.c_2 {

    public final LevelsActivity activity;

    public LevelsBackAction(LevelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
        // Finishing after the start removes this screen from the back stack.
        activity.startActivity(new Intent(activity, MainScreenActivity.class));
        activity.finish();
    }

    /**
     * The remaining callbacks have no action here.
     */
    @Override
    public void j() {

    }

    @Override
    public void m(int errorCode) {

    }

    @Override
    public void C() {

    }

    @Override
    public void z() {

    }

    @Override
    public void w() {

    }
}
