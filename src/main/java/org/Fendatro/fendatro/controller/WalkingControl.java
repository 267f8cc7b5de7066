package org.Fendatro.fendatro.controller;

import com.badlogic.gdx.math.Vector2;

/** On-screen joystick with buttons A and B. No screen routes touches here: it holds positions. */
public class WalkingControl {
	public Vector2 position, buttonA, buttonB;
	
	public WalkingControl(Vector2 position, Vector2 buttonA, Vector2 buttonB)
	{
		this.position = position;
		this.buttonA = buttonA;
		this.buttonB = buttonB;
	}
}
