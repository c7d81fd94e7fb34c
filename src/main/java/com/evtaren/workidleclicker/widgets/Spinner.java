/*
 * Spinning top built on PhysicsActor: accelerate adds spin, and act decays it, rotates the bottom,
 * middle and full images by it, swaps in the full image above 35, and below 3 eases the rotation
 * to near a whole turn. While spinning is set, act publishes the normalised speed to a profile
 * value picked by variant; burst turns spin into launch velocity, and bounces cost spin.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.effects.actors.PhysicsActor;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Profile;

public class Spinner extends PhysicsActor {

    float speed = 0;
    boolean spinning = false;
    private Image bottomImage;
    private Image middleImage;
    private Image fullImage;
    private Image topImage;
    private int variant;

    public Spinner(int variant){
        this.variant = variant;

        // Variant 1 picks the first image set; any other value picks the set with the 2 suffix.
        if(variant == 1) bottomImage = new Image(Assets.getRegion("OBJECT_spinnerBottom"));
        else bottomImage = new Image(Assets.getRegion("OBJECT_spinnerBottom2"));
        bottomImage.setOrigin(Align.center);
        bottomImage.setY(-7);
        addActor(bottomImage);

        if(variant == 1) middleImage = new Image(Assets.getRegion("OBJECT_spinnerMiddle"));
        else middleImage = new Image(Assets.getRegion("OBJECT_spinnerMiddle2"));
        middleImage.setOrigin(Align.center);
        addActor(middleImage);

        if(variant == 1) fullImage = new Image(Assets.getRegion("OBJECT_spinnerFull"));
        else fullImage = new Image(Assets.getRegion("OBJECT_spinnerFull2"));
        fullImage.setOrigin(Align.center);
        fullImage.setPosition(middleImage.getWidth()/2, middleImage.getHeight()/2, Align.center);
        fullImage.getColor().a = 0;
        addActor(fullImage);

        setBounds(0, 0, middleImage.getPrefWidth(), middleImage.getPrefHeight());
        setOrigin(Align.center);

        if(variant == 1) topImage = new Image(Assets.getRegion("OBJECT_spinnerTop"));
        else topImage = new Image(Assets.getRegion("OBJECT_spinnerTop2"));
        topImage.setOrigin(Align.center);
        topImage.setPosition(middleImage.getX(Align.center), middleImage.getY(Align.center), Align.center);
        addActor(topImage);

        addListener(new ClickTargetListener(this));

        setFriction(0.9f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Decay of 40 percent of speed per second: at 60 fps a speed of 40 drops to about 39.73 in
        // one frame.
        speed -= delta * (speed / 2) * 0.8f;
        speed = Math.max(0, speed);

        // speed is degrees per act call, so the visual rate follows the frame rate.
        middleImage.rotateBy(speed);
        fullImage.rotateBy(speed);
        bottomImage.rotateBy(speed);

        if(speed > 35){
            middleImage.getColor().a = 0;
            fullImage.getColor().a = 1;
        }else{
            middleImage.getColor().a = 1;
            fullImage.getColor().a = 0;
        }

        // once nearly stopped, keep turning slowly until the rotation is back to a full turn
        if(speed < 3){
            if(MathUtils.round(middleImage.getRotation()%360) > 5){
                // Rotation 300 gives min(3, 60/20) = 3; rotation 350 gives 0.5, slowing as it
                // nears the turn.
                this.speed = Math.min(3, (360-middleImage.getRotation()%360) /20f);
            }else{
                this.speed = 0;
            }
        }


        if(spinning){
            if(variant == 1) {
                // Normalised to 0..1: speed 17.5 stores 0.5, and anything above 35 stores 1.
                Profile.spinnerSpeed().set(MathUtils.clamp(speed / 35f, 0, 1), false);
            }else{
                Profile.secondSpinnerSpeed().set(MathUtils.clamp(speed / 35f, 0, 1), false);
            }

        }

        fullImage.setY(middleImage.getHeight()/2 + height, Align.center);
        topImage.setY(middleImage.getHeight()/2 + height, Align.center);
        middleImage.setY(height);


    }

    public void burst(float power){

        // Magnitude is speed times 13 and the direction is power read as degrees: speed 10 with
        // power 90 gives (0, 130), and zero spin gives zero velocity.
        Vector2 impulse = new Vector2((speed) * 13, 0);
        impulse.setAngleDeg(power);
        velocity.set(impulse, 0);
    }

    public void accelerate(float amount){

        this.speed += amount * 10;
    }

    @Override
    public void onBounce() {
        super.onBounce();
        // Each bounce keeps 90 percent of the spin.
        if(speed > 0)
        this.speed = Math.max(0, speed * 0.9f);
    }
}
