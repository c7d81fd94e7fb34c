/*
 * Runs a tutorial as an ordered list of steps, driven by repeated update calls. Each step moves
 * from ready to started to finished, and analytics are logged at start and end under the step's
 * zero-based index. The seen flag is saved under the tutorial name plus "Tut". Subclasses supply
 * the availability, blocking and satisfaction checks and set up shared UI in onStepSelected.
 */
package com.evtaren.workidleclicker.tutorial;

import java.util.HashMap;
import java.util.Iterator;

import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.effects.Analytics;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

public abstract class TutorialBase {
    public boolean active = false;
    public boolean seen = false;
    private Array<TutorialStep> steps = new Array<TutorialStep>();

    private TutorialStep currentStep;
    public String name;

    public TutorialBase(String name){
        this.name = name;
        seen = SaveManager.getInstance().getSaveData().getBoolean(name + "Tut", false);
    }

    /**
     * Returns the first step that has neither started nor finished, or null when none is left.
     */
    private TutorialStep nextStep () {
        Iterator<TutorialStep> it = steps.iterator();
        while (it.hasNext()) {
            TutorialStep step = it.next();
            if (!step.finished && !step.started) {
                return step;
            }
        }

        return null;
    }

    public TutorialBase addStep (TutorialStep step){
        this.steps.add(step);
        return this;
    }

    public void logStepEnd(TutorialBase tutorialBase, int step){
        HashMap eventValues = new HashMap();
        // For example, name singleHandScreen with step 0 logs tutorial_singleHandScreen_step0_end.
        GdxFIRAnalytics.instance().logEvent("tutorial_" + tutorialBase.name + "_step" + step + "_end", eventValues);
        Analytics.track("Tutorial:" + tutorialBase.name + ":Step" + step + ":End");
    }

    /**
     * Saves seen under the same key the constructor reads, so the next construction starts with
     * seen true. onShow runs only when showNow is set.
     */
    public void complete (boolean showNow) {
        seen = true;
        SaveManager.getInstance().getSaveData().setBoolean(this.name + "Tut", seen);
        if (showNow) {
            onShow();
        }
    }


    public void activate () {
        active = true;
        this.currentStep = nextStep();
        onStepSelected();    }

    public boolean isAvailable () {
        return true;
    }

    public boolean isBlocking (){
        return false;
    }

    public abstract boolean isSatisfied ();

    /**
     * Makes one transition per call. An unstarted step starts once isReady holds. A started step
     * finishes if it is instant or hidden; otherwise it gets onSkip. Because start and finish
     * never happen in the same call, an instant step finishes one update after it starts.
     */
    public void update () {
        if (currentStep == null) {
            return;
        }

        if (!currentStep.started) {
            if (currentStep.isReady()){
                currentStep.start();
                logStepStart(this, steps.indexOf(currentStep, true));
            }
        } else if (!currentStep.finished) {
            if (currentStep.isInstant() || currentStep.hidden) {
                currentStep.finish();
                logStepEnd(this, steps.indexOf(currentStep, true));
            } else {
                currentStep.onSkip();
            }
        }

        // After a finish, the next step is chosen in this same call but only starts on the
        // following call.
        if (currentStep.finished) {
            currentStep = nextStep();
        }
    }

    public void logStepStart (TutorialBase tutorialBase, int step) {
        HashMap eventValues = new HashMap();
        GdxFIRAnalytics.instance().logEvent("tutorial_" + tutorialBase.name + "_step" + step + "_start", eventValues);
        Analytics.track("Tutorial:" + tutorialBase.name + ":Step" + step + ":Start");
    }


    public void onStepSelected(){

    }

    /**
     * A seen tutorial that was never activated counts as done, because currentStep stays null
     * until activate.
     */
    public boolean isDone() {
        return (active || seen) && currentStep == null;
    }

    public void onShow() {

    }
}
