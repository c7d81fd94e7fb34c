// Stand-in for gdx-fireapp (Firebase through libGDX), which no registry here serves.
package pl.mk5.gdx.fireapp.distributions;

public interface AppDistribution {
    void configure();
}
