/*
 * Vocabulary quiz screens: VocFragment shows VocViewModel's current word with two translation
 * choices, records the chosen one and redraws, and hands one of the view model's LiveData to an
 * ActionHandler chosen by kind. VocPlayer adds an ExoPlayer that lives from onViewCreated to
 * onDestroyView. SpeedResult lists the words, translations and answers passed in its arguments.
 */
package com.mivovik.learncantonesefree.tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.handler.ActionHandler
import bindings.VocBinding
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import io.realm.Realm

/** The four vocabulary tests; kind picks ActionHandler's branch. */
open class VocFragment(private val kind: Int) : Fragment() {
    lateinit var binding: VocBinding
    lateinit var vm: VocViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VocBinding.inflate(inflater, container)
        vm = ViewModelProvider(this).get(VocViewModel::class.java)
        // Posts the current sound file name; only kinds 6 and 7 observe sound here, so for the
        // other kinds no observer set up in this class acts on it.
        binding.play.setOnClickListener { vm.sound.value = vm.current().vocSoundFile }
        binding.favourite.setOnClickListener {
            // The write runs as a Realm transaction through an ActionHandler, and showWord
            // afterwards redraws the star from the current vocIsFavorite.
            Realm.getDefaultInstance().executeTransaction(ActionHandler(vm.current().vocSoundFile, 0))
            showWord()
        }
        showWord()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kind 5 watches result, 6 and 7 watch sound, and any other kind, including VocSpeed's 0,
        // watches navigateToResult.
        val data: LiveData<out Any> = when (kind) {
            5 -> vm.result
            6, 7 -> vm.sound
            else -> vm.navigateToResult
        }
        data.observe(viewLifecycleOwner, ActionHandler(this, kind))
    }

    private fun showWord() {
        val word = vm.current()
        binding.word.text = word.vocWord
        binding.favourite.text = if (word.vocIsFavorite) "★" else "☆"
        // The wrong choice is the next entry's translation, wrapping at the end: with three words
        // and currentIndex 2 it is translations[0]. Even indexes put the correct translation on
        // answer1, odd ones put it on answer2.
        val other = vm.translations[(vm.currentIndex + 1) % vm.words.size]
        val choices = if (vm.currentIndex % 2 == 0) listOf(word.vocTranslation, other) else listOf(other, word.vocTranslation)
        for ((button, choice) in listOf(binding.answer1, binding.answer2).zip(choices)) {
            button.text = choice
            // Each showWord call replaces these listeners, so a click answers with the choice
            // drawn for the word shown at that moment.
            button.setOnClickListener {
                vm.answer(choice)
                showWord()
            }
        }
    }
}

open class VocPlayer(kind: Int) : VocFragment(kind) {
    lateinit var exoPlayer: SimpleExoPlayer
    lateinit var mediaSource: MediaSource

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built before the superclass registers its observer, so the player exists before any
        // value is delivered; it is released in onDestroyView and built again with the next view.
        exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        exoPlayer.release()
        super.onDestroyView()
    }
}

class VocListen : VocPlayer(6)

class VocMixed : VocPlayer(7)

class VocChoose : VocFragment(5)

class VocSpeed : VocFragment(0) {
    val speedVM get() = vm
}

class SpeedResult : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // All three arrays are required (the !! throws otherwise) and each must hold at least
        // index entries; index 2, for example, yields two lines of the form word: translation /
        // answer.
        val args = requireArguments()
        val words = args.getStringArray("words")!!
        val translations = args.getStringArray("translations")!!
        val answers = args.getStringArray("answers")!!
        return TextView(requireContext()).apply {
            text = (0 until args.getInt("index")).joinToString("\n") { "${words[it]}: ${translations[it]} / ${answers[it]}" }
        }
    }
}
