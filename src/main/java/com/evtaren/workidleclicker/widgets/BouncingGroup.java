/*
 * Holds actors in three child layer groups drawn in index order. Each frame it sorts every layer
 * so higher actors come first, and bounces coins, spinners, reward buttons and pickups off the
 * group's own edges. Actors must be added through the indexed methods, because the plain addActor
 * throws. Sorting and bouncing run before super.act, ahead of the children's own updates.
 */
package com.evtaren.workidleclicker.widgets;

import java.util.Comparator;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.effects.actors.PhysicsActor;
import com.evtaren.workidleclicker.ui.pickups.Pickup;
import com.evtaren.workidleclicker.ui.pickups.Coin;
import com.evtaren.workidleclicker.ui.pickups.RewardButton;

public class BouncingGroup extends Group {

	private Comparator<Actor> depthComparator;
	private Array<Group> layers;

	public BouncingGroup() {
		depthComparator = new DepthComparator(this);
		layers = new Array<Group>();

		// childrenOnly lets touches reach the layers' children while the group itself never takes
		// them.
		setTouchable(Touchable.childrenOnly);

		// Layers go in through super.addActor because the overridden single-argument addActor
		// throws; layer 0 draws first, so higher indexes draw on top.
		for(int i = 0; i < 3; i++) {
			Group group = new Group();
			super.addActor(group);
			layers.add(group);
		}
	}

	private void bounceChildren(Group group) {
		for(Actor actor : group.getChildren()) {
			// Only these four types are bounced, and they are cast to PhysicsActor to reach their
			// velocity; any other actor is left alone.
			if (actor instanceof Coin || actor instanceof Spinner || actor instanceof RewardButton || actor instanceof Pickup) {
				PhysicsActor gift = (PhysicsActor) actor;
				// check x bounds
				if (actor.getX(Align.left) <= 0 && gift.getVelocity().x < 0 || actor.getX(Align.right) >= getWidth() && gift.getVelocity().x > 0) {
					// A component flips only when the actor is at or past an edge and still
					// heading outward, so an actor that stays beyond the edge for several frames
					// is not flipped back and forth.
					gift.getVelocity().x *= -1;
					// Each bounce gives a Spinner slower than 400 an extra 400 of speed; e.g. 150
					// becomes 550, while 450 is left as is.
					if(actor instanceof Spinner && ((Spinner) actor).speed < 400) {
						((Spinner) actor).speed += 400;
					}
				}
				// check y bounds
				if (actor.getY(Align.bottom) <= 0 && gift.getVelocity().y < 0 || actor.getY(Align.top) >= getHeight() && gift.getVelocity().y > 0) {
					gift.getVelocity().y *= -1;
					if(actor instanceof Spinner && ((Spinner) actor).speed < 400) {
						((Spinner) actor).speed += 400;
					}
				}
			}
		}
	}

	/**
	 * An index outside 0 to 2 throws, since only three layers exist.
	 */
	public Group getLayer(int index) {
		return layers.get(index);
	}

	public void addToLayer(Actor actor, int index) {
		getLayer(index).addActor(actor);
	}

	/**
	 * Same as addToLayer; the index argument keeps it apart from the blocked single-argument
	 * addActor.
	 */
	public void addActor(Actor actor, int index) {
		addToLayer(actor, index);
	}

	@Override public void act(float delta) {
		for(Group layer : layers) {
			// Higher actors sort first, so lower ones draw later and appear in front.
			layer.getChildren().sort(depthComparator);
			bounceChildren(layer);
		}
		super.act(delta);
	}

	@Override public void addActor(Actor actor) {
		throw new RuntimeException("Unsupported action!");
	}

	public void clearSparks() {
		for(Group layer : layers) {
			// Walks backwards so removing a Coin does not shift the indexes still to be visited.
			for (int i = layer.getChildren().size - 1; i >= 0; i--) {
				Actor actor = layer.getChildren().get(i);
				if (actor instanceof Coin) {
					actor.remove();
				}
			}
		}
	}

}
