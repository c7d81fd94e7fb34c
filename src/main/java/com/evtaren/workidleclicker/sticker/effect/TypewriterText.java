/*
 * Types out the source word character by character in a wrapping label as the hub timer's progress
 * rises, with a caret following the last glyph. act eases progress toward the timer, asks the
 * source how many characters that corresponds to, reveals the whole characters through revealChars
 * and passes the fraction to the caret. After any reveal, removeOverflowLines drops lines from the
 * top until the text fits, then repositions the caret. When the word runs out, typing starts again
 * on a new line.
 */
package com.evtaren.workidleclicker.sticker.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Joiner;
import com.evtaren.workidleclicker.gameplay.tools.WordTool;
import com.evtaren.workidleclicker.screen.Caret;

import java.util.Arrays;
import com.badlogic.gdx.utils.Align;

public class TypewriterText extends Effect {
    /**
     * Text shown so far, including inserted line breaks; lines are trimmed from the top when it
     * overflows.
     */
    String text = "";
    float padding = 8;
    private WordTool source;
    private Caret cursor;
    private Label.LabelStyle labelStyle;
    private Label label;
    private float progress;
    /**
     * Index of the next character of the source word to append.
     */
    private int charIndex = 0;
    private boolean pendingRelayout = false;
    /**
     * scaledCharIndex from the previous frame; its integer part counts the characters already
     * revealed.
     */
    private float lastRevealed = 0;
    private float maxHeight = 0;


    public TypewriterText(float width, float height, WordTool source) {
        super(width, height);
        this.source = source;

        cursor = new Caret();
        addActor(cursor);

        labelStyle = new Label.LabelStyle();
        labelStyle.font = GameState.gameAssets.loadFont("fonts/messe_duesseldorf.fnt");

        label = new SyncedLabel(this, text, labelStyle);
        label.setAlignment(Align.topLeft); // top-left
        label.setWrap(true);
        label.setSize(getWidth() - padding * 2, getHeight() - padding * 2);
        label.setPosition(padding, padding);
        addActor(label);

        label.getColor().a = 0f;
        label.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(0.1f));

        // Leaves 10 pixels of slack below the label's height before lines are dropped.
        maxHeight = label.getHeight() - 10;
        positionCursor();

        cursor.setLevel(1f, true);
        cursor.setActive(false);
    }


    private void removeOverflowLines() {
        label.setText(text);
        label.layout();

        // Each pass removes the first line until the wrapped layout fits.
        while (label.getGlyphLayout().height > maxHeight) {
            String[] split = text.split("\n");
            String[] lines = Arrays.copyOfRange(split, 1, split.length);
            text = Joiner.join("\n", lines);

            label.setText(text);
            label.layout();
        }

        positionCursor();
    }


    public void revealChars(int num) {
        for(int i = 0; i < num; i++) {
            // At the end of the word, a newline is added and typing restarts from the word's first
            // character.
            if(charIndex >= source.getWord().length()) {
                text += "\n";
                charIndex = 0;
            }

            char c = source.getWord().charAt(charIndex);
            text += c;
            charIndex++;

            // A '\r' does not count toward num, so one more character is taken to keep the visible
            // count.
            if(c == '\r')
                num++;
        }
        // Layout is deferred to act, so several reveals within one frame trigger a single
        // relayout.
        pendingRelayout = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        progress = MathUtils.lerp(progress, GameState.hub.getTimer().getProgressFraction(), 1/3f);

        // Snaps the local copy to 1 above 0.99 so the last characters get revealed; the field
        // keeps its eased value for isFinished.
        float progress = this.progress > 0.99f ? 1 : this.progress;
        float scaledCharIndex= source.scaledLength(progress);

        int integerPart = (int) scaledCharIndex;

        // The fractional part between characters drives the caret level.
        cursor.setLevel(scaledCharIndex - integerPart, false);

        // Example: lastRevealed 4.7 and scaledCharIndex 6.2 reveal 6 - 4 = 2 characters. If only
        // the fraction grew, the caret is activated and blinks instead.
        if(integerPart > (int) lastRevealed)
            revealChars(integerPart - (int) lastRevealed);
        else if(scaledCharIndex > lastRevealed) {
            cursor.setActive(true);
            cursor.blink();
        }

        lastRevealed = scaledCharIndex;

        if(pendingRelayout) {
            pendingRelayout = false;
            removeOverflowLines();
        }
    }

    @Override
    public boolean isFinished() {
        return 1 - progress < 0.001f;
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        cursor.setColor(color);
        // This is the style object passed to the label's constructor.
        labelStyle.fontColor = color;
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onComplete() {
        label.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.2f, Interpolation.sine));
    }

    public void positionCursor() {
        // Counts glyph runs, not characters; the last run's width and y place the caret after the
        // final line.
        int charCount = label.getGlyphLayout().runs.size;

        Vector2 pos = new Vector2(0, 0);
        // Converts the label's origin to stage space and then into the space of the caret's
        // parent, which is the space setPosition uses.
        label.localToStageCoordinates(pos);
        cursor.getParent().stageToLocalCoordinates(pos); //Position in relation to the _parent_ of the cursor, not in relation to cursor itself

        float glyphOffsetX = 0;
        float glyphOffsetY = 0;

        if (charCount > 0) {
            com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun lastGlyph = label.getGlyphLayout().runs.get(charCount - 1);
            glyphOffsetX = lastGlyph.width;
            glyphOffsetY = lastGlyph.y;
        }

        // Fixed offsets of 10 and 8 pixels nudge the caret beside the last glyph run. Each
        // reposition also flashes and blinks the caret and resets its scale.
        cursor.setPosition(pos.x + glyphOffsetX + 10, pos.y + label.getHeight() - (cursor.getHeight()/2) + glyphOffsetY + 8, Align.center);
        cursor.flashWhite();
        cursor.blink();
        cursor.resetScale();
    }
}
