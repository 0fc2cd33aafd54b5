/*
 * Handles a tap on one level cell. An unlocked position plays the click sound and opens
 * QuizActivity with a one-based level number. A locked position plays the lock sound and passes a
 * locked message to f.a.
 */
package app.levels;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import c.f.a.f;

import com.bridedex.mathlogic.puzzless.QuizActivity;

public class LevelClickListener implements View.OnClickListener
{
	public final LevelsAdapter adapter;

	public final int position;

	public LevelClickListener(LevelsAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		if (position < LevelsAdapter.lockedFromLevel)
		{
			adapter.clickSound.start();
			Intent intent = new Intent(view.getContext(), QuizActivity.class);
			adapter.selectedLevel = position;
			// Example: position 0 becomes level 1 in the SelectedLevel extra.
			adapter.selectedLevel++;
			intent.putExtra("SelectedLevel", adapter.selectedLevel);
			view.getContext().startActivity(intent);
		} else
		{
			adapter.lockSound.start();
			f.a(adapter.context, "Levels are locked", Toast.LENGTH_SHORT, 4);
		}
	}

}
