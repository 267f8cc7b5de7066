/*
 * Hosts a World built in editor mode: each frame it advances a WorldController and draws through a
 * WorldRenderer, and it turns key presses and releases into controller calls. preLoad must create
 * the renderer before show, which builds the world and controller and installs this screen as the
 * input processor. renderSave then checks the runner's state, clamps the frame time, updates the
 * controller and renders. The static WorldController.paused flag is shared by the frame loop,
 * pause, resume and the key handlers.
 */
package org.Fendatro.fendatro.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

import org.Fendatro.fendatro.LodeRunner;
import org.Fendatro.fendatro.controller.WalkingControlArrows;
import org.Fendatro.fendatro.controller.WorldController;
import org.Fendatro.fendatro.model.Runner;
import org.Fendatro.fendatro.model.World;
import org.Fendatro.fendatro.view.WorldRenderer;

public class EditorScreen implements Screen, InputProcessor {
	float themeTime;
	private World world;
	private WorldRenderer renderer;
	private WorldController controller;
	WalkingControlArrows controlArrows;
	private int width, height; 
	boolean dead;
	LodeRunner game = null;
	
	public EditorScreen(LodeRunner game)
	{
		this.game = game;
	}
	@Override
	public void show() {
		// Setting themeTime to 0 restarts the 0.8 s delay before the theme plays.
		themeTime = 0;
		float width = WorldRenderer.CAMERA_WIDTH;
		float height = WorldRenderer.CAMERA_HEIGHT;
		// The camera height stays fixed and the width follows the screen's aspect ratio; on a
		// 1920x1080 screen the width becomes height * 16/9.
		width = Gdx.graphics.getWidth() * height 
				 / Gdx.graphics.getHeight();
		WorldController.soundOn = game.getPrefs().getInteger("sound-on") == 1;
		WorldController.joy = game.getPrefs().getInteger("controller-type") == 1;
		// In editor mode the World loads no level and builds no touch controls.
		world = new World(game.getPrefs(),true);
		renderer.init(world, width, height,false);
		controller = new WorldController(world, renderer);
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		
	}
	/**
	 * Must run before show, because show calls renderer.init.
	 */
	public void preLoad()
	{
		renderer = new WorldRenderer();
	}
	/**
	 * Writes preferences to storage once the runner starts dying.
	 */
	public void dead()
	{		
		dead = true;
		game.getPrefs().flush();
	}
	private void renderSave(float d)
	{ 
		// themeTime counts up from show(). After 0.8 s the theme starts once (not while paused),
		// and -1 stops the counting.
		if(themeTime>=0)
			themeTime+=d;
		if(themeTime>=0.8f){
			if(!WorldController.paused)
				renderer.playMainTheme();
			themeTime = -1;
		}
		// The dead flag makes this fire only on the first DYING frame rather than on every frame.
		if(!dead && world.runner!=null && world.runner.getState()==Runner.State.DYING)
			this.dead();
		// On DEAD the screen disposes itself and opens the stage screen.
		if(world.runner!=null && world.runner.getState()==Runner.State.DEAD)
		{
			int left = game.getPrefs().getInteger("left");
			if(left>=0)
			{
				this.dispose();
				game.stageScreen();
			}
			else
			{
				this.dispose();
				game.stageScreen();
			}
		}
		else
		{
			if(world.runner!=null && world.getRunner().getState()==Runner.State.WON)
			{
				// On WON the runner's velocity is reset before the won-level screen is shown.
				world.runner.resetVelocity();
				this.dispose();
				game.setScreen(game.wonLevelScreen);
			}
			Gdx.gl.glClearColor(0, 0, 0, 1); 
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// Frames shorter than 12.5 ms (over 80 fps) are advanced as 1/60 s; for example, a 10
			// ms frame moves the world by about 16.7 ms.
			if(1/d > 80) { d = 1f/60f;	}			
			// While paused, the world does not advance but is still drawn.
			if(!WorldController.paused){
				controller.update(d);
			}
			renderer.render();	
		}
	}
	@Override
	public void render(float delta) {
		// Any exception in a frame is reported and the rest of that frame is skipped.
		try{
			renderSave(delta);		
		}catch(Exception ex){ Gdx.app.error("EditorScreen", "Frame failed", ex); }
	}
	@Override
	public void resize(int width, int height) {
		renderer.setSize(width, height);
		this.width = width;
		this.height = height;
	}
	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);	
	}
	public void pause()
	{
		// The shared paused flag means repeated pause calls stop the theme only once per pause.
		if(!WorldController.paused)
		{		
			renderer.stopMainTheme();
			WorldController.paused = true;
		}
	}
	@Override
	public void resume() {
		// Plays the theme at once, whether or not themeTime has reached its delay.
		renderer.playMainTheme();
		WorldController.paused = false;	
	}
	@Override
	public void dispose() { 
		renderer.dispose();
		controller.dispose();
		Gdx.input.setInputProcessor(null);
		Gdx.input.setCatchBackKey(false);  
	}
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) { 
		// Touches are consumed only on Android.
		if(Gdx.app.getType().equals(Application.ApplicationType.Android)) 
		{
			return true;
		}
		return false;
	}
	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {	
		// BACK is left unconsumed on press; the pause happens on its release in keyUp.
		if(keycode==Keys.BACK)
		{
			return false;
		}
		// While paused, keys never reach the controller and false is returned.
		if(!WorldController.paused)
		{
			controller.hasKeyBoard = true;
			// WASD and the arrow keys map to the same movement calls; SHIFT_LEFT or BUTTON_X
			// destroys the block on the left, and SPACE or CENTER the one on the right.
			if(keycode==Keys.SHIFT_LEFT || keycode==Keys.BUTTON_X)
				controller.destroyBlockLeft();
			if(keycode==Keys.SPACE || keycode==Keys.CENTER)
				controller.destroyBlockRight();
			if(keycode == Keys.A)
				controller.leftPressed();
			if(keycode == Keys.D)
				controller.rightPressed();
			if(keycode == Keys.W)
				controller.upPressed();
			if(keycode == Keys.S)
				controller.downPressed();
			if(keycode == Keys.LEFT)
				controller.leftPressed();
			if(keycode == Keys.RIGHT)
				controller.rightPressed();
			if(keycode == Keys.UP)
				controller.upPressed();
			if(keycode == Keys.DOWN)
				controller.downPressed();	
			return true;
		}
		return false;
	}
	@Override
	public boolean keyUp(int keycode) { 
		if(keycode==Keys.BACK)
		{
			this.pause();
			return false;
		}
		// Releases follow the same key mapping as keyDown, so a movement started with either key
		// set also ends with either.
		if(!WorldController.paused)
		{
			controller.hasKeyBoard = true;
			if(keycode == Keys.A)
				controller.leftReleased();
			if(keycode == Keys.D)
				controller.rightReleased();
			if(keycode == Keys.W)
				controller.upReleased();
			if(keycode == Keys.S)
				controller.downReleased();
			if(keycode == Keys.LEFT)
				controller.leftReleased();
			if(keycode == Keys.RIGHT)
				controller.rightReleased();
			if(keycode == Keys.UP)
				controller.upReleased();
			if(keycode == Keys.DOWN)
				controller.downReleased();	
			return true;
		}
		return false;	
	}
	@Override
	public boolean keyTyped(char character) { 
		return false;
	}
	@Override
	public boolean touchDragged(int x, int y, int pointer) {  
		return false;
	}
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) { 	
		if(Gdx.app.getType().equals(Application.ApplicationType.Android)) 
		{ 
			return true;
		}
		return false;
	}
	public boolean touchMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
}
