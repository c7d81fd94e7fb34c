/*
 * Collects its pickup with sound, pop and floating label when a pointer enters or presses the
 * image.
 */
package com.evtaren.workidleclicker.ui.pickups;

class PickupTouchListener extends com.badlogic.gdx.scenes.scene2d.InputListener
{
    final Pickup pickup;

    PickupTouchListener(Pickup pickup)
    {
        this.pickup = pickup;
    }

    @Override
    public void enter(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, com.badlogic.gdx.scenes.scene2d.Actor fromActor)
    {
        // Hovering alone is enough to collect.
        this.pickup.collect(true);
    }

    @Override
    public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button)
    {
        this.pickup.collect(true);
        // Returning false leaves the touch unclaimed, so no touchUp or drag follows to this
        // listener.
        return false;
    }
}
