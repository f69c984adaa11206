/*
 * Maps codes to Language values, reads the saved language and applies a chosen language to
 * contexts.
 */
package com.sylarix.trainapp.common

import android.content.Context
import android.content.res.Configuration
import com.sylarix.trainapp.App
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.CodeSelectSingleton

/**
 * An unknown or empty code falls back to EN; for example, "de" gives EN.
 */
fun String.toLanguage(): Language {
    return Language.entries.firstOrNull { it.code == this } ?: Language.EN
}

fun String.serverCodeToLanguage(): Language {
    return Language.entries.firstOrNull { it.serverCode == this } ?: Language.EN
}

/**
 * Without a saved value, the system locale's language is used. A Taiwan system locale gives "zh"
 * and therefore ZH.
 */
fun getCurrLang(context: Context): Language {
    return TrainDataStore.getStringData("LANGUAGE", context.resources.configuration.locale.language).toLanguage()
}

fun setLocale(context: Context, language: Language) {
    // Cached code selections are cleared before the language is saved, so they can be loaded again
    // in the new language.
    CodeSelectSingleton.codeSelects.clear()
    TrainDataStore.putSyncData("LANGUAGE", language.code);
    changeLanguage(context, language)
    // Both the given context and the application context are updated, so resources read through
    // either one use the new locale.
    changeLanguage(App.context, language)
}

private fun changeLanguage(context: Context, language: Language) {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(language.locale)
    context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    context.createConfigurationContext(configuration)
}
