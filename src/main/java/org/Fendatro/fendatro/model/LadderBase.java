package org.Fendatro.fendatro.model;

import com.badlogic.gdx.math.Vector2;

/** A cell a body can hold on to: a ladder or a bar. */
public class LadderBase {
	public Vector2 position;
	
	public LadderBase(Vector2 position)
	{
		this.position = position;
	}
	public String getName()
	{
		return "Ladder";
	}
}
