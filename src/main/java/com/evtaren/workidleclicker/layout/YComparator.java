/*
 * Orders actors by vertical centre, highest first; signum turns a small gap such as 0.4, which an
 * int cast would drop to 0, into 1.
 */
package com.evtaren.workidleclicker.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;
import com.badlogic.gdx.utils.Align;

class YComparator implements Comparator<Actor>
{
    final GameScreen owner;

    YComparator(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Actor o1, Actor o2) {
        return (int) Math.signum(o2.getY(Align.center)- o1.getY(Align.center));
    }
}
