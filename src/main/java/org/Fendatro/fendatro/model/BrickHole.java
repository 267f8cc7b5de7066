package org.Fendatro.fendatro.model;

import com.badlogic.gdx.math.Vector2;

/** An open hole from the level file; it never closes. */
public class BrickHole extends BrickBase {
	public BrickHole(Vector2 position)
	{
		super(position);
	}
}
