/*
 * Drives WorldController on the stage-1 World from WorldTest.load, with a null renderer because
 * update never uses it, and checks movement, digging, gold, enemies and dispose by stepping frames
 * of 1/60 s. Each test places bodies by hand, so its coordinates depend on that level's layout.
 * Several tests clear the NPC list first, so that only the runner moves.
 */
package org.Fendatro.fendatro.controller;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.Fendatro.fendatro.model.BrickBase;
import org.Fendatro.fendatro.model.Brick;
import org.Fendatro.fendatro.model.NpcBase;
import org.Fendatro.fendatro.model.Runner;
import org.Fendatro.fendatro.model.World;
import org.Fendatro.fendatro.model.WorldTest;
import org.junit.Before;
import org.junit.Test;

public class WorldControllerTest {
	World world;
	WorldController controller;
	Runner runner;
	
	@Before
	public void setUp()
	{
		world = WorldTest.load(false);
		controller = new WorldController(world, null);
		runner = world.runner;
	}
	/** Advances the game by about the given seconds in 1/60 s frames. */
	void run(float seconds)
	{
		// run(1) makes 60 update calls; update carries leftover time forward, so that is about six
		// runner steps and three enemy steps.
		for(int i = 0; i < seconds * 60; i++)
			controller.update(1f / 60f);
	}
	@Test
	public void walksClimbsHangsAndFalls()
	{
		world.getNpcs().clear();
		controller.rightPressed();
		run(2);
		// Two seconds allow about 13 steps right from x 18, so the expected stop at x 23 must come
		// from a brick on that row.
		assertEquals(new Vector2(23, 1), runner.position);
		controller.rightReleased();
		runner.position.set(15, 1);
		controller.upPressed();
		run(2);
		assertEquals(new Vector2(15, 5), runner.position);
		controller.leftPressed();
		run(0.3f);
		// The test expects the runner to stay on row 5 while it moves left, holding on rather than
		// falling.
		assertTrue(runner.position.x < 15 && runner.position.y == 5);
		controller.downPressed();
		// Pressing down leaves row 5 because step moves down whenever the cell below is no brick,
		// and falls then carries the runner on to row 1.
		run(1);
		assertEquals(1, runner.position.y, 0);
	}
	@Test
	public void digsABrickThatClosesOnTheRunner()
	{
		world.getNpcs().clear();
		runner.position.set(12, 9);
		controller.destroyBlockRight();
		run(0.1f);
		// The dig from (12, 9) aims at (13, 8); the map must stay 1 there, so dig has to refuse
		// that cell.
		assertEquals(1, world.map[8][13]);
		runner.position.set(25, 5);
		controller.destroyBlockRight();
		run(0.1f);
		assertEquals(1, world.map[4][26]);
		runner.position.set(26, 2);
		controller.destroyBlockRight();
		// One update is enough, because update performs the queued dig before it checks the step
		// timer.
		controller.update(1f / 60f);
		assertEquals(0, world.map[1][27]);
		assertTrue(world.isDestroyingBlock(27, 1));
		controller.rightPressed();
		run(1);
		// The runner steps right over the hole and drops into it, then stays because the way
		// further right is blocked.
		assertEquals(new Vector2(27, 1), runner.position);
		// About 4.2 s after the dig, past Brick.CLOSE_TIME of 4 s, the hole closes on the runner,
		// and closeHoles sets it DYING.
		run(3.2f);
		assertEquals(1, world.map[1][27]);
		assertFalse(world.isDestroyingBlock(27, 1));
		assertEquals(Runner.State.DYING, runner.getState());
	}
	@Test
	public void lastGoldBringsTheWinLadder()
	{
		world.getNpcs().clear();
		// removeRange's end index is inclusive in libGDX, so indices 0 and 1 go and one of the
		// three pieces is left.
		world.getGold().removeRange(0, 1);
		runner.position.set(7, 1);
		controller.leftPressed();
		run(0.3f);
		assertEquals(0, world.getGold().size);
		// Taking the last gold calls generateWinLadder, which is expected to put ladder code 3 at
		// (31, 13).
		assertEquals(3, world.map[13][31]);
		runner.position.set(31, 10);
		controller.upPressed();
		run(1);
		assertEquals(14, runner.position.y, 0);
		// WON requires no gold left and the runner on row world.height - 2, which is row 14 here.
		assertEquals(Runner.State.WON, runner.getState());
	}
	@Test
	public void enemyChasesAndCatchesTheRunner()
	{
		// Each enemy step moves one cell toward the runner at (18, 1), by the sign of each
		// coordinate difference.
		world.getNpcs().get(0).position.set(15, 4);
		run(2);
		assertEquals(Runner.State.DYING, runner.getState());
		// DYING lasts DYING_TIME, 1 s, so another 1.1 s reaches DEAD.
		run(1.1f);
		assertEquals(Runner.State.DEAD, runner.getState());
	}
	@Test
	public void caughtEnemyIsReplacedWhenItsHoleCloses()
	{
		NpcBase enemy = world.getNpcs().get(0);
		enemy.position.set(22, 5);
		runner.position.set(19, 5);
		controller.destroyBlockRight();
		run(1);
		// The enemy walks left from (22, 5) and drops into the hole dug at (20, 4), where update
		// stops moving it.
		assertEquals(new Vector2(20, 4), enemy.position);
		controller.rightPressed();
		run(0.2f);
		controller.rightReleased();
		// The runner stays on row 5 above the trapped enemy because falls treats an NPC below as
		// ground.
		assertEquals(5, runner.position.y, 0);
		// Closing the hole makes closeHoles remove the trapped enemy and call generateNpc(1) in
		// its place.
		while(world.isDestroyingBlock(20, 4))
			controller.update(1f / 60f);
		assertEquals(1, world.getNpcs().size);
		assertNotSame(enemy, world.getNpcs().get(0));
		assertTrue(world.getNpcs().get(0).position.y > 13);
	}
	@Test
	public void disposeResetsDugBricks()
	{
		runner.position.set(26, 2);
		controller.destroyBlockRight();
		controller.update(1f / 60f);
		// The blocks are copied first because the test expects dispose to empty the world's own
		// lists.
		Array<BrickBase> blocks = new Array<BrickBase>(world.getBlocks());
		controller.dispose();
		for(BrickBase block : blocks)
			assertFalse(block instanceof Brick && ((Brick) block).update(5));
		assertEquals(0, world.getBlocks().size + world.getNpcs().size);
	}
	@Test
	public void editorModeTakesKeysWithoutARunner()
	{
		WorldController editor = new WorldController(WorldTest.load(true), null);
		editor.leftPressed();
		editor.upReleased();
		editor.destroyBlockLeft();
		editor.destroyBlockRight();
		// With no runner, update returns at once, so the queued keys and digs have no effect; the
		// test passes if nothing throws.
		editor.update(1f);
	}
}
