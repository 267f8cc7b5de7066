package org.Fendatro.fendatro.model;

import com.badlogic.gdx.math.Vector2;

/** A body that the game moves: World.checkPoint finds it by its cell. */
public class NpcBase {
	public Vector2 position;
	
	public NpcBase(Vector2 position)
	{
		this.position = position;
	}
}
