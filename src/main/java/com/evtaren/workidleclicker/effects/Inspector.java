/*
 * Debug tool for a scene2d stage that is installed as an input processor. The toggle key creates
 * or removes an InspectorWindow, clicks pick an actor under the pointer, and keys move or resize
 * the picked actor one unit per step. Selection goes through setSelected, which records the
 * actor's position and size at pick time so the window can show each change against that baseline.
 * Repeated clicks on the same spot walk down through overlapping actors by remembering hash codes
 * of those already picked. Holding a key repeats the nudge through a timer task until a key is
 * released.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Timer;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisRadioButton;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.kotcrab.vis.ui.widget.VisWindow;

/**
 * Input processor for inspecting the actors of a stage.
 *
 * The toggle key shows or hides the inspector window. Clicking selects an actor under the pointer.
 *
 * WASD and the arrow keys move or resize the selected actor, depending on the edit mode.
 */
public class Inspector extends InputAdapter {

	/**
	 * Pos makes nudges shift the selected actor's x and y; Size makes them change its width and
	 * height instead.
	 */
	public enum EditMode {
		Pos, Size
	}

	/**
	 * Shows name, class, position and size of the target, with a parent selector, mode radio
	 * buttons and a debug toggle; the position and size deltas come from the baseline kept by the
	 * owning Inspector.
	 */
	class InspectorWindow extends VisWindow {
		Actor target;

		private VisLabel
			name = new VisLabel("-"),
			classLabel = new VisLabel("-"),
			positionLabel = new VisLabel("-"),
			sizeLabel = new VisLabel("-");

		/**
		 * Its state is carried over to each new target in setTarget.
		 */
		VisCheckBox debugCheckBox = new VisCheckBox("Debug", false);

		private VisTextButton selectParentButton = new VisTextButton("Select Parent");

		private Inspector owner;

