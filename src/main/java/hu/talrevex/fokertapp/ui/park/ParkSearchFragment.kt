/*
 * Shows a searchable park tree and lets the user filter it by name, code, region or district. The
 * view-models come from the hosting activity, and the saved filters are written back into the
 * fields. If one filter is already set, the other inputs are locked. The tree is either fetched
 * from the API through Rx or, when the view-model already holds it, flattened into a
 * FastItemAdapter. All Rx subscriptions are disposed in onDestroy, and the companion helpers build
 * and sort the tree.
 */
package hu.talrevex.fokertapp.ui.park

import adapters.SuggestionAdapter
import api.ApiClient
import app.ui.binding.ParkEditBindingBase
import hu.talrevex.fokertapp.R
import app.map.callbacks.MapViewModel
import park.ui.LocalizedComparator
import park.ParkSearchItem
import park.ParkSearchViewModel
import park.ui.ParkSearchClickListener
import park.ui.ParkSearchItemClickHandler
import park.ui.ParkSearchSubscriber
import park.ui.ParkSearchTextWatcher
import util.Utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics

import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.text.Collator
import java.util.Collections

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class ParkSearchFragment : Fragment() {

    /**
     * Both view-models are taken from a provider scoped to the activity, so their filters and tree
     * outlive this fragment's view.
     */
    lateinit var viewModel: MapViewModel
    lateinit var parkSearchViewModel: ParkSearchViewModel

    lateinit var nameEditText: EditText
    lateinit var resultList: RecyclerView
    /**
     * Stays null until loadParks finds a cached tree, which is why the later uses of these two
     * fields are null-safe.
     */
    @JvmField var fastAdapter: FastItemAdapter<ParkSearchItem>? = null
    var selectionExtension: SelectExtension<ParkSearchItem>? = null

    lateinit var codeEditText: EditText

    lateinit var regionEditText: AutoCompleteTextView
    lateinit var regionAdapter: SuggestionAdapter
    lateinit var districtEditText: AutoCompleteTextView
    lateinit var districtAdapter: SuggestionAdapter

    lateinit var progressBar: MaterialProgressBar
    lateinit var searchButton: Button

    /**
     * Each disposable stays null until its subscription is made, and all of them are disposed
     * together in onDestroy.
     */
    @JvmField var loadSubscription: Disposable? = null
    @JvmField var searchSubscription: Disposable? = null
    @JvmField var regionSubscription: Disposable? = null
    @JvmField var searchDisposable: Disposable? = null

    @JvmField var createdAt = System.currentTimeMillis()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // activity!! throws if the fragment is not attached when its view is created.
        val provider = ViewModelProvider(activity!!)
        viewModel = provider.get(MapViewModel::class.java)
        parkSearchViewModel = provider.get(ParkSearchViewModel::class.java)
        val binding = ParkEditBindingBase.inflate(
            inflater, container, false
        )
        binding.lifecycleOwner = this
        binding.root.apply {
            progressBar = findViewById(R.id.progressBar)
            nameEditText = findViewById(R.id.nameEditText)
            nameEditText.setText(parkSearchViewModel.nameFilter)
            resultList = findViewById(R.id.resultList)
            // Turning off splitting stops one multi-touch gesture from reaching several rows at
            // once.
            resultList.isMotionEventSplittingEnabled = false
            resultList.addItemDecoration(
                DividerItemDecoration(
                    activity, DividerItemDecoration.VERTICAL
                )
            )
            val llm = LinearLayoutManager(activity)
            resultList.layoutManager = llm
            // Must stay after progressBar, nameEditText and resultList are assigned, because
            // loadParks reads all three.
            loadParks()

            codeEditText = findViewById(R.id.codeEditText)
            codeEditText.setText(parkSearchViewModel.textFilter)

            regionEditText = findViewById(R.id.regionEditText)
            // A threshold of 1 shows region suggestions as soon as one character is typed. Both
            // suggestion adapters start empty.
            regionEditText.threshold = 1
            regionAdapter = SuggestionAdapter(activity,arrayListOf())
            regionEditText.setAdapter(regionAdapter)
            regionEditText.setText(parkSearchViewModel.groupFilter)

            districtEditText = findViewById(R.id.districtEditText)
            districtEditText.threshold = 1
            districtAdapter = SuggestionAdapter(activity,arrayListOf())
            districtEditText.setAdapter(districtAdapter)
            districtEditText.setText(parkSearchViewModel.latinFilter)

            // The first non-null case wins. With a current item, only the name field and the list
            // stay usable. Otherwise the first set filter keeps its own field editable and
            // disables the rest along with the list. For example, groupFilter set and textFilter
            // null leaves only the region field editable.
            if (parkSearchViewModel.currentParkSearchItem != null) {
                codeEditText.isEnabled = false
                regionEditText.isEnabled = false
                districtEditText.isEnabled = false
            } else if (parkSearchViewModel.textFilter != null) {
                nameEditText.isEnabled = false
                setSearchEnabled(false)
                regionEditText.isEnabled = false
                districtEditText.isEnabled = false
            } else if (parkSearchViewModel.groupFilter != null) {
                nameEditText.isEnabled = false
                setSearchEnabled(false)
                codeEditText.isEnabled = false
                districtEditText.isEnabled = false
            } else if (parkSearchViewModel.latinFilter != null) {
                nameEditText.isEnabled = false
                setSearchEnabled(false)
                codeEditText.isEnabled = false
                regionEditText.isEnabled = false
            }

            // The listener class is shared, and the index passed to it (0 or 1) tells it which
            // button was clicked.
            searchButton = findViewById(R.id.searchButton)
            searchButton.setOnClickListener(
                ParkSearchClickListener(this@ParkSearchFragment, 0)
            )
            findViewById<Button>(R.id.refresh_button).setOnClickListener(
                ParkSearchClickListener(this@ParkSearchFragment, 1)
            )
        }
        return binding.root
    }


    /**
     * Each disposable is nullable and is set only when its subscription is made, so the safe calls
     * cover any that were never started.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadSubscription?.dispose()
        searchSubscription?.dispose()
        regionSubscription?.dispose()
        searchDisposable?.dispose()
        Utils.cleanUp(activity)
    }

    /**
     * The watchers are attached only here, after the setText calls in onCreateView and the state
     * restore, so that filling in the fields does not fire them.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        nameEditText.addTextChangedListener(ParkSearchTextWatcher(this@ParkSearchFragment, 0))
        codeEditText.addTextChangedListener(ParkSearchTextWatcher(this@ParkSearchFragment, 1))
        regionEditText.addTextChangedListener(ParkSearchTextWatcher(this@ParkSearchFragment, 2))
        districtEditText.addTextChangedListener(ParkSearchTextWatcher(this@ParkSearchFragment, 3))
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen's name to Firebase Analytics each time the fragment resumes.
        FirebaseAnalytics.getInstance(activity!!).setCurrentScreen(
            activity!!, "ParkSearchFragment", "ParkSearchFragment"
        )
    }

    // Enables or disables the result list and its selection, dimming it when disabled.
    fun setSearchEnabled(enabled: Boolean) {
        // Selection is switched only once the extension exists. Before the tree is loaded, only
        // isEnabled and the alpha change.
        resultList.apply {
            isEnabled = enabled
            selectionExtension?.let { it.isSelectable = enabled }
        }
        resultList.alpha = if (enabled) 1f else 0.7f
    }

    /**
     * Without a cached tree, this shows the progress bar and fetches the parks on the io
     * scheduler, delivering the results on the main thread. With a tree, it builds a new adapter
     * and fills it with the currently visible nodes.
     */
    fun loadParks() {
        val tree = parkSearchViewModel.rootParkSearchItem
        if (tree == null) {
            progressBar.isVisible = true
            loadSubscription = ApiClient.getInstance().service.getParks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ParkSearchSubscriber(this@ParkSearchFragment, 1),
                    ParkSearchSubscriber(this@ParkSearchFragment, 2)
                )
        } else {
            val fastItemAdapter = FastItemAdapter<ParkSearchItem>()
            fastAdapter = fastItemAdapter
            val extension = fastItemAdapter
                .getSelectExtension()
            selectionExtension = extension
            // Rows are selectable only when none of the three field filters is set, which matches
            // the cases where onCreateView disables the list.
            extension!!.isSelectable = parkSearchViewModel.textFilter == null && parkSearchViewModel.groupFilter == null && parkSearchViewModel.latinFilter == null
            extension.selectionListener = ParkSearchSubscriber(this@ParkSearchFragment, 3)
            fastItemAdapter.onClickListener = ParkSearchItemClickHandler(this@ParkSearchFragment, 0)
            resultList.adapter = fastItemAdapter
            nameEditText.isVisible = true
            // fastAdapter was just assigned a non-null value, so this block always runs. The root
            // node itself is never listed, only its descendants.
            fastAdapter?.let { adapter ->
                val collectingList = ArrayList<ParkSearchItem>()
                collectVisible(tree, collectingList)
                adapter.itemAdapter.set(collectingList)
            }
        }
    }

    // Adds the children matching the name filter, descending into expanded ones.
    fun collectVisible(node: ParkSearchItem, list: ArrayList<ParkSearchItem>) {
        // Pre-order walk. For example, take root children A (matches, expanded) and B (no match),
        // where A has a matching child A1. The result is [A, A1]. A node that does not match hides
        // its whole subtree, even if it is expanded.
        node.children.forEach {
            if (it.matches(parkSearchViewModel.nameFilter)) {
                list.add(it)
                if (it.expanded) collectVisible(it, list)
            }
        }
    }

    /**
     * Gives the same total as the size of the list collectVisible would build. It counts the
     * matching children of a level first, then adds the counts from the expanded ones.
     */
    fun countVisible(node: ParkSearchItem): Int {
        val collectList = ArrayList<ParkSearchItem>()
        node.children.forEach {
            if (it.matches(parkSearchViewModel.nameFilter)) {
                collectList.add(it)
            }
        }
        var count = collectList.size
        collectList.forEach {
            if (it.expanded) count += countVisible(it)
        }
        return count
    }

    companion object {
        @JvmStatic
        fun sortTree(treenode: ParkSearchItem, collator: Collator) {
            if (treenode.children.isNotEmpty()) {

                Collections.sort(treenode.children, LocalizedComparator(collator, 0))

                for (iter in treenode.children) {
                    sortTree(iter, collator)
                }
            }
        }

        @JvmStatic
        fun findOrAddChild(
            name: String,
            parent: ParkSearchItem,
        ): ParkSearchItem {
            // Looks up the child by exact text and takes the first match. Repeated calls with the
            // same name therefore return the same node instead of adding a duplicate.
            var child =
                parent.children.firstOrNull { it.text == name }
            if (child == null) {
                child =
                    ParkSearchItem(
                        name
                    )
                // A new child is linked both ways, in the parent's list and through its parent
                // field, so walks can go up the tree as well as down.
                parent.children.add(child)
                child.parent = parent
            }
            return child
        }
    }
}
