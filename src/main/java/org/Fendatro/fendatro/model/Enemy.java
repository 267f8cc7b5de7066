package org.Fendatro.fendatro.model;

import com.badlogic.gdx.math.Vector2;

/** An enemy that chases the runner. */
public class Enemy extends NpcBase {
	World world;
	
	public Enemy(World world, Vector2 position)
	{
		super(position);
		this.world = world;
	}
}
