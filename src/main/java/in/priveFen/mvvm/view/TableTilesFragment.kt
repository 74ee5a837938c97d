/*
 * Shows the category tiles from TableTilesViewModel in a two-column grid. The view model observes
 * the view lifecycle, and each list it emits gets a new StoryGridAdapter.
 */
package `in`.priveFen.mvvm.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.adapter.StoryGridAdapter
import content.speech.StoryTile
import dagger.hilt.android.AndroidEntryPoint
import `in`.priveFen.mvvm.viewModel.TableTilesViewModel
import `in`.welnoTec.R

/**
 * The home grid: one tile per category; a tap opens that category's speeches.
 */
@AndroidEntryPoint(Fragment::class)
class TableTilesFragment : Hilt_TableTilesFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_menu_activity, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[TableTilesViewModel::class.java]
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        viewModel.tilesLive.observe(viewLifecycleOwner) { tiles ->
            recyclerView.adapter = object : StoryGridAdapter(requireContext(), tiles) {
                override fun onTileClick(tile: StoryTile) = StoryListActivity.start(requireContext(), tile)
            }
        }
        // Registered on the view's lifecycle rather than the fragment's, so the view model gets
        // one run of events for each view the fragment creates.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
    }

    companion object {
        fun create(): Fragment = TableTilesFragment()
    }
}
