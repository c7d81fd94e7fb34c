/*
 * Listener shared by a position radio button and a size radio button: on a change it calls setMode
 * on the inspector with the EditMode that matches whichever button is checked.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisRadioButton;

class RadioListener extends ChangeListener {
    final Inspector.InspectorWindow holder;
    final Inspector owner;
    final VisRadioButton posButton;
    final Inspector target;
    final VisRadioButton sizeButton;

    RadioListener(Inspector.InspectorWindow holder_, Inspector owner_, VisRadioButton posButton_, Inspector target_, VisRadioButton sizeButton_) {
        holder = holder_;
        owner = owner_;
        posButton = posButton_;
        target = target_;
        sizeButton = sizeButton_;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {

        // The buttons are checked independently; if both were checked, Size would apply because it
        // is set last.
        if (posButton.isChecked()) target.setMode(Inspector.EditMode.Pos);
        if (sizeButton.isChecked()) target.setMode(Inspector.EditMode.Size);
    }
}
