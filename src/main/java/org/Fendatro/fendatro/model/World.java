/*
 * Builds and holds a tile-based level: hard-brick walls and a floor are placed first, then a
 * 13-row text file is read and its characters become bricks, ladders, gold, enemies and the
 * runner, each kept in a typed array. setMap then copies bricks and ladders into the integer grid
 * map. generateWinLadder turns the exit positions collected while loading into ladders and
 * refreshes that grid. The constructor stores itself in a static instance that getWorld returns,
 * and only a non-editor World reads control positions from preferences and loads a level.
 */
package org.Fendatro.fendatro.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

import org.Fendatro.fendatro.controller.WalkingControl;
import org.Fendatro.fendatro.controller.WalkingControlArrows;

public class World {
	Array<NpcBase> npcs;
	Array<LadderBase> ladders;
	Array<BrickBase> blocks;
	Array<Gold> gold;
	public Array<Vector2> blockDestroying;
	Array<Vector2> winLadder;
	public Runner runner;
	private static World instance;
	private Preferences prefs;
	WalkingControl walkingControl;
	WalkingControlArrows controlArrows;
	/**
	 * Grid indexed [row][column] with the floor in row 0; setMap writes 0 for holes, 1 for other
	 * bricks, 2 for horizontal ladders and 3 for other ladders.
	 */
	public int [][] map;
	public int Left;
	public int height, width;
	/**
	 * Margin columns on each side: file columns 1..28 land at x 5..32, and the side walls stand at
	 * x 4 and x 33.
	 */
	public int offset = 4;
	public boolean editorMode;
	String powerName;
	public boolean invincibility = false;
	
