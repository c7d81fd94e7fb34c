// Stand-in for gdx-fireapp's GdxFIRCrash (Firebase Crashlytics), which no registry here serves:
// forwards to the distribution given to setMockObject.
package pl.mk5.gdx.fireapp;

import pl.mk5.gdx.fireapp.distributions.CrashDistribution;

public class GdxFIRCrash implements CrashDistribution {
    private static final GdxFIRCrash INSTANCE = new GdxFIRCrash();
    private CrashDistribution target;

    public static GdxFIRCrash instance() {
        return INSTANCE;
    }

    public void setMockObject(CrashDistribution target) {
        this.target = target;
    }

    @Override
    public void initialize() {
        if (target != null) target.initialize();
    }

    @Override
    public void log(String message) {
        if (target != null) target.log(message);
    }

    @Override
    public void recordException(Throwable throwable) {
        if (target != null) target.recordException(throwable);
    }

    @Override
    public <T> void setCustomKey(String key, T value) {
        if (target != null) target.setCustomKey(key, value);
    }

    @Override
    public void setUserId(String id) {
        if (target != null) target.setUserId(id);
    }
}
