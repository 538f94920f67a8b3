package app.common;

/**
 * A lazily created singleton returning fixed default values.
 */
public class DefaultValues {

    public static DefaultValues instance;

    /**
     * Get the singleton instance of DefaultValues class.
     *
     * @return The instance of DefaultValues class.
     */
    public static DefaultValues getInstance() {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance. Later calls skip the lock entirely.
        if (instance == null) {
            synchronized (DefaultValues.class) {
                if (instance == null) {
                    instance = new DefaultValues();
                }
            }
        }
        return instance;
    }

    /**
     * @return An empty string.
     */
    public String getDefaultString() {
        return "";
    }

    /**
     * @return Always 0.
     */
    public double getDefaultAmount() {
        return 0;
    }

    /**
     * @return Always 0.
     */
    public double getDefaultRatio() {
        return 0;
    }

}
