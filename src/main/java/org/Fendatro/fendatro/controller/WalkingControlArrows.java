package org.Fendatro.fendatro.controller;

import com.badlogic.gdx.math.Vector2;

/** On-screen arrows with buttons A and B. No screen routes touches here: it holds positions. */
public class WalkingControlArrows {
	public Vector2 left, right, up, down, buttonA, buttonB;
	
	public WalkingControlArrows(Vector2 left, Vector2 right, Vector2 up, Vector2 down,
			Vector2 buttonA, Vector2 buttonB)
	{
		this.left = left;
		this.right = right;
		this.up = up;
		this.down = down;
		this.buttonA = buttonA;
		this.buttonB = buttonB;
	}
}
