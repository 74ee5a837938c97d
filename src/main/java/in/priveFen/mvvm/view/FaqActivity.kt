/*
 * Shows a vertical scrolling list of the entries produced by FaqItem, inside the recycler view of
 * the home menu layout.
 */
package `in`.priveFen.mvvm.view

import adapter.FaqAdapter
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import content.speech.FaqItem
import `in`.welnoTec.R

class FaqActivity : AppCompatActivity() {

    lateinit var recyclerView: RecyclerView
    private val context: Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_menu_activity)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager( context, RecyclerView.VERTICAL, false);
        // The adapter receives the list once, at creation, and nothing here refreshes it
        // afterwards.
        recyclerView.adapter = FaqAdapter(FaqItem().createFaqItems())

    }
}
