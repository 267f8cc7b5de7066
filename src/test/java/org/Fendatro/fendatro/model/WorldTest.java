/*
 * Builds a World from stage 1 with headless libGDX files and preferences, and checks what loading
 * puts into the map and the lists. load is shared with WorldControllerTest, so the coordinates
 * asserted here are the layout those tests depend on.
 */
package org.Fendatro.fendatro.model;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class WorldTest {
	/** A World as the game builds it, from preferences naming stage 1 (levels/1.txt). */
	public static World load(boolean editor)
	{
		// Headless files and preferences let the World load without a running application.
		Gdx.files = new HeadlessFiles();
		Preferences prefs = new HeadlessPreferences("fendatro-test", ".prefs/");
		prefs.putInteger("stage", 1);
		// loadsTheStageFromItsFile's last assertion expects this value as the x of button A on the
		// arrows.
		prefs.putFloat("xa", 2);
		return new World(prefs, editor);
	}
	@Test
	public void loadsTheStageFromItsFile()
	{
		World world = load(false);
		// Row 0 from column 4 to 33, and side columns 4 and 33 up to row 14, must all be brick
		// (code 1).
		for(int i = 4; i <= 33; i++)
			assertEquals(1, world.map[0][i]);
		for(int i = 0; i <= 14; i++)
			assertTrue(world.map[i][4] == 1 && world.map[i][33] == 1);
		assertEquals(new Vector2(18, 1), world.runner.position);
		int bricks = 0;
		for(BrickBase block : world.getBlocks())
			if(block instanceof Brick)
				bricks++;
		// 40 of the 104 blocks are diggable Bricks; the other 64 are other BrickBase kinds.
		assertEquals(40, bricks);
		assertEquals(104, world.getBlocks().size);
		assertEquals(25, world.getLadders().size);
		assertEquals(3, world.getGold().size);
		assertEquals(1, world.getNpcs().size);
		assertEquals(1, world.map[4][16]);
		assertEquals(1, world.map[1][24]);
		assertEquals(2, world.map[5][7]);
		assertEquals(3, world.map[2][15]);
		// A hole from the level file: its map cell is 0, and isDestroyingBlock still reports it.
		assertEquals(0, world.map[8][6]);
		assertTrue(world.isDestroyingBlock(6, 8));
		assertEquals(2, world.getWalkingControlArrows().buttonA.x, 0);
	}
	@Test
	public void editorWorldIsEmpty()
	{
		World world = load(true);
		assertNull(world.runner);
		assertNull(world.getWalkingControl());
		assertEquals(0, world.getBlocks().size + world.getLadders().size + world.getGold().size
				+ world.getNpcs().size);
	}
	@Test
	public void queriesAndChanges()
	{
		World world = load(false);
		assertTrue(world.checkPoint(15, 9));
		assertFalse(world.checkPoint(16, 9));
		assertFalse(world.isDestroyingBlock(7, 8));
		world.generateNpc(40);
		for(int i = 1; i <= 40; i++)
		{
			// Index 0 holds the level's own enemy, so the 40 new ones start at index 1, each
			// expected on row 14 within columns 5 to 31.
			Vector2 p = world.getNpcs().get(i).position;
			assertTrue(p.x >= 5 && p.x <= 31 && (int) p.y == 14);
		}
		assertEquals(0, world.map[13][31]);
		world.generateWinLadder();
		assertEquals(3, world.map[13][31]);
		// The win ladder reaches row 14, the row on which the controller declares WON.
		assertEquals(3, world.map[14][31]);
	}
}