	public World(Preferences prefs, boolean editor)
	{
		editorMode = editor;
		instance = this;
		height = 16;
		// 29 + 2*4 gives 37 columns.
		width = 29+offset*2;
		map = new int[height][width];
		for(int i=0; i<height; i++)
			for(int j=0; j<width; j++)
				map[i][j] = 0; //0 - Empty		
				
		this.prefs = prefs;
		Left = prefs.getInteger("left");
		npcs = new Array<NpcBase>();
		ladders = new Array<LadderBase>();
		blocks = new Array<BrickBase>();
		gold = new Array<Gold>();
		blockDestroying = new Array<Vector2>();
		winLadder = new Array<Vector2>();
		// An editor World gets no controls and no level, so runner stays null unless something
		// assigns it.
		if(!editor)
		{			
			walkingControl = new WalkingControl(
					new Vector2(prefs.getFloat("x"),prefs.getFloat("y")),
					new Vector2(prefs.getFloat("xa"),prefs.getFloat("ya")),
					new Vector2(prefs.getFloat("xb"),prefs.getFloat("yb")));
			controlArrows = new WalkingControlArrows(
					new Vector2(prefs.getFloat("xl"),prefs.getFloat("yl")),
					new Vector2(prefs.getFloat("xr"),prefs.getFloat("yr")),
					new Vector2(prefs.getFloat("xu"),prefs.getFloat("yu")),	
					new Vector2(prefs.getFloat("xd"),prefs.getFloat("yd")),
					new Vector2(prefs.getFloat("xa"),prefs.getFloat("ya")),
					new Vector2(prefs.getFloat("xb"),prefs.getFloat("yb")));
			createLevel();
		}
	}
	public WalkingControl getWalkingControl() {
		return walkingControl;
	}
	public WalkingControlArrows getWalkingControlArrows() {
		return controlArrows;
	}
	public Array<BrickBase> getBlocks() {
		return blocks;
	}
	public Array<Gold> getGold() {
		return gold;
	}
	public Array<NpcBase> getNpcs() {
		return npcs;
	}
	public Array<LadderBase> getLadders() {
		return ladders;
	}
	public Runner getRunner() {
		return runner;
	}
	public void generateNpc(int CountOfNpc)
	{
		Random generator = new Random();

		for(int i=0; i<CountOfNpc; i++)
		{
			// Spawn column ranges over offset+1 .. width-offset-2, which is 5..31 for width 37.
			int left = offset+1 + generator.nextInt(width - 2*(offset+1));
			// Row 14.1 is just above 13, the highest row the level file fills.
			npcs.add(new Enemy(this, new Vector2(left, 14.1f)));
		}
	}
	/**
	 * Enemy positions are truncated to ints, so an enemy at (7.9, 3.2) counts as cell (7, 3).
	 */
	public boolean checkPoint(int x, int y)
	{
		for(int i=0; i<npcs.size; i++)
		{
			if(((int)npcs.get(i).position.x)==x && ((int)npcs.get(i).position.y) == y)
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Each stored exit position becomes a vertical ladder, and the grid is rewritten so the new
	 * cells read as 3.
	 */
	public void generateWinLadder()
	{
		for(int i=0; i<winLadder.size; i++){
			ladders.add(new LadderVertical(winLadder.get(i)));
		}
		setMap();
	}
	/**
	 * Only cells that hold an object are written and none are reset to 0 here; ladders are written
	 * after bricks, so a ladder overwrites a brick on the same cell.
	 */
	private void setMap()
	{
		for(BrickBase brick : blocks)
		{
			if(brick instanceof BrickHole)
				map[(int)brick.position.y][(int)brick.position.x] = 0;
			else
				map[(int)brick.position.y][(int)brick.position.x] = 1;
		}
		for(LadderBase ladder: ladders)
		{
			// The names are compared with ==, so a ladder is marked 2 only when getName returns
			// that same String object.
			if(ladder.getName()==LadderHorizontal.Name)
				map[(int)ladder.position.y][(int)ladder.position.x] = 2;
			else
				map[(int)ladder.position.y][(int)ladder.position.x] = 3;
		}
	}
	public void createLevel()
	{		
		 // The level is chosen by the stored stage number; for example, stage 3 reads
		 // levels/3.txt.
		 createLevelFromFile(prefs.getInteger("stage"));
		 setMap();		
	}	
	public boolean isDestroyingBlock(int x, int y)
	{
		for(Vector2 block : blockDestroying)
		{
			if(block.x == x && block.y==y)
				return true;
		}
		return false;
	}
	private void createLevelFromFile(int nameFile)
	{
		// Floor row 0 runs from x 4 to x 33 inclusive.
		for(int i=offset; i<=width-offset; i++)
		{  
			blocks.add(new HardBrick(new Vector2(i,0)));
		}
		//side limits
		
		for(int i=0; i<height-1; i++)
		{
			blocks.add(new HardBrick(new Vector2(offset,i)));
			blocks.add(new HardBrick(new Vector2(width-offset,i)));
		}
		
		FileHandle file = Gdx.files.internal("levels/"+ Integer.toString(nameFile)+".txt");
		String lines = file.readString();
		// Rows are read from 13 down to 1. The file must supply 13 lines, each ending in '\n' and
		// holding at least 28 characters, or substring or charAt throws.
		int left=1, height=13;
		
		String lineCurrent;
		while(height>=1)
		{
			lineCurrent = lines.substring(0, lines.indexOf('\n'));
			lines = lines.substring(lines.indexOf('\n')+1);
			left = 1;
			while(left<=28)
			{
				switch(lineCurrent.charAt(left-1))
				{
					case '9':
						runner = new Runner(this,new Vector2(offset+left,height));
						break;
					case '5':
						blocks.add(new HardBrick(new Vector2(offset+left,height)));
						break;
					case '4':
						blocks.add(new Brick(new Vector2(offset+left,height)));
						break;
					case '8':
						gold.add(new Gold(new Vector2(offset+left,height)));
						break;
					case '7':
						npcs.add(new Enemy(this,new Vector2(offset+left,height)));
						break;
					case '6':
						blocks.add(new BrickHole(new Vector2(offset+left,height)));
						blockDestroying.add(new Vector2(offset+left,height));
						break;
					case '3':
						ladders.add(new LadderVertical(new Vector2(offset+left,height)));
						break;
					case '2':
						ladders.add(new LadderHorizontal(new Vector2(offset+left,height)));
						break;
					// A '1' records an exit position instead of placing a ladder; on the top row
					// it also adds the cell above it at row 14.
					case '1':
						winLadder.add(new Vector2(offset+left,height));
						if(height==13)
							winLadder.add(new Vector2(offset+left,14));
						break;
				}		
				left++;
			}
			// While no exit position exists yet, each '3' in the current line adds an exit cell at
			// row 14; for example, a '3' in column 3 of the top line gives (7, 14).
			if(winLadder.size==0){
				left = 1;
				while(left<=28)
				{
					switch(lineCurrent.charAt(left-1))
					{
						case '3':
							winLadder.add(new Vector2(offset+left,14));
							break;
					}		
					left++;
				}
			}
			height--;
		 }
	}

	/**
	 * Returns the World constructed most recently, or null if none has been built.
	 */
	public static World getWorld()
	{
		return instance;
	}
	public void dispose()
	{
		// Timers and states are reset here, because once blocks is cleared the World holds no
		// reference to these bricks.
		for(BrickBase brick : blocks)
		{
			if(brick instanceof Brick)
			{
				((Brick) brick).clearTimer();
				((Brick) brick).setState(BrickBase.State.NONE);
			}
		}				
		blocks.clear();
		npcs.clear();
		gold.clear();
		ladders.clear();
	}
}
