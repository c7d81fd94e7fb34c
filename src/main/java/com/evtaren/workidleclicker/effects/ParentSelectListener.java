/*
 * Listener that moves the inspector's selection up one level by passing the window target's parent
 * to selectActor on the given Inspector.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ParentSelectListener extends ChangeListener {

    final Inspector.InspectorWindow holder;
    final Inspector owner;
    final Inspector target;

    ParentSelectListener(Inspector.InspectorWindow holder_, Inspector owner_, Inspector target_) {
        holder = holder_;
        owner = owner_;
        target = target_;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Does nothing when nothing is selected or when the target has no parent.
        if (holder.target != null && holder.target.getParent() != null) {
            target.selectActor(holder.target.getParent());
        }
    }

}
