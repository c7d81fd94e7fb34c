/*
 * Plays a looping interview animation in the centre of a dark background. After restart, it plays
 * the failed animation from time 0 instead. refresh flashes a randomly chosen and randomly
 * mirrored "FX_bossHit" image at full alpha, which then fades out. While the flash shows, act sets
 * the interview image's alpha to the opposite of the flash's, so the two swap. setColor tints both
 * images but leaves their alpha alone, since the code above controls alpha.
 */
package com.evtaren.workidleclicker.sticker.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameState;

public class InterviewEffect extends Effect {
    private boolean failed;
    private Image interviewImage;
    private Image bossHitImage;
    private Animation<TextureAtlas.AtlasRegion> interviewAnim;
    private Animation<TextureAtlas.AtlasRegion> failedAnim;
    private TextureRegion currentFrame;
    private float time;
    private Image background;


    public InterviewEffect(float width, float height) {
        super(width, height);
        failed = false;

        background = new Image(GameState.assets.getWhitePixel());
        background.setSize(width, height);
        background.setColor(Color.valueOf("292929"));
        addActor(background);

        interviewAnim = new Animation<>(0.5f, GameState.assets.findRegions("atlases/other.atlas", "FX_interviewAnim"));
        interviewAnim.setPlayMode(Animation.PlayMode.LOOP);
        // No play mode is set, so libGDX's default NORMAL mode stops on the last failed frame.
        failedAnim = new Animation<>(0.3f, GameState.assets.findRegions("atlases/other.atlas", "FX_failedAnim"));

        interviewImage = new Image(interviewAnim.getKeyFrame(0));
        interviewImage.setOrigin(Align.center);
        interviewImage.setPosition(getWidth() / 2f, getHeight() / 2f - 10, Align.center);
        addActor(interviewImage);

        bossHitImage = new Image(((TextureRegion)GameState.assets.findRegions("atlases/other.atlas", "FX_bossHit").random()));
        bossHitImage.setPosition(getWidth() / 2f, getHeight() / 2f - 10, Align.center);
        bossHitImage.setOrigin(Align.center);
        // The flash starts hidden until the first refresh.
        bossHitImage.getColor().a = 0;
        addActor(bossHitImage);
    }


    private void setFrame(TextureRegion frame) {
        // Reference check: the drawable and size change only when the keyframe changes.
        if(this.currentFrame == frame) return;

        this.currentFrame = frame;
        ((TextureRegionDrawable)interviewImage.getDrawable()).setRegion(this.currentFrame);
        interviewImage.setSize(frame.getRegionWidth(), frame.getRegionHeight());
        interviewImage.clearActions();
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        // Shared by both animations; restart puts it back to 0 so the failed sequence starts from
        // its first frame.
        time += delta;
        if(failed) {
            setFrame(failedAnim.getKeyFrame(time));
        }else {
            setFrame(interviewAnim.getKeyFrame(time));
        }

        // For example, a flash alpha of 1 hides the interview image completely, and as the flash
        // fades to 0 the interview image returns to full alpha.
        interviewImage.getColor().a = 1 - bossHitImage.getColor().a;
    }


    @Override
    public void restart() {
        // Only sets failed to true.
        failed = true;
        time = 0;
    }


    @Override
    public void setColor(Color color) {
        super.setColor(color);
        // Alpha is carried over because act and refresh drive it.
        interviewImage.setColor(color.r, color.g, color.b, interviewImage.getColor().a);
        bossHitImage.setColor(color.r, color.g, color.b, bossHitImage.getColor().a);
    }


    @Override
    public void refresh() {
        ((TextureRegionDrawable)bossHitImage.getDrawable())
            .setRegion((TextureRegion)GameState.assets.findRegions("atlases/other.atlas", "FX_bossHit").random());

        // Random signs mirror the flash on either axis or both.
        bossHitImage.setScale(MathUtils.randomSign() * 1, MathUtils.randomSign() * 1);
        // Clearing lets a quick second refresh restart the flash, instead of an older fade running
        // alongside it.
        bossHitImage.clearActions();
        bossHitImage.getColor().a = 1;

        // The flash stays fully visible for 0.1 s and then fades over 0.05 s.
        bossHitImage.addAction(Actions.sequence(
            Actions.delay(0.1f),
            Actions.fadeOut(0.05f, Interpolation.sine)
        ));
    }
}
