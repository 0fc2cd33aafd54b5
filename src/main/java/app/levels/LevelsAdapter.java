/*
 * Feeds a RecyclerView with level cells that show numbers from the levels list. Positions below
 * the static lockedFromLevel count as unlocked and get one background color; all others get
 * another. Each bind attaches a LevelClickListener that holds the adapter and the position. The
 * two sounds are created lazily in onCreateViewHolder and shared by all listeners through the
 * adapter's fields.
 */
package app.levels;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridedex.mathlogic.puzzless.R;

import java.util.ArrayList;

public class LevelsAdapter extends RecyclerView.Adapter
{
	public Context context;
	public MediaPlayer clickSound;
	public MediaPlayer lockSound;
	public ArrayList<Integer> levels;
	public View itemView;

	public int selectedLevel;
	/**
	 * Static, so every adapter shares it and the latest constructor call wins. With lockFrom 3,
	 * positions 0 to 2 are unlocked.
	 */
	public static int lockedFromLevel;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		LevelViewHolder viewHolder = (LevelViewHolder) holder;
		viewHolder.levelText.setText(String.valueOf(levels.get(position)));
		if (LevelsAdapter.lockedFromLevel <= position)
		{
			viewHolder.levelText.setBackgroundColor(Color.parseColor("#31303e"));
		} else viewHolder.levelText.setBackgroundColor(Color.parseColor("#1c1b23"));

		// A fresh listener is set on each bind, so a recycled view reports its new position.
		viewHolder.levelText.setOnClickListener(new LevelClickListener(this, position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// The first created holder makes both players and later holders share them. Listeners read
		// these fields at click time.
		if (clickSound == null)
		{
			clickSound = MediaPlayer.create(context,
			                                R.raw.sound_btn);
			lockSound = MediaPlayer.create(context, R.raw.locksound);
		}
		itemView = inflater.inflate(R.layout.cardview_levels, parent, false);
		return new LevelViewHolder(itemView);
	}

	public LevelsAdapter(ArrayList<Integer> levels, int lockFrom, Context context)
	{
		this.context = context;
		this.levels = levels;
		LevelsAdapter.lockedFromLevel = lockFrom;
	}

	@Override
	public int getItemCount()
	{
		return levels.size();
	}


	public class LevelViewHolder extends RecyclerView.ViewHolder
	{
		public TextView levelText;

		public LevelViewHolder(View itemView)
		{
			super(itemView);
			levelText = itemView.findViewById(R.id.levelsCountTV);
		}
	}

}
