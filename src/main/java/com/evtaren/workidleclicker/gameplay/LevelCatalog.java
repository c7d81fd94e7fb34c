/*
 * Holds the level themes and the formulas for level cost, reward, attempts and colour. The lazily
 * created singleton builds seven Level themes from tile names, dialogue grids and code snippets. A
 * level number resolves to a theme either by an explicit mapping or by cycling through the
 * appended list. resolveTool picks the Tool for one place in a level. It records each tile it
 * picks in shared fields so that a later place-10 dialogue can reuse those tiles, which makes the
 * call order significant.
 */
package com.evtaren.workidleclicker.gameplay;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.CostCalculator;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay2.PrestigeController;
import com.evtaren.workidleclicker.gameplay.tools.Dialogue;
import com.evtaren.workidleclicker.gameplay.tools.NamedTool;
import com.evtaren.workidleclicker.gameplay.tools.StrongTool;
import com.evtaren.workidleclicker.gameplay.tools.Tool;
import com.evtaren.workidleclicker.gameplay.tools.WordTool;

public class LevelCatalog {
	private static LevelCatalog instance;
	/**
	 * Seven colours, each used for a run of five levels; see colorFor.
	 */
	private static Array<Color> palette = new Array<Color>(new Color[]{
			Color.valueOf("5F94FF"), Color.valueOf("99dd33"), Color.valueOf("9966FF"), Color.valueOf("ee5588"), Color.valueOf("bbbbbb"),
			Color.valueOf("33CC66"), Color.valueOf("ee6644")});
	/**
	 * The last tile resolveTool returned for each slot. These stay null until that slot has been
	 * resolved once and are never cleared, so they can hold picks from an earlier level.
	 */
	private NamedTool topOverride;
	private NamedTool rightOverride;
	private NamedTool centerOverride;
	private NamedTool bottomOverride;
	private NamedTool leftOverride;
	/**
	 * Themes reached by cycling in getLevel; the position in this list decides which block of
	 * level numbers a theme serves.
	 */
	private Array<Level> levels = new Array<Level>();
	/**
	 * Explicit level-number-to-theme mappings, checked before the cycle.
	 */
	private IntMap<Level> levelsByNumber = new IntMap<Level>();

	private LevelCatalog() {
		// This theme is only mapped to level 1 and never appended to levels, so the cycle never
		// returns it.
		Level level = new Level("First game");
		assignToLevels(level, 1);
		level.addTopTiles("tile0");
		level.addRightTiles("tile3");
		level.addCenterTiles("tile2");
		level.addBottomTiles("tile8");
		level.addLeftTiles("tile8");
		level.addDialogues(Patterns.pattern1);
		level.addWords(Snippets.snippet1, Snippets.snippet2, Snippets.snippet3, Snippets.snippet4);

		level = new Level("Real first level");
		addLevel(level);
		level.addTopTiles("tile14");
		level.addRightTiles("tile3");
		level.addCenterTiles("tile6", "tile2");
		level.addBottomTiles("tile7");
		level.addLeftTiles("tile8");
		level.addDialogues(Patterns.pattern1, Patterns.pattern2);
		level.addWords(Snippets.snippet2, Snippets.snippet3, Snippets.snippet4, Snippets.snippet5);

		level = new Level("2");
		addLevel(level);
		level.addTopTiles("tile15");
		level.addRightTiles("tile3");
		level.addCenterTiles("tile6", "tile1");
		level.addBottomTiles("tile8");
		level.addLeftTiles("tile9");
		level.addDialogues(Patterns.pattern2, Patterns.pattern3, Patterns.pattern6);
		level.addWords(Snippets.snippet4, Snippets.snippet5, Snippets.snippet6, Snippets.snippet7);

		level = new Level("3");
		addLevel(level);
		level.addTopTiles("tile4");
		level.addRightTiles("tile3");
		level.addCenterTiles("tile6", "tile1", "tile2");
		level.addBottomTiles("tile8", "tile9");
		level.addLeftTiles("tile7");
		level.addDialogues(Patterns.pattern4, Patterns.pattern2, Patterns.pattern3);
		level.addWords(Snippets.snippet6, Snippets.snippet7, Snippets.snippet8, Snippets.snippet9, Snippets.snippet1, Snippets.snippet2);

		level = new Level("4");
		addLevel(level);
		level.addTopTiles("tile4");
		level.addRightTiles("tile3");
		level.addCenterTiles("tile2", "tile5");
		level.addBottomTiles("tile10", "tile7");
		level.addLeftTiles("tile8", "tile9");
		level.addDialogues(Patterns.pattern4, Patterns.pattern1, Patterns.pattern3);
		level.addWords(Snippets.snippet8, Snippets.snippet9, Snippets.snippet10, Snippets.snippet11, Snippets.snippet3, Snippets.snippet4,
					   Snippets.snippet14);

		level = new Level("5");
		addLevel(level);
		level.addTopTiles("tile0", "tile4");
		level.addRightTiles("tile3");
		level.addCenterTiles("tile1", "tile5", "tile6");
		level.addBottomTiles("tile7", "tile8", "tile9");
		level.addLeftTiles("tile8", "tile9", "tile10");
		level.addDialogues(Patterns.pattern5, Patterns.pattern1, Patterns.pattern3);
		level.addWords(Snippets.snippet10, Snippets.snippet11, Snippets.snippet12, Snippets.snippet13, Snippets.snippet5, Snippets.snippet6);

		level = new Level("6");
		addLevel(level);
		level.addTopTiles("tile14", "tile15");
		level.addRightTiles("tile3");
		level.addCenterTiles("tile1", "tile5", "tile6", "tile2");
		level.addBottomTiles("tile7", "tile8", "tile9", "tile10");
		level.addLeftTiles("tile7", "tile8", "tile9", "tile10");
		level.addDialogues(Patterns.pattern4, Patterns.pattern5, Patterns.pattern4, Patterns.pattern6);
		level.addWords(Snippets.snippet12, Snippets.snippet13, Snippets.snippet15, Snippets.snippet16, Snippets.snippet7, Snippets.snippet8,
					   Snippets.snippet9);
	}

