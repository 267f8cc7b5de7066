package org.Fendatro.fendatro.model;

import com.badlogic.gdx.math.Vector2;

/** A cell of wall. NONE is a whole brick, DESTROYED a dug one. */
public class BrickBase {
	public enum State { NONE, DESTROYED }
	public Vector2 position;
	
	public BrickBase(Vector2 position)
	{
		this.position = position;
	}
}
