// Stand-in for gdx-fireapp's GdxFIRApp (Firebase app setup), which no registry here serves:
// forwards to the distribution given to setMockObject.
package pl.mk5.gdx.fireapp;

import pl.mk5.gdx.fireapp.distributions.AppDistribution;

public class GdxFIRApp implements AppDistribution {
    private static final GdxFIRApp INSTANCE = new GdxFIRApp();
    private AppDistribution target;

    public static GdxFIRApp instance() {
        return INSTANCE;
    }

    public void setMockObject(AppDistribution target) {
        this.target = target;
    }

    @Override
    public void configure() {
        if (target != null) target.configure();
    }
}
