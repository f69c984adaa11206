/*
 * Lists the supported languages. Each one holds an app code, a server code, a description, a
 * display name and a Locale.
 */
package com.sylarix.trainapp.common

import java.util.Locale
import java.util.Objects

/**
 * The constructor arguments are plain parameters, copied into the read-only properties below.
 */
enum class Language(code: String, serverCode: String, desc: String, display: String, locale: Locale) {
    ZH("zh", "zh-CN", "简体中文", "简体中文", Objects.requireNonNull(Locale.SIMPLIFIED_CHINESE, "SIMPLIFIED_CHINESE must not be null")),
    TW("tw", "zh-TW", "繁体中文", "繁體中文", Objects.requireNonNull(Locale.TRADITIONAL_CHINESE, "TRADITIONAL_CHINESE must not be null")),
    EN("en", "en-US", "英文", "English", Objects.requireNonNull(Locale.US, "US must not be null")),
    JA("ja", "ja-JP", "日语", "日本語", Objects.requireNonNull(Locale.JAPAN, "JAPAN must not be null")),
    /**
     * No Locale constant is used here, so the locale is built from the bare language tag.
     */
    TH("th", "th-TH", "泰语", "ภาษาไทย", Locale("th")),
    KO("ko", "ko-KR", "韩语", "한국어", Objects.requireNonNull(Locale.KOREA, "KOREA must not be null")),
    VI("vi", "vi-VN", "越南", "Người Việt Nam", Locale("vi")),
    /**
     * The app code and Locale use "in", while the server code is "id-ID", so lookups by code must
     * pass "in".
     */
    IN("in", "id-ID", "印尼语", "Indonesian", Locale("in")),
    PT("pt", "pt-BR", "葡萄牙语", "Português", Locale("pt")),
    ES("es", "es-ES", "西班牙语", "Español", Locale("es")),
    FR("fr", "fr-FR", "法语", "Français", Locale("fr")),
    RU("ru", "ru-RU", "俄语", "Русский язык", Locale("ru")),
    AR("ar", "ar-SA", "阿拉伯语", "العربية", Locale("ar"));

    val code: String = code
    val desc: String = desc
    val display: String = display
    val locale: Locale = locale
    val serverCode: String = serverCode
}
