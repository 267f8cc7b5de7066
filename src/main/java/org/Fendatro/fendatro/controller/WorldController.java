package org.Fendatro.fendatro.controller;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.Fendatro.fendatro.model.Brick;
import org.Fendatro.fendatro.model.BrickBase;
import org.Fendatro.fendatro.model.Gold;
import org.Fendatro.fendatro.model.NpcBase;
import org.Fendatro.fendatro.model.Runner;
import org.Fendatro.fendatro.model.World;
import org.Fendatro.fendatro.view.WorldRenderer;

/**
 * Records the player's requests and advances a World by the rules of play. Bodies move one whole
 * cell a step: the runner every RUNNER_STEP seconds, the enemies every ENEMY_STEP seconds.
 */
public class WorldController {
	static final float RUNNER_STEP = 0.15f, ENEMY_STEP = 0.3f, DYING_TIME = 1f;
	public static boolean soundOn, joy, paused;
	public boolean hasKeyBoard;
	private World world;
	private WorldRenderer renderer;
	// The held direction, last pressed wins, and a dig to the left (-1) or right (1) not yet done.
	private Vector2 keys = new Vector2();
	private int dig;
	private float runnerTime, enemyTime, dyingTime;
	
	public WorldController(World world, WorldRenderer renderer)
	{
		this.world = world;
		this.renderer = renderer;
	}
	public void leftPressed() { keys.set(-1, 0); }
	public void rightPressed() { keys.set(1, 0); }
	public void upPressed() { keys.set(0, 1); }
	public void downPressed() { keys.set(0, -1); }
	public void leftReleased() { if(keys.x < 0) keys.setZero(); }
	public void rightReleased() { if(keys.x > 0) keys.setZero(); }
	public void upReleased() { if(keys.y > 0) keys.setZero(); }
	public void downReleased() { if(keys.y < 0) keys.setZero(); }
	public void destroyBlockLeft() { dig = -1; }
	public void destroyBlockRight() { dig = 1; }
	
	public void update(float delta)
	{
		Runner runner = world.runner;
		if(runner == null)
			return;
		closeHoles(delta);
		if(runner.getState() == Runner.State.DYING && (dyingTime += delta) >= DYING_TIME)
			runner.setState(Runner.State.DEAD);
		if(runner.getState() != Runner.State.ALIVE)
			return;
		int x = (int) runner.position.x, y = (int) runner.position.y;
		if(dig != 0 && !falls(x, y))
			dig(x + dig, y - 1);
		dig = 0;
		runner.velocity.set(keys);
		if((runnerTime += delta) >= RUNNER_STEP)
		{
			runnerTime -= RUNNER_STEP;
			step(runner.position, (int) runner.velocity.x, (int) runner.velocity.y);
			Array<Gold> gold = world.getGold();
			for(int i = gold.size - 1; i >= 0; i--)
				if(sameCell(gold.get(i).position, runner.position))
				{
					gold.removeIndex(i);
					if(gold.size == 0)
						world.generateWinLadder();
				}
			if(gold.size == 0 && (int) runner.position.y == world.height - 2)
				runner.setState(Runner.State.WON);
		}
		if((enemyTime += delta) >= ENEMY_STEP)
		{
			enemyTime -= ENEMY_STEP;
			for(NpcBase npc : world.getNpcs())
			{
				int nx = (int) npc.position.x, ny = (int) npc.position.y;
				// An enemy in an open hole is caught until the hole closes.
				if(!world.isDestroyingBlock(nx, ny))
					step(npc.position, Integer.signum((int) runner.position.x - nx),
							Integer.signum((int) runner.position.y - ny));
			}
		}
		for(NpcBase npc : world.getNpcs())
			if(sameCell(npc.position, runner.position))
				runner.setState(Runner.State.DYING);
	}
	private static boolean sameCell(Vector2 a, Vector2 b)
	{
		return (int) a.x == (int) b.x && (int) a.y == (int) b.y;
	}
	/** A body falls from a cell that is no ladder or bar onto one that is no brick, ladder or NPC. */
	private boolean falls(int x, int y)
	{
		int here = world.map[y][x], below = world.map[y - 1][x];
		return here != 2 && here != 3 && below != 1 && below != 3 && !world.checkPoint(x, y - 1);
	}
	/** Moves a body one cell: it falls, or else goes dy on a ladder or dx along its row. */
	private void step(Vector2 position, int dx, int dy)
	{
		int x = (int) position.x, y = (int) position.y;
		if(falls(x, y))
			position.y--;
		else if(dy > 0 && world.map[y][x] == 3 && world.map[y + 1][x] != 1)
			position.y++;
		else if(dy < 0 && world.map[y - 1][x] != 1)
			position.y--;
		else if(dx != 0 && world.map[y][x + dx] != 1)
			position.x += dx;
	}
	/** Opens the whole Brick at (x, y) when the cell above it is empty. */
	private void dig(int x, int y)
	{
		if(world.map[y][x] != 1 || world.map[y + 1][x] != 0)
			return;
		for(BrickBase block : world.getBlocks())
			if(block instanceof Brick && (int) block.position.x == x && (int) block.position.y == y)
			{
				((Brick) block).setState(BrickBase.State.DESTROYED);
				world.map[y][x] = 0;
				world.blockDestroying.add(new Vector2(x, y));
			}
	}
	/** Closes the holes whose time is up: a runner inside dies, an enemy inside is replaced. */
	private void closeHoles(float delta)
	{
		Array<NpcBase> npcs = world.getNpcs();
		for(BrickBase block : world.getBlocks())
			if(block instanceof Brick && ((Brick) block).update(delta))
			{
				Vector2 p = block.position;
				world.map[(int) p.y][(int) p.x] = 1;
				world.blockDestroying.removeValue(p, false);
				if(sameCell(p, world.runner.position))
					world.runner.setState(Runner.State.DYING);
				for(int i = npcs.size - 1; i >= 0; i--)
					if(sameCell(npcs.get(i).position, p))
					{
						npcs.removeIndex(i);
						world.generateNpc(1);
					}
			}
	}
	public void dispose()
	{
		world.dispose();
	}
}
