/*
 * Keeps a one-time "already advertised" flag per feature on disk. Marking a feature creates a
 * directory named after the enum constant inside the app's files/features folder, and the feature
 * counts as advertised while that path exists.
 */
package com.ixnolor.android.data.content;

import com.ixnolor.android.MainApplication;

import java.io.File;

import timber.log.Timber;

public class FeatureAdvertisements {

    public enum Feature2 {
        DARK_MODE;
    }

    /**
     * This is resolved once, when the class loads, so MainApplication must already have its
     * instance and context by the time this class is first touched.
     */
    private static final String featuresDir = MainApplication.getInstance().getApplicationContext().getFilesDir() + File.separator + "features";

    public static boolean isAdvertised(Feature2 feature) {
        return markerFile(feature).exists();
    }

    public static void markAdvertised(Feature2 feature) {
        try {
            File file = markerFile(feature);
            boolean mkdirs = file.mkdirs();
            if (!mkdirs) {
                Timber.e("FeatureAdvertisement - mkdirs() failed. Could not mark feature " + feature.toString() + " as advertised.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static File markerFile(Feature2 feature) {
        return new File(featuresDir + File.separator + feature.toString());
    }

}
