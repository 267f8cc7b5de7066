package org.Fendatro.fendatro.model;

import com.badlogic.gdx.math.Vector2;

/** The player's body. velocity is the direction of its next step, a cell at a time. */
public class Runner {
	public enum State { ALIVE, DYING, DEAD, WON }
	public Vector2 position;
	public Vector2 velocity = new Vector2();
	State state = State.ALIVE;
	World world;
	
	public Runner(World world, Vector2 position)
	{
		this.world = world;
		this.position = position;
	}
	public State getState()
	{
		return state;
	}
	public void setState(State state)
	{
		this.state = state;
	}
	public void resetVelocity()
	{
		velocity.setZero();
	}
}
