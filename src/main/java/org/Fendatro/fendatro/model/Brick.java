package org.Fendatro.fendatro.model;

import com.badlogic.gdx.math.Vector2;

/** A brick that can be dug. Its hole closes CLOSE_TIME seconds after it opens. */
public class Brick extends BrickBase {
	public static final float CLOSE_TIME = 4f;
	State state = State.NONE;
	float timer;
	
	public Brick(Vector2 position)
	{
		super(position);
	}
	/** DESTROYED starts the timer that closes the hole. */
	public void setState(State state)
	{
		this.state = state;
		if(state == State.DESTROYED)
			timer = CLOSE_TIME;
	}
	public void clearTimer()
	{
		timer = 0;
	}
	/** Counts the open hole down; true on the call that makes the brick whole again. */
	public boolean update(float delta)
	{
		if(state == State.NONE || (timer -= delta) > 0)
			return false;
		state = State.NONE;
		return true;
	}
}
