/*
 * Shows one story in a Hindi pane and an English pane, each a RecyclerView fed by
 * StoryReadViewModel, and lets the reader pick which panes show, change text size and colours,
 * copy or share the text, and hear it read aloud. The story comes from the fragment arguments,
 * either directly as a SpeechItem or as a StoryTile plus page number; the view model then loads a
 * list for the tile, and its first entry replaces the current story. All reader settings live in
 * the one ReaderStyle held by viewModel.readState; dialogs change that object and post it back,
 * and the readState observer then sets background colour and pane visibility and refreshes both
 * adapters. onCreateView must run before anything else, because it sets binding, context, mStory,
 * the speech engine and the side menu that every later callback reads. Ad views held by the
 * adapters are paused, resumed and destroyed along with the fragment.
 */
package `in`.priveFen.mvvm.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.priyesh.chroma.ChromaDialog
import me.priyesh.chroma.ColorMode
import me.priyesh.chroma.ColorSelectListener
import `in`.welnoTec.R
import databinding.StoryOptionsDialogBinding
import databinding.StoryReadBinding
import databinding.TextSizeDialogBinding
import menu.MenuDialogFragment
import menu.MenuItemModel
import menu.MenuParams
import adapter.StoryAdapter
import `in`.priveFen.mvvm.viewModel.StoryReadViewModel
import `in`.priveFen.notification.LogUtil
import content.speech.ReaderStyle
import content.speech.SpeechItem
import content.speech.StoryTile
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint(Fragment::class)
class StoryReadFragment : Hilt_StoryReadFragment() {
    /**
     * Taken from the binding root in onCreateView, so it can only be used after that call;
     * dialogs, toasts, the clipboard and every TextToSpeech instance are built from it.
     */
    private lateinit var context: Context
    private lateinit var viewModel: StoryReadViewModel
    private lateinit var binding: StoryReadBinding
    private lateinit var mMenuDialogFragment: MenuDialogFragment
    /**
     * Replaced by a new engine for each speak request; the init callbacks read this field, so they
     * act on the newest instance.
     */
    private lateinit var tts: TextToSpeech
    /**
     * The story now on screen. Copy, share and speech read it at click time, so after loadStories
     * delivers a list they use the loaded story rather than the one from the arguments.
     */
    private lateinit var mStory: SpeechItem

    // Positions follow the order of the items built in buildMenuItems()
    private fun onMenuItemClicked(view: View?, position: Int){
        // Position 0 is the close entry and matches no branch here, so it does nothing; the menu
        // closes itself because closeOnSelect is set in setupMenu.
        when(position){
            1-> {
                // The options dialog has one layout for three actions, and the flags choose what
                // its Hindi, English and Both buttons do; with hindiOption they switch which panes
                // are visible.
                showStoryOptionsDialog(hindiOption = true, copyContent = false, shareContent = false)
            }
            2-> {
                showTextSizeDialog()
            }
            3-> {
                // false edits ReaderStyle.textColor and true edits backgroundColor, which is also
                // painted at once on both panes.
                showColorPicker(changeBgColor = false)
            }
            4-> {
                showColorPicker(changeBgColor = true)
            }
            5-> {
                showStoryOptionsDialog(hindiOption = false, copyContent = true, shareContent = false)
            }
            6-> {
                showStoryOptionsDialog(hindiOption = false, copyContent = false, shareContent = true)
            }
            7-> {
                // Hands playStoreLink to whatever app handles ACTION_VIEW for that address.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink)))
            }
            8-> {
                // Opens a fixed store web address through ACTION_VIEW.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExamplePublisher"))
                startActivity(browserIntent)
            }
            9-> {
                startActivity(Intent(context, FaqActivity::class.java))
            }
        }
    }

    /**
     * Registered in setupMenu as the menu's ignored-click listener; it takes no action.
     */
    private fun onMenuItemIgnored(view: View?, position: Int){

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps entries already in the menu, such as ones from the host activity or
        // an earlier inflation, from showing next to menu_main.
        menu.clear()
        inflater.inflate(R.menu.menu_main, menu)
    }

