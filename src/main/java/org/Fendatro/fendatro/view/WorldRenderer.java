/*
 * Draws a World every frame in one ShapeRenderer batch and owns a looping music track. init must
 * run before render, setSize, the theme calls or dispose, because it creates the camera, the shape
 * renderer and the music. render draws blocks, ladders, gold, NPCs and then the runner, so later
 * kinds cover earlier ones. Sound starts only if WorldController.soundOn is set when playMainTheme
 * is called.
 */
package org.Fendatro.fendatro.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;

import org.Fendatro.fendatro.controller.WorldController;
import org.Fendatro.fendatro.model.BrickBase;
import org.Fendatro.fendatro.model.Gold;
import org.Fendatro.fendatro.model.HardBrick;
import org.Fendatro.fendatro.model.LadderBase;
import org.Fendatro.fendatro.model.LadderHorizontal;
import org.Fendatro.fendatro.model.NpcBase;
import org.Fendatro.fendatro.model.Runner;
import org.Fendatro.fendatro.model.World;

/**
 * Draws a World as rectangles a cell wide, one colour a kind (outlines in debug), with the camera
 * on the runner when there is one, and plays the main theme.
 */
public class WorldRenderer {
	public static final float CAMERA_WIDTH = 10f, CAMERA_HEIGHT = 10f;
	private World world;
	private OrthographicCamera cam;
	private ShapeRenderer shapes;
	private Music theme;
	private boolean debug;
	
	public void init(World world, float width, float height, boolean debug)
	{
		this.world = world;
		this.debug = debug;
		cam = new OrthographicCamera(width, height);
		shapes = new ShapeRenderer();
		theme = Gdx.audio.newMusic(Gdx.files.internal("sounds/theme.wav"));
		theme.setLooping(true);
	}
	public void render()
	{
		Runner runner = world.runner;
		// Adding 0.5 centres the view on the middle of the runner's cell, because draw places
		// squares from the cell's lower-left corner; a world with no runner leaves the camera
		// where it was.
		if(runner != null)
			cam.position.set(runner.position.x + 0.5f, runner.position.y + 0.5f, 0);
		cam.update();
		shapes.setProjectionMatrix(cam.combined);
		// Debug mode draws only outlines, so squares that overlap stay visible.
		shapes.begin(debug ? ShapeType.Line : ShapeType.Filled);
		// Bricks whose cell World.isDestroyingBlock reports are skipped, which leaves dug holes
		// empty on screen.
		for(BrickBase brick : world.getBlocks())
			if(!world.isDestroyingBlock((int) brick.position.x, (int) brick.position.y))
				draw(brick instanceof HardBrick ? Color.GRAY : Color.BROWN, brick.position, 1f);
		for(LadderBase ladder : world.getLadders())
			draw(ladder.getName() == LadderHorizontal.Name ? Color.WHITE : Color.GREEN,
					ladder.position, 0.8f);
		for(Gold gold : world.getGold())
			draw(Color.GOLD, gold.position, 0.4f);
		for(NpcBase npc : world.getNpcs())
			draw(Color.RED, npc.position, 0.7f);
		if(runner != null)
			draw(Color.BLUE, runner.position, 0.7f);
		shapes.end();
	}
	/** A square of the given side, centred in the cell at p. */
	private void draw(Color color, Vector2 p, float side)
	{
		shapes.setColor(color);
		// Example: side 0.4 at p (7.6, 3.2) truncates to cell (7, 3) and gives a square at (7.3,
		// 3.3), centred in that cell.
		shapes.rect((int) p.x + (1 - side) / 2, (int) p.y + (1 - side) / 2, side, side);
	}
	/** Keeps the screen's aspect ratio at height CAMERA_HEIGHT. */
	public void setSize(int width, int height)
	{
		// Example: an 800 by 480 window gives a view of about 16.67 by 10 cells, so wider screens
		// show more columns.
		cam.viewportWidth = CAMERA_HEIGHT * width / height;
		cam.viewportHeight = CAMERA_HEIGHT;
	}
	public void playMainTheme()
	{
		if(WorldController.soundOn)
			theme.play();
	}
	public void stopMainTheme()
	{
		theme.stop();
	}
	public void dispose()
	{
		shapes.dispose();
		theme.dispose();
	}
}
