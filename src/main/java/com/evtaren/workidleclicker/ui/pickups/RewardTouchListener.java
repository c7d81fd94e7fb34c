/*
 * Collects its reward button with sound and pop when a pointer enters or presses the image.
 */
package com.evtaren.workidleclicker.ui.pickups;

class RewardTouchListener extends com.badlogic.gdx.scenes.scene2d.InputListener
{
    final RewardButton reward;

    RewardTouchListener(RewardButton reward)
    {
        this.reward = reward;
    }

    @Override
    public void enter(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, com.badlogic.gdx.scenes.scene2d.Actor fromActor)
    {
        // Hovering alone is enough to collect.
        this.reward.collect(true);
    }

    @Override
    public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button)
    {
        this.reward.collect(true);
        // Returning false leaves the touch unclaimed, so no touchUp or drag follows to this
        // listener.
        return false;
    }
}
