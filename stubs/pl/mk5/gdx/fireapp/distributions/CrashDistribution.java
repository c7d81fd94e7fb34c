// Stand-in for gdx-fireapp (Firebase through libGDX), which no registry here serves.
package pl.mk5.gdx.fireapp.distributions;

public interface CrashDistribution {
    void initialize();

    void log(String message);

    void recordException(Throwable throwable);

    <T> void setCustomKey(String key, T value);

    void setUserId(String id);
}