    private fun observeViewModel(){
        // Each new line list gets a fresh StoryAdapter and layout manager rather than an update to
        // the old adapter; readState is passed into the adapter as well.
        viewModel.englishLines.observe(viewLifecycleOwner) { lines ->
            binding.englishRecycler.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
            binding.englishRecycler.adapter = StoryAdapter(binding.root.context,lines,viewModel.readState)
        }
        viewModel.hindiLines.observe(viewLifecycleOwner) { lines ->
            binding.hindiRecycler.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
            binding.hindiRecycler.adapter = StoryAdapter(binding.root.context,lines,viewModel.readState)
        }
        // Both observers are attached before loading starts; LiveData also gives its latest value
        // to an observer when it becomes active, so the order matters less for values set in the
        // same pass.
        viewModel.loadEnglishStory(mStory)
        viewModel.loadHindiStory(mStory)
        // Runs each time a dialog posts the ReaderStyle back, even when the posted object is the
        // same instance as before.
        viewModel.readState.observe(viewLifecycleOwner) { state->
            binding.englishLayout.setBackgroundColor(state.backgroundColor)
            binding.hindiLayout.setBackgroundColor(state.backgroundColor)
            // 1: Hindi only, 2: English only, 3: both languages
            when(state.lineSpacing){
                1 ->{
                    binding.englishLayout.visibility = View.GONE
                    binding.hindiLayout.visibility = View.VISIBLE
                }
                2 ->{
                    binding.englishLayout.visibility = View.VISIBLE
                    binding.hindiLayout.visibility = View.GONE
                }
                3 ->{
                    binding.englishLayout.visibility = View.VISIBLE
                    binding.hindiLayout.visibility = View.VISIBLE
                }
                else ->{}
            }
            // Full refreshes make rows already on screen bind again with the current readState
            // after any setting change.
            binding.hindiRecycler.adapter?.notifyDataSetChanged()
            binding.englishRecycler.adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true)
    }

