/*
 * Starts the game: create loads the "fendatro" Preferences before building any screen, so prefs is
 * already set when stageScreen makes an EditorScreen, calls its preLoad and only then shows it.
 */
package org.Fendatro.fendatro;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;

import org.Fendatro.fendatro.screens.EditorScreen;

/** The game: loads its Preferences and shows the stage screen. */
public class LodeRunner extends Game {
	public Screen wonLevelScreen;
	private Preferences prefs;
	
	@Override
	public void create()
	{
		prefs = Gdx.app.getPreferences("fendatro");
		stageScreen();
	}
	public Preferences getPrefs()
	{
		return prefs;
	}
	public void stageScreen()
	{
		EditorScreen screen = new EditorScreen(this);
		screen.preLoad();
		setScreen(screen);
	}
}
