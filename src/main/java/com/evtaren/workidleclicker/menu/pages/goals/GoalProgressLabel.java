/*
 * Label that reads the goal's value every frame and rewrites "value/target" only when the value
 * changes.
 */
package com.evtaren.workidleclicker.menu.pages.goals;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;

class GoalProgressLabel extends Label {
    final GoalCard card;
    private Number lastValue;

    GoalProgressLabel(GoalCard card, CharSequence caption, Label.LabelStyle style) {
        super(caption, style);
        this.card = card;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        Number currentValue = card.goal.getValue();
        // lastValue starts null, so the first frame always sets the text; an Integer 3 with target
        // 10 gives "3/10", while Amount values use NumberFormatter.
        if (currentValue.equals(lastValue)) {
            return;
        }
        if (currentValue instanceof Amount) {
            setText(NumberFormatter.format((Amount) currentValue) + "/" + NumberFormatter.format(((Amount) card.goal.getTarget())));
        } else {
            setText(currentValue + "/" + card.goal.getTarget());
        }
        lastValue = currentValue;
    }
}
