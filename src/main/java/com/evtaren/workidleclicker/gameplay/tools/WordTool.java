/*
 * A Tool that carries a word whose length can be multiplied by a scale.
 */
package com.evtaren.workidleclicker.gameplay.tools;

public class WordTool extends Tool {
    private String word;

    public WordTool (String word) {
        this.word = word;
    }

    /**
     * For example, the word "hello" at scale 1.5 gives 7.5; a null word makes this throw
     * NullPointerException.
     */
    public float scaledLength (float scale) {
        return (float) this.word.length() * scale;
    }

    public String getWord () {
        return this.word;
    }

}