    private fun onNavigateUpClicked(view: View){
        (activity as AppCompatActivity).onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StoryReadBinding.inflate(layoutInflater, container, false)
        // Scoped to this fragment, so the view model outlives a recreated view but not the
        // fragment itself.
        viewModel = ViewModelProvider(this)[StoryReadViewModel::class.java]
        context = binding.root.context
        // Stays 0 when the arguments carry no row id key.
        var pageNumber = 0

        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("NEW_OBJECT")) {
                // The !! throws if the key is present but its value is null.
                mStory = bundle.getParcelable("NEW_OBJECT")!!
            }
            // If a tile is present, the SpeechItem built from it replaces any story read from
            // NEW_OBJECT above.
            var storyTile: StoryTile? = null
            if (bundle.containsKey(TableTilesActivity.tableNameKey)) {
                storyTile = bundle.getParcelable(TableTilesActivity.tableNameKey)
            }
            if (bundle.containsKey(TableTilesActivity.tableRowIdKey)) {
                pageNumber = bundle.getInt(TableTilesActivity.tableRowIdKey, 0)
            }
            if (storyTile != null) {
                val item = SpeechItem()
                // Joining with an empty string makes each value a non-null String; a null field
                // turns into the text null.
                item.hindiTitle = "" +storyTile.customTitleHindi
                item.hindiStory = "" + storyTile.customStoryHindi
                item.englishTitle = "" + storyTile.customTitleEnglish
                item.englishStory = "" + storyTile.customStoryEnglish
                // The tile's own text stays on screen until loadStories delivers a non-empty list.
                mStory = item

                viewModel.stories.observe(viewLifecycleOwner) { stories ->
                    if (stories.isNotEmpty()) {
                        mStory = viewModel.stories.value!![0]
                        viewModel.loadEnglishStory(mStory)
                        viewModel.loadHindiStory(mStory)
                        binding.toolbar.title = mStory.hindiTitle
                        binding.toolbar.subtitle = mStory.englishTitle
                    }
                }
                // pageNumber is the row id from the arguments, or 0 when that key is absent.
                viewModel.loadStories(context, storyTile, pageNumber)
            }

        }
        // Needs mStory to be set by one of the argument paths above; with neither key present,
        // this lateinit read throws UninitializedPropertyAccessException.
        binding.toolbar.title = mStory.hindiTitle
        binding.toolbar.subtitle = mStory.englishTitle

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        // The toolbar's up arrow goes to the activity's back handling through onNavigateUpClicked.
        binding.toolbar.setNavigationOnClickListener { view ->
            onNavigateUpClicked(view)
        }

        // The default engine's callback does nothing; creating it here gives tts a value, so
        // onStop and the speak handlers can call stop and shutdown on it before any speech was
        // asked for.
        tts = TextToSpeech(context) { status -> onDefaultTtsInit(status) }
        // setupMenu reads context.resources and observeViewModel reads mStory, so both must run
        // after the fields above are set.
        setupMenu()
        observeViewModel()
        return binding.root
    }



    /**
     * Each handled id opens a dialog or the side menu; the method returns false whatever the id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_speaker -> showSpeakerDialog()
            // The side menu is shown through the activity's fragment manager, not this fragment's
            // childFragmentManager.
            R.id.action_settings -> mMenuDialogFragment.show((activity as AppCompatActivity).supportFragmentManager, MenuDialogFragment.TAG )
            R.id.action_text -> showTextSizeDialog()
            R.id.action_share -> showStoryOptionsDialog(hindiOption = false, copyContent = false, shareContent = true)
        }
        return false
    }

    /**
     * Callback for the engine made in onCreateView; it takes no action.
     */
    private fun onDefaultTtsInit(status: Int){

    }

    /**
     * Wraps the text in a plain-text ACTION_SEND intent shown in a chooser titled with send_to;
     * any exception, for example when no app can take the intent, is printed and swallowed.
     */
    private fun shareText(text: String) {
        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            shareIntent.type = "text/plain"

            startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.send_to)))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The picker opens on the colour being changed, in RGB mode. Choosing a colour writes into the
     * same ReaderStyle object that readState holds and then posts it back, which triggers the
     * readState observer.
     */
    private fun showColorPicker(changeBgColor: Boolean){
        val state =  viewModel.readState.value!!
        val colorDialog = ChromaDialog.Builder()
            .initialColor(if (changeBgColor) state.backgroundColor else state.textColor)
            .colorMode(ColorMode.RGB)
            .onColorSelected(object : ColorSelectListener {
                override fun onColorSelected(color: Int) {
                    if (changeBgColor){
                        state.backgroundColor = color
                        binding.englishLayout.setBackgroundColor(color)
                        binding.hindiLayout.setBackgroundColor(color)
                    }else {
                        state.textColor = color
                    }
                    // Posting the object back is what notifies observers; changing its fields
                    // alone would not redraw the panes.
                    viewModel.readState.value = state
                }
            }).create()
        colorDialog.show(childFragmentManager, "Change Color")
    }

    /**
     * Every call in this class sets exactly one flag: hindiOption switches the visible panes,
     * copyContent copies to the clipboard and shareContent opens the share chooser, for the
     * language of whichever button is pressed.
     */
    fun showStoryOptionsDialog(hindiOption: Boolean ,copyContent: Boolean, shareContent: Boolean){
        val optionsDialog = AlertDialog.Builder(context)
        val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogBinding: StoryOptionsDialogBinding = StoryOptionsDialogBinding.inflate(layoutInflater,null, false)
        optionsDialog.setView(dialogBinding.root)
        // Both titles are wrapped in asterisks, matching the heading style in shareFooter.
        val titleHindi = "*${mStory.hindiTitle}*"
        val titleEnglish = "*${mStory.englishTitle}*"
        val alertDialog = optionsDialog.create()
        // Taken when the dialog opens and passed to every button handler, which change this same
        // object and post it back to readState.
        val storySetting =  viewModel.readState.value!!

        dialogBinding.hindiButton.setOnClickListener {
            onHindiOptionClicked(hindiOption, storySetting, copyContent, titleHindi, alertDialog,shareContent,it)
        }

        dialogBinding.englishButton.setOnClickListener {
            onEnglishOptionClicked(hindiOption, storySetting, copyContent, titleEnglish, alertDialog, shareContent, it)
        }

        dialogBinding.bothButton.setOnClickListener {
            onBothOptionsClicked(hindiOption, storySetting, copyContent, titleHindi, titleEnglish, alertDialog, shareContent, it)
        }

        alertDialog.show()
    }

    /**
     * Copied or shared text is the Hindi title, then the Hindi story with shareFooter appended.
     */
    private fun onHindiOptionClicked (
        hindiOption: Boolean, storySetting: ReaderStyle, copyContent: Boolean, titleHindi: String ,alertDialog: AlertDialog, shareContent: Boolean, view: View?
    ){
        if (hindiOption) {
            binding.englishLayout.visibility = View.GONE
            binding.hindiLayout.visibility = View.VISIBLE
            // In the readState observer, lineSpacing 1 means only the Hindi pane is shown.
            storySetting.lineSpacing = 1
            viewModel.readState.value = storySetting
        }
        if (copyContent) {
                // trimIndent drops the blank first and last lines and the common indent, so a
                // title *T* and story S give the line *T*, then S followed straight away by the
                // footer text.
                copyToClipboard(
                    """
                    $titleHindi
                    ${mStory.hindiStory}$shareFooter
                    """.trimIndent()
                )
            alertDialog.dismiss()
        }
        if (shareContent) {
                shareText(
                    """
                    $titleHindi
                    ${mStory.hindiStory}$shareFooter
                    """.trimIndent()
                )
            alertDialog.dismiss()
        }
    }

    private fun onEnglishOptionClicked (
        hindiOption: Boolean, storySetting: ReaderStyle, copyContent: Boolean, titleEnglish: String ,alertDialog: AlertDialog, shareContent: Boolean, view: View?
    ){
        // Same flow as the Hindi handler, but it shows only the English pane and uses the English
        // title and story.
        if (hindiOption) {
            binding.englishLayout.visibility = View.VISIBLE
            binding.hindiLayout.visibility = View.GONE
            // lineSpacing 2 means only the English pane is shown.
            storySetting.lineSpacing = 2
            viewModel.readState.value = storySetting
        }
        if (copyContent) {
                copyToClipboard(
                    """
                    $titleEnglish
                    ${mStory.englishStory}$shareFooter
                    """.trimIndent()
                )
            alertDialog.dismiss()
        }
        if (shareContent) {
                shareText(
                    """
                    $titleEnglish
                    ${mStory.englishStory}$shareFooter
                    """.trimIndent()
                )
            alertDialog.dismiss()
        }
    }

    private fun onBothOptionsClicked (
        hindiOption: Boolean, storySetting: ReaderStyle, copyContent: Boolean, titleHindi: String, titleEnglish: String ,alertDialog: AlertDialog, shareContent: Boolean, view: View?
    ){
        // Shows both panes and combines both languages in the copied or shared text.
        if (hindiOption) {
            binding.englishLayout.visibility = View.VISIBLE
            binding.hindiLayout.visibility = View.VISIBLE
            // lineSpacing 3 means both panes are shown.
            storySetting.lineSpacing = 3
            viewModel.readState.value = storySetting
        }
        if (copyContent) {
                // Hindi title and story come first, then English title and story; the footer is
                // added only once, at the end.
                copyToClipboard(
                    """
                    $titleHindi
                    ${mStory.hindiStory}
                    $titleEnglish
                    ${mStory.englishStory}$shareFooter
                    """.trimIndent()
                )
            alertDialog.dismiss()
        }
        if (shareContent) {
                shareText(
                    """
                    $titleHindi
                    ${mStory.hindiStory}
                    $titleEnglish
                    ${mStory.englishStory}$shareFooter
                    """.trimIndent()
                )
            alertDialog.dismiss()
        }
    }

    /**
     * Reuses the language-choice layout for speech; its third button is relabelled Stop and stops
     * playback.
     */
    private fun showSpeakerDialog(){
        val confirmDialog = AlertDialog.Builder(context)
        val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_change_language,null)
        confirmDialog.setView(dialogView)
        val hindiButton: AppCompatButton = dialogView.findViewById(R.id.hindi)
        val englishButton: AppCompatButton = dialogView.findViewById(R.id.english)
        val bothButton: AppCompatButton = dialogView.findViewById(R.id.hindi_english_both)
        bothButton.text = "Stop"
        val alertDialog = confirmDialog.create()
        hindiButton.setOnClickListener {
            onHindiSpeakClicked(alertDialog, it)
        }
        englishButton.setOnClickListener {
            onEnglishSpeakClicked(alertDialog, it)
        }
        bothButton.setOnClickListener {
            onStopSpeechClicked(alertDialog, it)
        }
        alertDialog.show()
    }

    /**
     * Stops and shuts down the engine only while it is speaking; if it is idle, the dialog is just
     * dismissed.
     */
    private fun onStopSpeechClicked(alertDialog: AlertDialog, view: View?) {
        if (tts.isSpeaking) {
            tts.stop()
            tts.shutdown()
        }
        alertDialog.dismiss()
    }

    private fun onHindiSpeakClicked(alertDialog: AlertDialog, view: View?) {
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
        // Each request builds a new engine, because the language can only be set once the engine
        // reports its init status. The old instance is stopped if it is speaking, and always shut
        // down.
        tts = TextToSpeech(context) { status -> onHindiTtsReady(status) }
        alertDialog.dismiss()
    }

    /**
     * Logs the init status. On success it sets a Hindi locale, and if that language has missing
     * data or is unsupported it shows a toast, logs the result and returns without speaking.
     */
    private fun onHindiTtsReady(status: Int) {
        LogUtil.logDebug("" + status, StoryReadFragment::class.java)
        if (status == TextToSpeech.SUCCESS) {
            val result: Int = tts.setLanguage(Locale("hi"))
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(context, "Hindi language not supported,Install Hindi language", Toast.LENGTH_SHORT).show()
                LogUtil.logDebug("" + result, StoryReadFragment::class.java)
                return
            }
        }
        // Pitch 1.6 is higher than the normal 1.0; a speech rate of 1.0 is normal speed.
        tts.setPitch(1.6f)
        tts.setSpeechRate(1.0f)
        // API 21 and later use the speak overload that takes a Bundle and an utterance id, here
        // both null; older versions use the HashMap overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // QUEUE_FLUSH drops anything already queued, so the story is read once.
            tts.speak(mStory.hindiStory, TextToSpeech.QUEUE_FLUSH, null, null)
        } else {
            tts.speak(mStory.hindiStory, TextToSpeech.QUEUE_FLUSH,  null)
        }
    }

    /**
     * Same replace-the-engine sequence as the Hindi request, with the English ready callback.
     */
    private fun onEnglishSpeakClicked(alertDialog: AlertDialog, view: View?){
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
        tts = TextToSpeech(context) { status -> onEnglishTtsReady(status) }
        alertDialog.dismiss()
    }

    /**
     * Like onHindiTtsReady but with Locale.ENGLISH; an unsupported language returns quietly, with
     * no toast and no log.
     */
    private fun onEnglishTtsReady(status: Int){
        if (status == TextToSpeech.SUCCESS) {
            val result: Int = tts.setLanguage(Locale.ENGLISH)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                return
            }
        }
        tts.setPitch(1.6f)
        tts.setSpeechRate(1.0f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(mStory.englishStory, TextToSpeech.QUEUE_FLUSH, null, null)
        } else {
            tts.speak(mStory.englishStory, TextToSpeech.QUEUE_FLUSH,  null)
        }
    }

    /**
     * Changes apply as the slider moves, because each step posts readState at once; the dialog has
     * no confirm button, and dismissing it keeps the last value.
     */
    private fun showTextSizeDialog(){
        val dialogBuilder = AlertDialog.Builder(context)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogBinding = TextSizeDialogBinding.inflate(layoutInflater,null, false)
        dialogBuilder.setView(dialogBinding.root)
        val state =  viewModel.readState.value!!
        // The seek bar clamps progress to its own range.
        val textSize = state.textSize
        dialogBinding.sizeText.text = "$textSize"
        // Progress is set before the listener is attached, so the starting value does not trigger
        // a write back to readState.
        dialogBinding.seekBar.progress = textSize
        dialogBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                dialogBinding.sizeText.text = "$progress"
                // The progress is stored as the text size.
                state.textSize = seekBar.progress
                viewModel.readState.value = state
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Puts the text on the clipboard under the label storyLine and shows a toast; any exception is
     * printed and swallowed.
     */
    private fun copyToClipboard(str: String) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("storyLine", str)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Story Copied to clipboard", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds ten entries. The text-colour entry sets iconResIdNoTint while all the others set
     * iconResId, although it uses the same drawable as the background entry.
     */
    private fun buildMenuItems(): MutableList<MenuItemModel> {
        val menuItems: MutableList<MenuItemModel> = ArrayList()
        val closeItem = MenuItemModel(getString(R.string.close))
        closeItem.iconResId = R.drawable.close_icon
        val hindi_eng_both = MenuItemModel(context.resources.getString(R.string.action_hindi_eng))
        hindi_eng_both.iconResId = R.drawable.change_language
        val changeTextSize = MenuItemModel(context.resources.getString(R.string.action_change_text_size))
        changeTextSize.iconResId = R.drawable.change_text
        val changeTextColor = MenuItemModel(context.resources.getString(R.string.action_change_text_color))
        changeTextColor.iconResIdNoTint = R.drawable.background_color_icon
        val changeBackgroundColor = MenuItemModel(context.resources.getString(R.string.action_change_bg_color))
        changeBackgroundColor.iconResId = R.drawable.background_color_icon
        val copy = MenuItemModel(context.resources.getString(R.string.action_copy))
        copy.iconResId = R.drawable.copy
        val share = MenuItemModel(context.resources.getString(R.string.action_share))
        share.iconResId = R.drawable.share
        val rateUs = MenuItemModel(context.resources.getString(R.string.action_rate_us))
        rateUs.iconResId = R.drawable.rate_us
        val moreApps = MenuItemModel(context.resources.getString(R.string.action_more_apps))
        moreApps.iconResId = R.drawable.more_apps
        val faq = MenuItemModel(context.resources.getString(R.string.faq))
        faq.iconResId = R.drawable.faq

        menuItems.add(closeItem)
        menuItems.add(hindi_eng_both)
        menuItems.add(changeTextSize)
        menuItems.add(changeTextColor)
        menuItems.add(changeBackgroundColor)
        menuItems.add(copy)
        menuItems.add(share)
        menuItems.add(rateUs)
        menuItems.add(moreApps)
        menuItems.add(faq)
        return menuItems
    }

    private fun setupMenu() {
        val menuParams = MenuParams().apply {
            // getDimension returns pixels as a float; toInt drops the fraction.
            menuSize = resources.getDimension(R.dimen.menu_size).toInt()
            menuItems =  buildMenuItems()
            // The menu closes after any pick, which is why position 0 needs no handling in
            // onMenuItemClicked.
            closeOnSelect = true
        }
        mMenuDialogFragment = MenuDialogFragment.newInstance(menuParams)
        mMenuDialogFragment.setOnMenuItemClickListener{ view, position -> onMenuItemClicked(view,position) }
        mMenuDialogFragment.setOnIgnoredClickListener{ view, position -> onMenuItemIgnored(view,position) }
    }

    /**
     * Destroys every ad view held by each StoryAdapter and skips null entries; the casts hold
     * because observeViewModel only ever sets StoryAdapter instances.
     */
    override fun onDestroy() {
        val englishAdapter = binding.englishRecycler.adapter
        if (englishAdapter != null)
            for (adView in (englishAdapter as StoryAdapter).adViews) {
                adView?.destroy()
            }
        val hindiAdapter = binding.hindiRecycler.adapter
        if (hindiAdapter != null)
            for (adView in (hindiAdapter as StoryAdapter).adViews) {
                adView?.destroy()
            }
        super.onDestroy()
    }

    /**
     * Ads are paused before super.onPause; onResume resumes them after super.onResume, mirroring
     * this order.
     */
    override fun onPause() {
        val englishAdapter = binding.englishRecycler.adapter
        if (englishAdapter != null)
            for (adView in (englishAdapter as StoryAdapter).adViews) {
                adView?.pause()
            }
        val hindiAdapter = binding.hindiRecycler.adapter
        if (hindiAdapter != null)
            for (adView in (hindiAdapter as StoryAdapter).adViews) {
                adView?.pause()
            }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val englishAdapter = binding.englishRecycler.adapter
        if (englishAdapter != null)
            for (adView in (englishAdapter as StoryAdapter).adViews) {
                adView?.resume()
            }
        val hindiAdapter = binding.hindiRecycler.adapter
        if (hindiAdapter != null)
            for (adView in (hindiAdapter as StoryAdapter).adViews) {
                adView?.resume()
            }
    }

    /**
     * Speech ends whenever the fragment stops; the shut-down engine stays in tts until the next
     * speak request replaces it.
     */
    override fun onStop() {
        tts.stop()
        tts.shutdown()
        super.onStop()
    }

    companion object{
        /**
         * Used by the rate entry in the side menu and as the last line of shareFooter.
         */
        val playStoreLink: String = "https://play.google.com/store/apps/details?id=in.welnoTec"
        /**
         * trimIndent removes the empty first and last lines, but it keeps the whitespace-only
         * second line (with its indent cut), so the footer starts on a new line after the story
         * text.
         */
        private val shareFooter = """
             
            *Share more story via* :  
            $playStoreLink
        """.trimIndent()

        /**
         * A null bundle is allowed here, but onCreateView then skips argument parsing and leaves
         * mStory unset.
         */
        fun newInstance(bundle: Bundle?): StoryReadFragment {
            val fragment = StoryReadFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