	public static LevelCatalog getInstance() {
		if (instance == null) {
			instance = new LevelCatalog();
		}
		return instance;
	}

	/**
	 * Combines the CostCalculator result for the level's tier with a small additive term of max(0,
	 * level - 2). That term adds 0 for levels 1 and 2 and 3 for level 5.
	 */
	public static Amount levelCost(int level) {
		Amount baseCost = CostCalculator.calculate(GameConstants.prestigeMultiplierBase, GameConstants.prestigeTiers.forLevel(level), level - 1);
		return baseCost.plusInt(Math.max(0, level - 2));
	}

	/**
	 * Takes the level cost, scales it by the place multiplier and rounds up. It then multiplies by
	 * PrestigeController.getOneCounter() and by the current boost multiplier wrapped in an Amount.
	 */
	public static Amount rewardFor(int level, int place, boolean infinite) {
		float multiplier = multiplierFor(level, place, infinite);
		Amount target = PrestigeController.getOneCounter();
		return levelCost(level).times(multiplier).ceil().multiply(target)
				.multiply(new Amount(GameState.hub.getBoosts().getMultiplier()));
	}

	/**
	 * Place 10 gives 5 and any other place gives 1. When infinite is true that value is discarded
	 * and replaced with 8 + (level % 3) * 0.25, so level 4 gives 8.25, level 5 gives 8.5 and level
	 * 6 gives 8.0.
	 */
	public static float multiplierFor(int level, int place, boolean infinite) {
		float total = 0;
		total += place == 10 ? 5 : 1;
		if (infinite) {
			total = 8 + (level % 3) * 0.25f;
		}
		return total;
	}

	/**
	 * Integer division groups levels in fives and wraps around the palette. Levels 1–5 use index
	 * 0, levels 6–10 use index 1, and level 36 gives 35 / 5 = 7, which wraps to index 0.
	 */
	public static Color colorFor(int level) {
		int cycle = (level - 1) / 5;
		return palette.get(cycle%palette.size);
	}

	/**
	 * Boss levels return 1 before any bonus is applied. Otherwise the base is 10, reduced by 5, 4,
	 * 3 or 2 for levels 1 to 4, then reduced by the prestige level bonus, with a floor of 1. Level
	 * 1 with bonus 0 gives 5, level 7 with bonus 3 gives 7, and level 2 with bonus 8 gives max(1,
	 * -2) = 1.
	 */
	public static int attemptsFor(int level) {
		if (isBossLevel(level)) {
			return 1;
		}
		int total = 0;
		switch (level) {
			case 1:
				total = 5;
				break;
			case 2:
				total = 4;
				break;
			case 3:
				total = 3;
				break;
			case 4:
				total = 2;
				break;
		}
		return Math.max(1, 10 - total - GameState.hub.getPrestigeData().getLevelBonus());
	}

