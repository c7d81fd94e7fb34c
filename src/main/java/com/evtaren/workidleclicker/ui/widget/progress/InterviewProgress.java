package com.evtaren.workidleclicker.ui.widget.progress;

import com.badlogic.gdx.f.a.k;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.r;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.math.u;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.GameState;

/**
 * Progress bar that steps an image through the interview-start frames followed by the timer
 * frames.
 */
public class InterviewProgress extends ProgressBar {
    private Image image;
    private com.badlogic.gdx.utils.a_2<r.a_2> frames = new com.badlogic.gdx.utils.a_2<r.a_2>();

    public InterviewProgress(float width, float height, Color color) {
        super(width, height, color);
        frames.a(GameState.soundManager.getRegions("atlases/other.atlas", "FX_interviewStart"));
        frames.a(GameState.soundManager.getRegions("atlases/other.atlas", "FX_timer"));

        image = new Image(frames.get(0));
        image.setColor(color);
        // This starting spot is replaced on the first act(), which re-centres the image 40 units
        // above the middle.
        image.setPosition(getWidth()/2, 80, 4); // bottom
        image.setTouchable(k.disabled);
        addActor(image);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Picks the frame for the current progress, e.g. 21 frames at 0.25 gives frame 5.
        s frame = frames.get(u.g(progress * (frames.b -1)));
        ((com.badlogic.gdx.f.a.b.r)image.getDrawable()).a(frame);
        image.setSize(frame.b(), frame.a());
        image.setPosition(getWidth()/2, getHeight()/2 + 40, 1);
    }
}
