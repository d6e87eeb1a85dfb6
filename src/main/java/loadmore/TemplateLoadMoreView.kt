package loadmore

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.databinding.BrvahQuickViewLoadMoreHomeCustomBinding

/**
 * Footer for the paged template lists (layout brvah_quick_view_load_more_home_custom): BRVAH shows one of its
 * loading, complete, end and fail views at a time.
 */
class TemplateLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View =
        BrvahQuickViewLoadMoreHomeCustomBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false).root

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view_custom)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}
