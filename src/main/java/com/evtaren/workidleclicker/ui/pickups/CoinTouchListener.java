/*
 * Collects its coin with the pop effect as soon as a pointer enters or presses the coin's image.
 */
package com.evtaren.workidleclicker.ui.pickups;

class CoinTouchListener extends com.badlogic.gdx.scenes.scene2d.InputListener
{
    final Coin coin;

    CoinTouchListener(Coin coin)
    {
        this.coin = coin;
    }

    @Override
    public void enter(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, com.badlogic.gdx.scenes.scene2d.Actor fromActor)
    {
        // Hovering alone collects; no press is needed.
        this.coin.collect(true);
    }

    @Override
    public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button)
    {
        this.coin.collect(true);
        // Returning false leaves the touch unclaimed, so this listener gets no matching touchUp or
        // drag.
        return false;
    }
}