	/**
	 * Uses a different base and tier table from levelCost, applies the same place multiplier and
	 * adds neither rounding nor an additive term.
	 */
	public static Amount upgradeCostFor(int level, int place, boolean infinite) {
		float multiplier = multiplierFor(level, place, infinite);
		return CostCalculator.calculate(GameConstants.prestigeBaseCost, GameConstants.workerLevelTiers.forLevel(level),
										level - 1).times(multiplier);
	}

	/**
	 * True for every multiple of five, including 0 and negative multiples, because only the
	 * remainder is checked.
	 */
	public static boolean isBossLevel(int i) {
		return i % 5 == 0;
	}

	public Level addLevel(Level e) {
		levels.add(e);
		return e;
	}

	/**
	 * IntMap.put replaces any earlier mapping, so the last theme assigned to a number wins.
	 */
	public Level assignToLevels(Level value, int... levels) {
		for (int i = 0; i < levels.length; i++) {
			levelsByNumber.put(levels[i], value);
		}
		return value;
	}

	/**
	 * Boss levels return the strong tool for every place. Level creates a strongTool at
	 * construction, so this branch applies unless that public field was set to null. Places 1, 3,
	 * 5, 7 and 9 map to the top, bottom, right, center and left tiles in that order, and each pick
	 * is recorded. Place 10 builds a dialogue, and every other place gets a random word.
	 */
	public Tool resolveTool(int number, int place, Level level, Tool tool) {
		if (isBossLevel(number) && level.getStrongTool() != null) {
			return level.getStrongTool();
		}
		switch (place) {
			case 1:
				return topOverride = level.getTopTile();
			case 3:
				return bottomOverride = level.getBottomTile();
			case 5:
				return rightOverride = level.getRightTile();
			case 7:
				return centerOverride = level.getCenterTile();
			case 9:
				return leftOverride = level.getLeftTile();
			case 10:
				// Dialogue reuses the tiles picked at the earlier places
				Dialogue dialogue = level.getDialogue();
				// The dialogue is one of the level's own instances, so these setters overwrite its
				// texts each time it is chosen. Any slot never resolved falls back to a fresh
				// random tile from this level.
				dialogue.setTitle((topOverride != null ? topOverride : level.getTopTile()).getName());
				dialogue.setFooter((bottomOverride != null ? bottomOverride : level.getBottomTile()).getName());
				dialogue.setSubtitle((rightOverride != null ? rightOverride : level.getRightTile()).getName());
				dialogue.setNote((centerOverride != null ? centerOverride : level.getCenterTile()).getName());
				dialogue.setCaption((leftOverride != null ? leftOverride : level.getLeftTile()).getName());
				return dialogue;
			default:
				return level.getWord();
		}
	}

	public Level getTier(int number) {
		return getLevel(number);
	}

	/**
	 * The cast needs the tier to be a Level; any other CostTier subtype throws ClassCastException.
	 */
	public Tool createBattle(int number, int place, Costs.CostTier level, Tool tool) {
		return resolveTool(number, place, (Level) level, tool);
	}

	/**
	 * Returns true only for multiples of five.
	 */
	public boolean isLevelUnlocked(int number) {
		return isBossLevel(number);
	}

	/**
	 * An explicit mapping wins. Otherwise numbers are grouped in blocks of fifteen that cycle
	 * through levels. With six appended themes, numbers 2–15 use position 0, 16–30 use position 1,
	 * and 91–105 give 90 / 15 = 6, which wraps to position 0. The division is already integer
	 * division before MathUtils.floor.
	 */
	public Level getLevel(int number) {
		Level level;
		if (levelsByNumber.containsKey(number)) {
			level = levelsByNumber.get(number);
		} else {
			int pos = MathUtils.floor((number - 1) / 15);
			level = levels.get(pos%levels.size);
		}
		return level;
	}

	/**
	 * One theme: tile names grouped by side, dialogue grids and code snippets, each picked at
	 * random when a level is played.
	 */
	public static class Level extends Costs.CostTier {
		private Array<WordTool> words = new Array<WordTool>();
		/**
		 * Every tile from every side, used as the fallback pool when a side's list is empty.
		 */
		private Array<NamedTool> allTiles = new Array<NamedTool>();
		private Array<NamedTool> topTiles = new Array<NamedTool>();
		private Array<NamedTool> rightTiles = new Array<NamedTool>();
		private Array<NamedTool> bottomTiles = new Array<NamedTool>();
		private Array<NamedTool> leftTiles = new Array<NamedTool>();
		private Array<NamedTool> centerTiles = new Array<NamedTool>();
		private Array<Dialogue> dialogues = new Array<Dialogue>();
		public StrongTool strongTool = new StrongTool();
		private String title;

