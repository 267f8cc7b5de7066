package org.Fendatro.fendatro.model;

import com.badlogic.gdx.math.Vector2;

/** A piece of gold for the runner to take. */
public class Gold {
	public Vector2 position;
	
	public Gold(Vector2 position)
	{
		this.position = position;
	}
}
