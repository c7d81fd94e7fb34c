/*
 * Builds scene2d squash-and-stretch, pop, wobble and shake animations for actors, and holds the
 * Easings table of curve singletons they use. timedAction and scaleAction are the building blocks,
 * creating X-scale and Y-scale actions. bounceAction runs an X track and a delayed Y track in
 * parallel, and the pulse, spring and scaleBounce methods wrap it or its sibling. Methods taking
 * an Actor add the action to it at once; methods returning an Action leave attaching it to the
 * caller.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evtaren.workidleclicker.effects.scene.actions.PulseAction;
import com.evtaren.workidleclicker.actions.ScaleXAction;
import com.evtaren.workidleclicker.actions.ScaleYAction;

public class Tweens {

    public static float pulse(Actor actor, float size, float spring, float scale) {
        return pulse(actor, size, spring, scale, 1);
    }

    public static float pulse(Actor actor,float size, float spring, float scale, float speed) {
        actor.addAction(bounceAction(size, spring, scale, speed));
        // Returns the X track length, 0.65 × speed; the Y track ends 0.05 s later because of its
        // fixed delay.
        return 0.05f*speed+speed*0.6f;
    }

    public static float pulseFor(Actor actor) {
        // The actor's current scale becomes the rest value, so it bounces around whatever size it
        // already has.
        return pulseFor(actor, actor.getScaleX(), actor.getScaleY());
    }

    public static float pulseFor(Actor actor, float size, float spring) {
        // With scale 1 and speed 1, each axis overshoots to 1.2 × its rest value in 0.05 s and
        // settles over 0.6 s.
        return pulse(actor, size, spring,1);
    }

    /**
     * Shoves the actor's X by offset from baseX and lets it settle back; the duration is split as
     * 5% expo in and 60% elastic settle.
     */
    public static Action pulseAction(float offset, float duration, float baseX) {
        // With duration 1, as pulseTo passes, the push takes 0.05 s and the settle 0.6 s.
        return Actions.sequence(
                PulseAction.obtain(offset+baseX, 0.05f*duration, Easings.EXPO_OUT),
                PulseAction.obtain(baseX, duration*0.6f, Easings.ELASTIC_OUT));
    }

    public static Action bounceAction(float x, float y, float scale, float speed) {
        // Worked example with x = y = 1, scale = 1, speed = 1: strength is 0.2, so each axis goes
        // to 1.2 in 0.05 s, then back to 1 over 0.6 s.
        float strength = scale*0.2f;
        // The Y track's 0.05 s delay is fixed and does not scale with speed.
        float inTime = speed*0.05f;
        float outTime = speed*0.6f;
        //X and Y overshoot and settle back, Y starts slightly later
        return Actions.parallel(
                Actions.sequence(
                        timedAction(x*strength+x, inTime, Easings.QUAD_INOUT),
                        timedAction(x, outTime, Easings.ELASTIC_OUT)),
                Actions.sequence(
                        Actions.delay(0.05f),
                        scaleAction(strength*y+y, inTime, Easings.QUAD_INOUT),
                        scaleAction(y, outTime, Easings.ELASTIC_OUT))
        );
    }

    /**
     * scaleBounce, the Action-returning pulse and springAction are aliases that only forward their
     * arguments.
     */
    public static Action scaleBounce(float x, float y, float duration, float scale) {
        return scaleBounceAction(x, y, duration, scale);
    }

    public static Action pulse(float x, float y, float scale, float speed) {
        return bounceAction(x, y, scale, speed);
    }

    public static Action springAction(float x, float y, float scale, float speed) {
        return bounceAction(x, y, scale, speed);
    }

    /**
     * Tilts the actor a few degrees each way and back to upright.
     */
    public static void wobble(Actor actor) {
        // rotateTo sets absolute angles, so any rotation the actor had is dropped; the wobble
        // lasts 0.35 s in total.
        actor.addAction(Actions.sequence(
                Actions.rotateTo(8, 0.1f, Interpolation.sine),
                Actions.rotateTo(-8, 0.15f, Interpolation.sine),
                Actions.rotateTo(0, 0.1f, Interpolation.sine)));
    }

    public static Action scaleBounceAction(float x, float y, float duration, float scale) {
        // Both legs take 0.6 × duration, so the whole bounce lasts 1.2 × duration. With x = y =
        // scale = 1, the actor grows to 1.15 and returns to 1.
        float time = duration*0.6f;
        return Actions.sequence(
                Actions.scaleTo(x*1.15f*scale, 1.15f*y*scale, time, Interpolation.sine),
                Actions.scaleTo(x, y, time, Interpolation.sine));
    }

    /**
     * Both axes head to scale 1 over 0.4 × scale seconds. By default Y uses the elastic curve and
     * X the back curve; inOut swaps them.
     */
    public static Action popAction(boolean inOut, float scale) {
        Interpolation intrA = Easings.ELASTIC_OUT;
        Interpolation intrB = Easings.BACK_OUT;
        if(inOut){
            intrA = Easings.BACK_OUT;
            intrB = Easings.ELASTIC_OUT;
        }
        return Actions.parallel(
                scaleAction(1,0.4f*scale,intrA),
                timedAction(1,0.4f*scale,intrB)
        );
    }

    /**
     * Counterpart of popAction that shrinks both axes to 0, with the same timing and curve swap.
     */
    public static Action swingAction(boolean inOut, float scale) {
        Interpolation intrA = Easings.ELASTIC_OUT;
        Interpolation intrB = Easings.BACK_OUT;
        if(inOut){
            intrA = Easings.BACK_OUT;
            intrB = Easings.ELASTIC_OUT;
        }
        return Actions.parallel(
                scaleAction(0,0.4f*scale,intrA),
                timedAction(0,0.4f*scale,intrB)
        );
    }


    public static void shake(Actor actor) {
        // Each getRotation() is read while the sequence is built, so the actor swings between −r
        // and r, where r is its starting rotation. At r = 0 every target is 0 and the actor stays
        // still. The shake lasts 0.5 s in total.
        actor.addAction(Actions.sequence(
                        Actions.rotateTo(-actor.getRotation(), 0.1f, Interpolation.sine),
                        Actions.rotateTo(actor.getRotation(), 0.1f, Interpolation.sine),
                        Actions.rotateTo(-actor.getRotation(), 0.1f, Interpolation.sine),
                        Actions.rotateTo(actor.getRotation(), 0.2f, Interpolation.sine)
                )
        );
    }

    public static void pulseTo(Actor actor, float offset, float baseX) {
        actor.addAction(pulseAction(offset, 1, baseX));
    }
    public static void popIn(Actor a, boolean inOut) {
        popIn(a,inOut,1);
    }
    public static void popIn(Actor a, boolean inOut, float scale) {
        // Scale is zeroed first because popAction's targets are absolute; an actor already at
        // scale 1 would not visibly pop.
        a.setScale(0, 0);
        a.addAction(popAction(inOut, scale));
    }

    /**
     * Despite its name, this animates X scale, using an action obtained from libGDX's pool through
     * Actions.action.
     */
    public static ScaleXAction timedAction(float destination, float time, Interpolation interpolation){
        ScaleXAction resultAction = Actions.action(ScaleXAction.class);
        resultAction.setEndScaleX(destination);
        resultAction.setDuration(time);
        resultAction.setInterpolation(interpolation);
        return resultAction;
    }

    /**
     * Y-scale counterpart of timedAction.
     */
    public static ScaleYAction scaleAction(float destination, float time, Interpolation interpolation){
        ScaleYAction resultAction = Actions.action(ScaleYAction.class);
        resultAction.setEndScaleY(destination);
        resultAction.setDuration(time);
        resultAction.setInterpolation(interpolation);
        return resultAction;
    }


    /**
     * Stateless shared curve instances. BOUNCE_IN and EXPO_INOUT_COMPOSITE look up other entries
     * only inside apply, so the declaration order here does not affect initialisation.
     */
    public static class Easings {
        public static final Interpolation SINE_IN = new SineIn();
        public static final Interpolation SINE_OUT = new SineOut();
        public static final Interpolation SINE_INOUT = new SineInOut();
        public static final Interpolation QUAD_IN = new QuadIn();
        public static final Interpolation QUAD_OUT = new QuadOut();
        public static final Interpolation QUAD_INOUT = new QuadInOut();
        public static final Interpolation CUBIC_IN = new CubicIn();
        public static final Interpolation CUBIC_OUT = new CubicOut();
        public static final Interpolation CUBIC_INOUT = new CubicInOut();
        public static final Interpolation QUARTIC_IN = new Pow4In();
        public static final Interpolation QUARTIC_OUT = new Pow4Out();
        public static final Interpolation QUARTIC_INOUT = new Pow4InOut();
        public static final Interpolation QUINTIC_IN = new Pow5In();
        public static final Interpolation QUINTIC_OUT = new Pow5Out();
        public static final Interpolation QUINTIC_INOUT = new QuinticInOut();
        public static final Interpolation EXPO_IN = new ExpoIn();
        public static final Interpolation EXPO_OUT = new ExpoOut();
        public static final Interpolation EXPO_INOUT = new ExpoInOut();
        public static final Interpolation CIRCLE_IN = new CircleIn();
        public static final Interpolation CIRCLE_OUT = new CircleOut();
        public static final Interpolation CIRCLE_INOUT = new CircleInOut();
        public static final Interpolation BACK_IN = new BackIn();
        public static final Interpolation BACK_OUT = new BackOut();
        public static final Interpolation BACK_INOUT = new BackInOut();
        public static final Interpolation ELASTIC_IN = new ElasticIn();
        public static final Interpolation ELASTIC_OUT = new ElasticOut();
        public static final Interpolation ELASTIC_INOUT = new ElasticInOut();
        public static final Interpolation BOUNCE_IN = new BounceIn();
        public static final Interpolation BOUNCE_OUT = new BounceOut();
        public static final Interpolation EXPO_INOUT_COMPOSITE = new ExpoInOutComposite();
        /**
         * These lower-case names point at the same instances as the constants above.
         */
        public static final Interpolation sineIn = SINE_IN, sineOut = SINE_OUT, sineInOut = SINE_INOUT, quadIn = QUAD_IN, quadOut = QUAD_OUT;
        public static final Interpolation cubicOut = CUBIC_OUT, expoOut = EXPO_OUT, backOut = BACK_OUT, bounceOut = BOUNCE_OUT;
    }
}
