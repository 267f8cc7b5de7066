/*
 * Desktop entry point: main sets up an LWJGL3 window titled "Fendatro" at 800 by 480 pixels and
 * starts a new LodeRunner in it; the Lwjgl3Application constructor then runs the game loop until
 * the window closes.
 */
package org.Fendatro.fendatro.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import org.Fendatro.fendatro.LodeRunner;

/** Desktop start: opens the game in a window. */
public class DesktopLauncher {
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Fendatro");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new LodeRunner(), config);
	}
}
