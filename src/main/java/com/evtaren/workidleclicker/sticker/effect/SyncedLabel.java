/*
 * A label that copies its TypewriterText owner's text field before normal label acting. It calls
 * setText only when the length differs from the text it last copied, so a change that keeps the
 * length does not show.
 */
package com.evtaren.workidleclicker.sticker.effect;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

class SyncedLabel extends Label {
    final TypewriterText owner;
    String lastText = "";

    SyncedLabel(TypewriterText ownerInstance, CharSequence text, LabelStyle style) {
        super(text, style);

        this.owner = ownerInstance;
    }

    @Override
    public void act(float delta) {
        if(owner.text.length() != lastText.length()) {
            setText(owner.text);
            lastText = owner.text;
        }
        super.act(delta);
    }
}
