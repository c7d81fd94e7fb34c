/*
 * Listener for the inspector window's debug checkbox: on each change it copies the checkbox state
 * onto the window's current target through setDebug, and does nothing while no target is selected.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class DebugToggleListener extends ChangeListener {


    final Inspector.InspectorWindow holder;
    final Inspector owner;


    DebugToggleListener(Inspector.InspectorWindow holder_, Inspector owner_) {
        holder = holder_;
        owner = owner_;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        if (holder.target != null) holder.target.setDebug(holder.debugCheckBox.isChecked());
    }
}
