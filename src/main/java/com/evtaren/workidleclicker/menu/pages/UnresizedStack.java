package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/**
 * Stack whose layout keeps each child's own size (pages are packed) and puts it back at the
 * origin, as a Stack does (a page that slid out is in place when it opens again), while its
 * preferred size still comes from the children.
 */
public class UnresizedStack extends Stack {
    @Override
    public void layout() {
        // Unlike Stack.layout, children are not given this stack's size; only their position is
        // reset.
        for (Actor child : getChildren()) {
            child.setPosition(0, 0);
            if (child instanceof Layout) {
                ((Layout) child).validate();
            }
        }
    }
}
