package org.Fendatro.fendatro.model;

import com.badlogic.gdx.math.Vector2;

/** A brick that can't be dug. */
public class HardBrick extends BrickBase {
	public HardBrick(Vector2 position)
	{
		super(position);
	}
}
