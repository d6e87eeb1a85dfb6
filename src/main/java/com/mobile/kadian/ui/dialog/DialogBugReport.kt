/*
 * Centered dialog that collects a bug description and images, shown in a four-column grid seeded
 * with one empty add slot. The host supplies selectImg to open a picker and pushes each picked
 * entry back through addItem. Tapping submit only calls actionMethod, after which the host reads
 * getAsk and getData and closes the dialog itself. The adapter and text field are created in
 * onViewCreated, so the public accessors do nothing useful before that.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.kadian.R
import com.mobile.kadian.ui.adapter.BugReportAdapter
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import app.files.ScreenUtils
import app.files.CollectionUtils

class DialogBugReport(
    var userId: Int = 0,
    var selectImg: () -> Unit = {},
    var actionMethod: () -> Unit = {}
) : DialogFragment() {
    private lateinit var mView: View
    var bugEt: EditText? = null
    var mAdapter: BugReportAdapter? = null

    // Does nothing until onViewCreated has created the adapter, and applies no three-image limit
    // of its own; that limit is checked only when the add slot is tapped.
    fun addItem(item: String) {
        mAdapter?.addData(item)
    }

    fun getAsk(): String = bugEt?.text.toString()

    // Leaves out the empty add slot by keeping only entries CollectionUtils.isNotEmpty accepts;
    // returns null while the adapter does not exist yet.
    fun getData(): List<String>? {
        return mAdapter?.data?.filter { CollectionUtils.isNotEmpty(it) }
    }

    // Every dismiss, including the cancel icon, goes through dismissAllowingStateLoss, so closing
    // after the host has saved its state does not throw.
    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogWithoutAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.dialog_bugreport_fragment, container, false)
        return mView
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.setGravity(Gravity.CENTER)
            dialog!!.window!!.setWindowAnimations(R.style.dialogWindowAnim)
            val width = ScreenUtils.getScreenWidth()
            val params = dialog!!.window!!.attributes
            // The dialog takes 80 percent of the screen width, for example 864 px on a 1080 px
            // wide screen.
            params.width = (width * 0.8f).toInt()
            dialog!!.window!!.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        dialog!!.setCanceledOnTouchOutside(false)
        // This single empty string is the add slot that the item click listener looks for at
        // position 0.
        mAdapter = BugReportAdapter(mutableListOf(""))

        mView.findViewById<RecyclerView?>(R.id.rvPhoto)?.apply {
            layoutManager = GridLayoutManager(mView.context, 4)
            addItemDecoration(GridSpaceItemDecoration(ScreenUtils.dp2px(8.0f), true))
            adapter = mAdapter
        }

        mAdapter?.let { bugAdapter ->
            // The empty first item is the "add picture" slot; at most 3 pictures can be picked
            bugAdapter.setOnItemClickListener { _, _, position ->
                bugAdapter.getItem(position)?.let { str ->
                    if (position == 0 && str.isEmpty()) {
                        // Counts only picked entries, for example ["", a, b] gives 2, so the
                        // picker still opens; at 3 the tap is ignored.
                        val size = bugAdapter.data.filter { CollectionUtils.isNotEmpty(it) }.size
                        if (size < 3) {
                            selectImg.invoke()
                        }
                    }
                }
            }

            // A child click removes the entry at that position by its value.
            bugAdapter.setOnItemChildClickListener { _, _, position ->
                bugAdapter.data[position]?.let { str ->
                    bugAdapter.remove(str)
                }
            }
        }

        mView.findViewById<View>(R.id.ivCancel).setOnClickListener {
            dismiss()
        }
        mView.findViewById<TextView>(R.id.tvMyID).text = "Your ID:${userId}"

        bugEt = mView.findViewById(R.id.etAsk)
        val submitBtn = mView.findViewById<TextView>(R.id.tvSubmit)
        // The watcher reacts only to text changes, so before the first edit the submit button
        // keeps the state set in the layout.
        bugEt?.addTextChangedListener(TextEnableWatcher(submitBtn))
        mView.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Nothing here closes the dialog or reads the input; the host callback must do both.
            actionMethod.invoke()
        }
    }
}
