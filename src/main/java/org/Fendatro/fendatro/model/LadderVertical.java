package org.Fendatro.fendatro.model;

import com.badlogic.gdx.math.Vector2;

/** A ladder cell: bodies climb it up and down. */
public class LadderVertical extends LadderBase {
	public LadderVertical(Vector2 position)
	{
		super(position);
	}
}
