/*
 * Stores the chosen language code in the "language" preferences and returns a context whose
 * configuration uses that locale; the activities here pass it to attachBaseContext.
 * onAttach(context) reapplies the saved code, defaulting to "en".
 */
package com.oblalix.mobileApp.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the chosen language in preferences and gives contexts that use it.
 */
public class LanguageHelper {

    private static final String SELECTED_LANGUAGE = "selected_language";

    public static Context onAttach(Context context) {
        return onAttach(context, getLanguage(context));
    }

    public static Context onAttach(Context context, String language) {
        // Saves the code on every call, even when it is unchanged; apply writes in the background.
        context.getSharedPreferences("language", Context.MODE_PRIVATE).edit()
                .putString(SELECTED_LANGUAGE, language).apply();
        Locale locale = new Locale(language);
        // Also sets the JVM default locale, which affects formatting across the whole process, not
        // just this context.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The given context is not changed; only the returned one carries the locale.
        return context.createConfigurationContext(configuration);
    }

    public static String getLanguage(Context context) {
        return context.getSharedPreferences("language", Context.MODE_PRIVATE)
                .getString(SELECTED_LANGUAGE, "en");
    }
}
