/*
 * Level progress that maps each level to an Amount via getItem; getNextItem asks for level+1, and
 * getName joins prefix and suffix with a space.
 */
package com.evtaren.workidleclicker.leveled;

import com.evtaren.workidleclicker.numbers.Amount;

public abstract class LeveledItem<T extends LeveledItem> extends LevelProgress<T> {

    public LeveledItem(String prefix, String suffix) {
        super(prefix, suffix);
    }

    public abstract Amount getItem(int level);

    public String getName() {
        return prefix + " " + suffix;
    }

    public Amount getNextItem() {
        return getItem(level+1);
    }
}
