package com.evtaren.workidleclicker.ui.pickups;

/**
 * Collects the pickup when the pointer touches it or passes over it.
 */
class PickupTouchListener extends com.badlogic.gdx.f.a.h
{
    final Pickup pickup;

    PickupTouchListener(Pickup pickup)
    {
        this.pickup = pickup;
    }

    @Override
    public void enter(com.badlogic.gdx.f.a.f_2 event, float x, float y, int pointer, com.badlogic.gdx.f.a.b_2 fromActor)
    {
        this.pickup.collect(true);
    }

    @Override
    public boolean touchDown(com.badlogic.gdx.f.a.f_2 event, float x, float y, int pointer, int button)
    {
        this.pickup.collect(true);
        // Returning false lets the touch pass on to actors below.
        return false;
    }
}
