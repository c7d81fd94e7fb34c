package com.evtaren.workidleclicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.evtaren.workidleclicker.desktop.DesktopTimeService;
import com.evtaren.workidleclicker.screen2.GameApp;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import desktop.ads.DesktopAdmob;
import desktop.analytics.DesktopAnalyticsTracker;
import server.GameServerStandIn;

/**
 * Runs the real game on libGDX's headless backend, on the test thread: GL calls are answered by a
 * proxy, and frames are stepped by hand with a fixed delta.
 */
public final class GameHarness {
	/**
	 * This is a fixed delta, so one second of game time is always 60 frames.
	 */
	public static float delta = 1 / 60f;
	public static WorkIdleGame game;
	private static boolean booted;

	private GameHarness() {
	}

	/** The game as the desktop launcher builds it, past the loading screen into the game screen. */
	public static synchronized WorkIdleGame boot() {
		// Later calls return the same game, so all test classes in one JVM share one world.
		if (booted) return game;
		booted = true;
		clearSaves();
		try { // the game's servers are the loopback stand-in, in every test
			// Port 0 lets the system pick a free port; the URL uses the port start() returns.
			String url = "http://127.0.0.1:" + new GameServerStandIn(0).start();
			for (String p : new String[]{"userServer", "codeServer", "probeUrl"}) System.setProperty("workidle." + p, url);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		game = new WorkIdleGame(new DesktopAdmob(), new RewardedAdHelper(null), new DesktopAnalyticsTracker(),
				new DesktopTimeService());
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// With mainLoop empty, the backend never calls create or render itself. That is why
		// game.create() and frame() are called by hand.
		new HeadlessApplication(game, config) {
			@Override
			protected void mainLoop() {
				// frames are stepped by the tests
			}
		};
		// These assignments must come after the HeadlessApplication constructor, which installs
		// its own Gdx.gl, graphics and input.
		GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
				(proxy, method, args) -> answer(method.getName(), args, method.getReturnType()));
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		// This is a fixed portrait size that matches the resize(450, 800) below.
		Gdx.graphics = new MockGraphics() {
			@Override
			public float getDeltaTime() {
				return delta;
			}

			@Override
			public int getWidth() {
				return 450;
			}

			@Override
			public int getHeight() {
				return 800;
			}

			@Override
			public int getBackBufferWidth() {
				return 450;
			}

			@Override
			public int getBackBufferHeight() {
				return 800;
			}
		};
		// The stock mock would drop the processor, and the tests read it back to find AutoClicker.
		Gdx.input = new MockInput() {
			InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		game.create();
		game.resize(450, 800);
		// The loading screen gets up to 60 s to reach GameApp.
		long end = System.currentTimeMillis() + 60000;
		while (!(game.getScreen() instanceof GameApp) && System.currentTimeMillis() < end) {
			frame();
			try {
				// This sleep gives the loader thread time to make progress between frames.
				Thread.sleep(2); // the asset manager loads on its own thread
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		if (!(game.getScreen() instanceof GameApp)) throw new IllegalStateException("game screen not reached");
		frames(5);
		return game;
	}

	/** Each test class starts from no save: the saves are libGDX preferences under user.home. */
	public static void clearSaves() {
		// .prefs is removed with everything under it.
		deleteTree(new java.io.File(System.getProperty("user.home"), ".prefs"));
	}

	private static void deleteTree(java.io.File file) {
		java.io.File[] children = file.listFiles();
		if (children != null) for (java.io.File child : children) deleteTree(child);
		// Children are deleted first because a directory is only removed once empty.
		file.delete();
	}

	private static int nextId = 1;

	private static Object answer(String name, Object[] args, Class<?> type) {
		// Shaders always report compile and link success, so shader creation does not fail. Every
		// other status is 0.
		if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
			int pname = (Integer) args[1];
			((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		}
		// Framebuffers always report complete, so building one does not fail.
		if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
		// IDs start at 1 and rise because 0 means no object in GL; a 0 from glCreateShader counts
		// as a failure.
		if (name.startsWith("glGen") || name.startsWith("glCreate")) return nextId++;
		if (type == String.class) return "";
		if (type == int.class) return 0;
		if (type == boolean.class) return false;
		if (type == float.class) return 0f;
		return null;
	}

	public static void frame() {
		((HeadlessApplication) Gdx.app).executeRunnables();
		game.render();
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	/** Steps frames covering the given seconds of game time. */
	public static void seconds(float s) {
		// At least one frame is always stepped: 1 s gives 60 frames, and 0.001 s gives 1.
		frames(Math.max(1, Math.round(s / delta)));
	}

	/** Fires touch down and up at an actor's centre, as a player's tap reaches it through its stage. */
	public static void tap(Actor actor) {
		Stage stage = actor.getStage();
		com.badlogic.gdx.math.Vector2 p = actor.localToStageCoordinates(
				new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// Stage.touchDown takes screen coordinates, with y pointing down, so the stage point is
		// converted back.
		com.badlogic.gdx.math.Vector2 s = stage.stageToScreenCoordinates(p);
		stage.touchDown((int) s.x, (int) s.y, 0, 0);
		stage.touchUp((int) s.x, (int) s.y, 0, 0);
	}

	/** Every actor of the given type under g, added to out. */
	public static <T extends Actor> com.badlogic.gdx.utils.Array<T> all(Group g, Class<T> type, com.badlogic.gdx.utils.Array<T> out) {
		for (Actor a : g.getChildren()) {
			if (type.isInstance(a)) out.add(type.cast(a));
			if (a instanceof Group) all((Group) a, type, out);
		}
		return out;
	}

	/** The first label under g showing the text, or null. */
	public static com.badlogic.gdx.scenes.scene2d.ui.Label labelWith(Group g, String text) {
		for (com.badlogic.gdx.scenes.scene2d.ui.Label l : all(g, com.badlogic.gdx.scenes.scene2d.ui.Label.class, new com.badlogic.gdx.utils.Array<>()))
			if (l.getText().toString().contains(text)) return l;
		return null;
	}

	/** The first actor of the given type under root, or null. */
	public static <T extends Actor> T find(Group root, Class<T> type) {
		SnapshotArray<Actor> children = root.getChildren();
		for (Actor child : children) {
			// The search is depth-first in child order, so a match found earlier wins over one
			// nested deeper later.
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof Group) {
				T found = find((Group) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}
}
