/*
 * Holds one quiz run over every Vocabulary entry in the default Realm. words and translations are
 * lists built once when the model is created. answer records a choice, publishes whether it was
 * right, advances the index and raises navigateToResult once as many answers as words have been
 * given.
 */
package com.mivovik.learncantonesefree.tests

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivovik.learncantonesefree.realm.Vocabulary
import io.realm.Realm

class VocViewModel : ViewModel() {
    val vocabulary = Realm.getDefaultInstance().where(Vocabulary::class.java).findAll()
    val words = vocabulary.map { it.vocWord }
    val translations = vocabulary.map { it.vocTranslation }
    val answers = mutableListOf<String>()
    var currentIndex = 0
    val sound = MutableLiveData<String>()
    val result = MutableLiveData<Boolean>()
    val navigateToResult = MutableLiveData(false)

    /**
     * The modulo keeps the lookup in range after the last answer: with three entries, index 3
     * shows entry 0 again.
     */
    fun current() = vocabulary[currentIndex % vocabulary.size]

    fun answer(translation: String) {
        answers += translation
        result.value = translation == current().vocTranslation
        currentIndex++
        if (currentIndex == words.size) navigateToResult.value = true
    }
}
