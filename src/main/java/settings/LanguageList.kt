package settings

/** VocabularyCategory's column order; a native index points here and into the per-language arrays. */
object LanguageList {
    val languages = arrayOf(
        "en", "af", "ar", "hy", "az", "be", "bg", "yua", "zh", "hr", "cs", "da", "nl", "et", "fil", "fi",
        "fr", "de", "ka", "el", "he", "hi", "hu", "is", "id", "it", "ja", "kk", "km", "ko", "lv", "lt",
        "ms", "nb", "fa", "pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sv", "th", "tr", "uk", "vi"
    )
}
