/*
 * Realm model for one vocabulary entry; the class is open so Realm can subclass it, and the three
 * text fields are required to be non-null.
 */
package com.mivovik.learncantonesefree.realm

import io.realm.RealmObject
import io.realm.annotations.Required

open class Vocabulary : RealmObject() {
    @Required
    var vocWord: String = ""
    @Required
    var vocTranslation: String = ""
    @Required
    var vocSoundFile: String = ""
    var vocIsFavorite: Boolean = false
}
