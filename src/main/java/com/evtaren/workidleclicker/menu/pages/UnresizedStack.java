package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/**
 * Stack whose layout keeps each child's own size and position (pages are packed and slide in and
 * out with actions), while its preferred size still comes from the children.
 */
public class UnresizedStack extends Stack {
    @Override
    public void layout() {
        for (Actor child : getChildren()) {
            if (child instanceof Layout) {
                ((Layout) child).validate();
            }
        }
    }
}