		/**
		 * Only stores the title. All tile, word and dialogue lists start empty and are filled by
		 * the add methods.
		 */
		public Level(String s) {
			this.title = s;
		}

		public Level addWords(WordTool... words) {
			for (int i = 0; i < words.length; i++) {
				this.words.add(words[i]);
			}
			return this;
		}

		/**
		 * Each name becomes a new NamedTool, so the same name added on two sides gives two
		 * distinct objects, both placed in allTiles.
		 */
		public Level addTopTiles(String... t) {
			for (int i = 0; i < t.length; i++) {
				NamedTool tile = new NamedTool(t[i]);
				topTiles.add(tile);
				allTiles.add(tile);
			}
			return this;
		}

		/**
		 * Each grid becomes its own Dialogue. Passing the same grid twice, as the sixth theme does
		 * with pattern4, adds two entries and doubles that grid's chance of being picked.
		 */
		public Level addDialogues(int[][]... arrays) {
			for (int i = 0; i < arrays.length; i++) {
				dialogues.add(new Dialogue(arrays[i]));
			}
			return this;
		}

		public StrongTool getStrongTool() {
			return strongTool;
		}

		public Level addRightTiles(String... t) {
			for (int i = 0; i < t.length; i++) {
				NamedTool tile = new NamedTool(t[i]);
				rightTiles.add(tile);
				allTiles.add(tile);
			}
			return this;
		}

		/**
		 * libGDX Array.random returns null when the array is empty, so an empty side falls back to
		 * a random tile from all sides. That in turn is null only if the theme has no tiles at
		 * all.
		 */
		public NamedTool getTopTile() {
			NamedTool tool = topTiles.random();
			if (tool == null) {
				tool = getAnyTile();
			}
			return tool;
		}

		public Level addLeftTiles(String... t) {
			for (int i = 0; i < t.length; i++) {
				NamedTool tile = new NamedTool(t[i]);
				leftTiles.add(tile);
				allTiles.add(tile);
			}
			return this;
		}

		public NamedTool getRightTile() {
			NamedTool tool = rightTiles.random();
			if (tool == null) {
				tool = getAnyTile();
			}
			return tool;
		}

		public Level addBottomTiles(String... t) {
			for (int i = 0; i < t.length; i++) {
				NamedTool tile = new NamedTool(t[i]);
				bottomTiles.add(tile);
				allTiles.add(tile);
			}
			return this;
		}

		public NamedTool getLeftTile() {
			NamedTool tool = leftTiles.random();
			if (tool == null) {
				tool = getAnyTile();
			}
			return tool;
		}

		public Level addCenterTiles(String... t) {
			for (int i = 0; i < t.length; i++) {
				NamedTool tile = new NamedTool(t[i]);
				centerTiles.add(tile);
				allTiles.add(tile);
			}
			return this;
		}

		public NamedTool getBottomTile() {
			NamedTool tool = bottomTiles.random();
			if (tool == null) {
				tool = getAnyTile();
			}
			return tool;
		}

		public NamedTool getAnyTile() {
			return allTiles.random();
		}

		public NamedTool getCenterTile() {
			NamedTool tool = centerTiles.random();
			if (tool == null) {
				tool = getAnyTile();
			}
			return tool;
		}

		/**
		 * Null if no words were added.
		 */
		public WordTool getWord() {
			return words.random();
		}

		/**
		 * Null if no dialogues were added, and resolveTool would then fail when it sets the
		 * dialogue's texts.
		 */
		public Dialogue getDialogue() {
			return dialogues.random();
		}
	}

