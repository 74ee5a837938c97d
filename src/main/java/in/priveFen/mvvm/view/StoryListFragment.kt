/*
 * Reads the StoryTile from the fragment's arguments and asks StoryListViewModel for that
 * category's speeches. Each emitted list goes into a fresh StoryAdapter, and a tap starts
 * StoryReadActivity with the chosen SpeechItem.
 */
package `in`.priveFen.mvvm.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import content.speech.SelectionListener
import content.speech.StoryTile
import dagger.hilt.android.AndroidEntryPoint
import data.app.adapter.StoryAdapter
import `in`.priveFen.mvvm.viewModel.StoryListViewModel
import `in`.welnoTec.R

/**
 * The speeches of the category passed under [key]; a tap opens the speech in the reader.
 */
@AndroidEntryPoint(Fragment::class)
class StoryListFragment : Hilt_StoryListFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_menu_activity, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[StoryListViewModel::class.java]
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Each emission replaces the adapter, so the list shown is always the latest value of
        // stories.
        viewModel.stories.observe(viewLifecycleOwner) { stories ->
            val listener = SelectionListener { StoryReadActivity.startWithStory(requireContext(), it) }
            recyclerView.adapter = StoryAdapter(requireContext(), listener, stories)
        }
        // Throws if the fragment has no arguments or no tile under KEY. It runs on every view
        // creation, so a recreated view asks for the list again.
        viewModel.getStoriesList(requireContext(), requireArguments().getParcelable<StoryTile>(KEY)!!)
    }

    companion object {
        private const val KEY = "STORY_TILE"

        fun key(): String = KEY

        /**
         * extras must hold a StoryTile under key(), because onViewCreated requires one.
         */
        fun create(extras: Bundle?): Fragment = StoryListFragment().apply { arguments = extras }
    }
}
