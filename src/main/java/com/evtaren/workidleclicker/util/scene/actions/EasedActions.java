/*
 * Returns BugActions.moveY built from the same end Y, duration and interpolation, unchanged.
 */
package com.evtaren.workidleclicker.util.scene.actions;

import com.badlogic.gdx.math.Interpolation;
import com.evtaren.workidleclicker.actions.BugActions;
import com.evtaren.workidleclicker.actions.MoveYAction;

public class EasedActions {

    public static MoveYAction moveY(float endY, float duration, Interpolation interpolation) {
        return BugActions.moveY(endY, duration, interpolation);
    }
}