	/**
	 * Shared WordTool instances; the same object is referenced by several themes.
	 */
	public static class Snippets {
		public static WordTool snippet1 = new WordTool("x += (targetX - x) / speed;\ny += (targetY - y) / speed;");
		public static WordTool snippet2 = new WordTool("if (distance < circle1.radius + circle2.radius) {\n    // collision!\n}");
		public static WordTool snippet3 = new WordTool("var x = this.x - this.targetX,\n    y = this.y - this.targetY,\n    radians = Math.atan2(y, x);");
		public static WordTool snippet4 = new WordTool(
				"public void update(float delta) {\n}\npublic void draw(SpriteBatch batch) {\n   batch.draw(tile, x , y);\n}");
		public static WordTool snippet5 = new WordTool("var x = x2 - x1,\n    y = y2 - y1,\n    distance = Math.sqrt(x*x + y*y);");
		public static WordTool snippet6 = new WordTool(
				"public void update(float delta) {\n    if(isUpKeyPressed && !isJumping) {\n        isJumping = true;\n        velocty.y += 10;\n    }\n}");
		public static WordTool snippet7 = new WordTool(
				"public void update(float delta) {\n    if(health <= 0) {\n        onDeath();\n    }\n}");
		public static WordTool snippet8 = new WordTool("setX(getX() + velocity.x * delta);\nsetY(getY() + velocity.y * delta);");
		public static WordTool snippet9 = new WordTool(
				"cameraFollow(float delta, Camera camera, Target target) {\n    camera.x += (camera.x - target.x) * delta;\n    camera.y += (camera.y - target.y) * delta;\n}");
		public static WordTool snippet10 = new WordTool(
				"public float lerp (float fromValue, float toValue, float progress) {\n   return fromValue + (toValue - fromValue) * progress;\n}");
		public static WordTool snippet11 = new WordTool(
				"public void shakeScreen(Camera camera) {\n    camera.x += MathUtils.random(-5, 5);\n    camera.y += MathUtils.random(-5, 5);\n}");
		public static WordTool snippet12 = new WordTool(
				"if (rect1.x < rect2.x + rect2.width &&\n   rect1.x + rect1.width > rect2.x &&\n   rect1.y < rect2.y + rect2.height &&\n   rect1.height + rect1.y > rect2.y) {\n    // collision!\n}");
		public static WordTool snippet13 = new WordTool(
				"public boolean checkHighscore(int score) {\n    if(score > highscore) {\n        highscore = score;\n        return true;\n    }\n    return false;\n}");
		public static WordTool snippet14 = new WordTool(
				"public void checkCodes(String code) {\n    if(code == \"DebugGems\") {\n        giveGems();\n    }\n}");
		public static WordTool snippet15 = new WordTool(
				"var tx = targetX - x,\n    ty = targetY - y,\n    dist = Math.sqrt(tx * tx + ty * ty);\n  \nvelX = (tx / dist) * thrust;\nvelY = (ty / dist) * thrust;\n");
		public static WordTool snippet16 = new WordTool(
				"velocity.z += gravity * delta;\nattitude = attitude + velocity.z * delta;\n\nif(attitude <= 0) {\n    velocity.z = -velocity.z * restitution;\n    if(attitude < 0 && Math.abs(velocity.z)> 30) {\n        onBounce();\n    }\n    // Friction\n    velocity.x *= friction;\n    velocity.y *= friction;\n}\n// Clamp attitude\nattitude = Math.max(attitude, 0);");
	}

	/**
	 * Grids passed to Dialogue. Each has four rows, and pattern5 is ten columns wide while the
	 * others are six.
	 */
	private static class Patterns {
		private static int[][] pattern1 = new int[][]{
				{0, 0, 0, 0, 0, 0},
				{0, 0, 0, 0, 0, 0},
				{0, 1, 0, 5, 2, 0},
				{0, 3, 3, 3, 4, 0}
		};
		private static int[][] pattern2 = new int[][]{
				{0, 0, 0, 0, 0, 0},
				{0, 0, 0, 0, 2, 0},
				{0, 1, 0, 4, 5, 0},
				{0, 3, 5, 5, 5, 0}
		};
		private static int[][] pattern3 = new int[][]{
				{0, 0, 0, 0, 0, 0},
				{5, 0, 5, 0, 2, 0},
				{3, 1, 3, 0, 4, 0},
				{3, 3, 3, 3, 3, 0}
		};
		private static int[][] pattern4 = new int[][]{
				{4, 4, 4, 4, 4, 4},
				{3, 0, 0, 0, 0, 3},
				{3, 0, 0, 1, 0, 3},
				{3, 3, 3, 3, 3, 3}
		};
		private static int[][] pattern5 = new int[][]{
				{3, 3, 3, 3, 3, 3, 3, 3, 3, 3},
				{3, 3, 3, 3, 0, 0, 0, 0, 3, 3},
				{3, 3, 3, 3, 1, 0, 5, 2, 3, 3},
				{3, 3, 3, 3, 3, 3, 3, 3, 3, 3}
		};
		private static int[][] pattern6 = new int[][]{
				{0, 0, 0, 0, 0, 0},
				{1, 0, 0, 0, 0, 2},
				{3, 3, 0, 0, 3, 3},
				{3, 3, 0, 0, 3, 3}
		};
	}
}
