// Stand-in for gdx-fireapp's GdxFIRAnalytics (Firebase Analytics), which no registry here serves:
// a singleton that forwards every call to the distribution given to setMockObject, and drops the
// call when none was given.
package pl.mk5.gdx.fireapp;

import java.util.Map;

import pl.mk5.gdx.fireapp.distributions.AnalyticsDistribution;

public class GdxFIRAnalytics implements AnalyticsDistribution {
    private static final GdxFIRAnalytics INSTANCE = new GdxFIRAnalytics();
    private AnalyticsDistribution target;

    public static GdxFIRAnalytics instance() {
        return INSTANCE;
    }

    public void setMockObject(AnalyticsDistribution target) {
        this.target = target;
    }

    @Override
    public void logEvent(String name, Map<String, String> params) {
        if (target != null) target.logEvent(name, params);
    }

    @Override
    public void setScreen(String name, Class<?> screenClass) {
        if (target != null) target.setScreen(name, screenClass);
    }

    @Override
    public void setUserId(String id) {
        if (target != null) target.setUserId(id);
    }

    @Override
    public void setUserProperty(String name, String value) {
        if (target != null) target.setUserProperty(name, value);
    }
}
