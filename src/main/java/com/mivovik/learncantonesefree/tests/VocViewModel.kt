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
    var _currentIndex = 0
    val sound = MutableLiveData<String>()
    val result = MutableLiveData<Boolean>()
    val navigateToResult = MutableLiveData(false)

    fun current() = vocabulary[_currentIndex % vocabulary.size]

    fun answer(translation: String) {
        answers += translation
        result.value = translation == current().vocTranslation
        _currentIndex++
        if (_currentIndex == words.size) navigateToResult.value = true
    }
}
