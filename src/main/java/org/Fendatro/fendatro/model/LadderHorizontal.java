package org.Fendatro.fendatro.model;

import com.badlogic.gdx.math.Vector2;

/** A bar cell: bodies hang on it and move along it. */
public class LadderHorizontal extends LadderBase {
	public static final String Name = "Bar";
	
	public LadderHorizontal(Vector2 position)
	{
		super(position);
	}
	@Override
	public String getName()
	{
		return Name;
	}
}