		public InspectorWindow(final Inspector owner) {
			super("Inspector of " + owner.getStage().getClass().getSimpleName());

			this.owner = owner;

			setResizable(true);
			setKeepWithinParent(false);
			setKeepWithinStage(false);

			defaults().align(Align.left);

			selectParentButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Actor parent = target == null ? null : target.getParent();

					// Climbs one level; a parent lying inside this window is refused so the
					// inspector cannot select its own widgets, and the parent's hash joins the
					// selection path so the next click at that spot skips it.
					if (parent != null && !isDescendant(InspectorWindow.this, parent)) {
						owner.setSelected(target.getParent());
						owner.selectionPath.add(owner.selected.hashCode());
					}
				}
			});

			debugCheckBox.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					if (target != null) {
						target.setDebug(debugCheckBox.isChecked());
					}
				}
			});

			VisRadioButton
				posMode = new VisRadioButton("Position"),
				sizeMode = new VisRadioButton("Size");

			// One listener serves both radio buttons by mapping the source actor to its mode.
			ChangeListener modeChangeListener = new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor srcActor) {
					if (srcActor == posMode) {
						owner.setMode(EditMode.Pos);
					} else if (srcActor == sizeMode) {
						owner.setMode(EditMode.Size);
					}
				}
			};

			posMode.addListener(modeChangeListener);
			sizeMode.addListener(modeChangeListener);

			// The button group makes the two radio buttons exclusive; the switch below checks the
			// button matching the owner's current mode.
			new ButtonGroup<>().add(posMode, sizeMode);

			switch (owner.getMode()) {
				case Pos:
					posMode.setChecked(true);
					break;
				case Size:
					sizeMode.setChecked(true);
					break;
				default:
					break;
			}

			// Two-column table with captions on the left and values on the right; empty cells fill
			// out rows that hold a single widget.
			add("Name: ");
			add(name).row();

			add("Class: ");
			add(classLabel).row();

			add(selectParentButton);
			add().row();

			row();

			add(posMode);
			add(sizeMode).row();

			add("Pos: ");
			add(positionLabel).row();

			add("Size: ");
			add(sizeLabel).row();

			add(debugCheckBox);
			add().row();

			// Sizes the window to fit the rows just added.
			pack();
		}

		public void setTarget(final Actor target) {
			// A null target is ignored, so after deselection the window keeps showing the last
			// target.
			if (target == null) return;

			this.target = target;

			name.setText(target.getName());
			classLabel.setText(target.getClass().getCanonicalName());

			// Debug is only switched on here; setSelected already switched it off on the previous
			// selection.
			if (debugCheckBox.isChecked()) {
				target.setDebug(debugCheckBox.isChecked());
			}

			refresh();

			pack();
		}

		public void refresh() {
			if (target == null) {
				return;
			}

			// Deltas are measured from the position captured at selection, e.g. selected at x 100
			// and nudged right three times shows "103.0 (+3.0)"; negative deltas carry their own
			// minus sign and zero gets no sign.
			float dx = target.getX() - owner.getSelectedX();
			float dy = target.getY() - owner.getSelectedY();

			String dxSign = dx > 0 ? "+" : "", dySign = dy > 0 ? "+" : "";
			positionLabel.setText(target.getX() + " (" + dxSign + dx + ")" + ", " + target.getY() + " (" + dySign + dy + ")");

			float dw = target.getWidth() - owner.getSelectedSize().x;
			float dh = target.getHeight() - owner.getSelectedSize().y;

			String wSign = dw > 0 ? "+" : "", hSign = dh > 0 ? "+" : "";
			sizeLabel.setText(target.getWidth() + " (" + wSign + dw + ")" + ", " + target.getHeight() + " (" + hSign + dh + ")");
		}
	}

	private boolean inspecting = false;
	private InspectorWindow window;

	private EditMode mode;
	private int toggleKeycode;

	private Stage stage;

	private Actor selected;

	/**
	 * Baseline captured by setSelected, read by the window to show how far the actor has moved or
	 * resized.
	 */
	private float selectedX = 0, selectedY = 0;
	private Vector2 selectedSize = new Vector2(0, 0);

	/**
	 * Key last passed to nudgeSelected, replayed by repeatTask while the key is held.
	 */
	int lastKeycode = -1;

	/** Repeats the task of nudging the actor at predefined
	 * intervals if a key is held down. */
	private final Timer.Task repeatTask = new Timer.Task() {
		@Override
		public void run() {
			nudgeSelected(lastKeycode);
		}
	};

	/**
	 * Hash codes of actors already picked at the current click spot, skipped by hitSkipping.
	 */
	private IntArray selectionPath = new IntArray();
	/**
	 * Stage coordinates of the last click, used to tell a repeat click from a new spot.
	 */
	private Vector2 lastPosition = new Vector2();

	public Inspector(Stage stage, int toggleKeycode) {
		this.stage = stage;
		this.toggleKeycode = toggleKeycode;

		// Edit mode starts as Pos.
		setMode(EditMode.Pos);
	}

	/**
	 * True only when descendant lies strictly below ancestor, found by walking up its parents; an
	 * actor is not its own descendant, and null on either side gives false.
	 */
	private boolean isDescendant(Actor ancestor, Actor descendant) {
		if (ancestor == null || descendant == null) return false;

		for (Actor d = descendant; d.getParent() != null; d = d.getParent()) {
			if (d.getParent() == ancestor) return true;
		}

		return false;
	}

	/**
	 * The window is rebuilt on each opening and pinned by its top-left corner to the stage's
	 * top-left; closing drops it and clears the selection.
	 */
	private void toggleInspector() {
		inspecting = !inspecting;

		if (inspecting) {
			window = new InspectorWindow(this);
			window.setPosition(0, stage.getHeight(), Align.topLeft);

			stage.addActor(window);
		} else {
			window.remove();
			window = null;

			setSelected((Actor) null);
		}
	}

	public void setSelected(final Actor selected) {
		// Debug drawing is turned off on the old selection before switching.
		if (this.selected != null) {
			this.selected.setDebug(false);
		}

		this.selected = selected;

		// Position and size are recorded only for a non-null actor, so deselecting leaves the old
		// baseline in place.
		if (selected != null) {
			this.selectedX = selected.getX();
			this.selectedY = selected.getY();
			this.selectedSize.set(selected.getWidth(), selected.getHeight());
		}

		if (window != null)
			window.setTarget(selected);
	}

	public void setMode(EditMode mode) {
		this.mode = mode;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Any key release stops the repeating nudge.
		repeatTask.cancel();
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == toggleKeycode) {
			toggleInspector();
		}

		// Every key press nudges, and keys with no mapping only refresh the window; after the
		// first step the task repeats after 0.3 s and then every 0.03 s until cancelled.
		if (inspecting && selected != null) {
			nudgeSelected(keycode);

			// The pending run is cancelled first so the task is not already scheduled when it is
			// scheduled again.
			repeatTask.cancel();
			Timer.schedule(repeatTask, .3f, .03f, -1);
		}

		// Returns false so other input processors still receive the key.
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (!inspecting) return false;

		Vector2
			coords = new Vector2(screenX, screenY);

		stage.screenToStageCoordinates(coords);

		// A click more than 1 unit from the previous one starts a fresh path, so the topmost actor
		// is picked again.
		if (!coords.epsilonEquals(lastPosition, 1.0f))
			selectionPath.clear();

		lastPosition.set(coords);

		Actor hit = stage.hit(coords.x, coords.y, false);

		// Do not allow the inspector to modify itself
		if (isDescendant(window, hit))
			return false;

		Actor
			selector = hitSkipping(stage.getRoot(), selectionPath, coords.x, coords.y, false);

		// When every actor at the spot has been skipped, the path is cleared so the next click
		// starts again from the top.
		if (selector != null) {
			selectionPath.add(selector.hashCode());
			setSelected(selector);
		}
		else
			selectionPath.clear();

		// Consumes the click while inspecting.
		return true;
	}

	/**
	 * Topmost actor under the stage point whose hash is not in skip, so repeated clicks on one spot
	 * step down through overlapping actors. Children are tried before their group, last child first;
	 * with touchable false, touchability is ignored.
	 */
	private static Actor hitSkipping(Group group, IntArray skip, float x, float y, boolean touchable) {
		Vector2 local = new Vector2();
		// Walks children from last to first, since later children are drawn on top.
		for (int i = group.getChildren().size - 1; i >= 0; i--) {
			Actor child = group.getChildren().get(i);
			if (!child.isVisible()) continue;
			if (child instanceof Group) {
				Actor inner = hitSkipping((Group) child, skip, x, y, touchable);
				if (inner != null) return inner;
			}
			// Converts the stage point into the child's local space; a hit needs 0 <= x < width
			// and 0 <= y < height, e.g. a 20x20 child at stage (10, 10) clicked at (25, 15) gives
			// local (15, 5), a hit.
			child.stageToLocalCoordinates(local.set(x, y));
			if ((!touchable || child.isTouchable()) && local.x >= 0 && local.x < child.getWidth() && local.y >= 0
				&& local.y < child.getHeight() && !skip.contains(child.hashCode()))
				return child;
		}
		return null;
	}

	public void selectActor(Group actor) {
		setSelected(actor);
	}

	public void nudgeSelected(int keycode) {
		Vector2 world = new Vector2(0, 0);
		lastKeycode = keycode;

		// WASD and the arrow keys map to the same unit steps; any other key leaves the step at
		// zero.
		switch (keycode) {
			case Input.Keys.A:
				world.x = -1;
				break;
			case Input.Keys.D:
				world.x = 1;
				break;
			case Input.Keys.W:
				world.y = 1;
				break;
			case Input.Keys.S:
				world.y = -1;
				break;

			case Input.Keys.UP:
				world.y = 1;
				break;
			case Input.Keys.DOWN:
				world.y = -1;
				break;
			case Input.Keys.RIGHT:
				world.x = 1;
				break;
			case Input.Keys.LEFT:
				world.x = -1;
				break;
		}

		// In Size mode D or RIGHT widens by 1 and W or UP grows height by 1; in Pos mode the same
		// keys move right or up.
		switch (mode) {
			case Size:
				selected.setWidth(selected.getWidth() + world.x);
				selected.setHeight(selected.getHeight() + world.y);
				break;
			case Pos:
				selected.setX(selected.getX() + world.x);
				selected.setY(selected.getY() + world.y);
				break;
		}

		if (window != null)
			window.refresh();
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	public EditMode getMode() {
		return mode;
	}

	public Stage getStage() {
		return stage;
	}

	public float getSelectedX() {
		return selectedX;
	}

	public float getSelectedY() {
		return selectedY;
	}

	public Vector2 getSelectedSize() {
		return selectedSize;
	}
}
