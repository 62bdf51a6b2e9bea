package settings

/**
 * Language codes in the order of VocabularyCategory's columns; a native index points into this
 * list and into every per-language string array.
 */
object LanguageList {
    val languages = arrayOf(
        "en", "af", "ar", "hy", "az", "be", "bg", "yua", "zh", "hr", "cs", "da", "nl", "et", "fil", "fi",
        "fr", "de", "ka", "el", "he", "hi", "hu", "is", "id", "it", "ja", "kk", "km", "ko", "lv", "lt",
        "ms", "nb", "fa", "pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sv", "th", "tr", "uk", "vi"
    )
}
