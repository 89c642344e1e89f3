/*
 * Each ViewPager page is a RecyclerView grid, built on first request from its item list and cached
 * in pageArray by position, so a page removed by destroyItem is reattached rather than rebuilt.
 * Items bind through data binding to a gift or magic layout picked by their type. A tap calls
 * select, which moves the selected flag and writes the tapped item and its data into the owning
 * GiftDialog.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.gift.dialog.GiftItemViewModel;
import cn.com.bralavan.hayo.ui.gift.dialog.MagicItemViewModel;

import com.dratavan.xchat_android_library.viewmodel.ItemViewModel;

import java.util.List;

/**
 * Pages of the gift panel's grid: each page is a four-column grid of its gift or magic items.
 * A tap selects the item: the previous one is unmarked, and the gift or magic the panel sends
 * becomes this one. Built pages are kept in pageArray and reused.
 */
class GiftPagerAdapter extends PagerAdapter {

    private static final int COLUMNS = 4;
    /**
     * Variable id of the item view model in the gift item layout.
     */
    private static final int VARIABLE_ITEM = 18;

    final GiftDialog owner;
    final List<List<ItemViewModel>> pages;
    /**
     * Built pages by position, passed in by the owner; destroyItem only detaches views, so entries
     * stay here.
     */
    final SparseArray<View> pageArray;

    GiftPagerAdapter(GiftDialog owner, List<List<ItemViewModel>> pages, SparseArray<View> pageArray) {
        this.owner = owner;
        this.pages = pages;
        this.pageArray = pageArray;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A cached page is reused with its adapter; only a position with no page yet is built.
        View page = pageArray.get(position);
        if (page == null) {
            RecyclerView grid = new RecyclerView(container.getContext());
            grid.setLayoutManager(new GridLayoutManager(container.getContext(), COLUMNS));
            grid.setAdapter(new ItemsAdapter(pages.get(position)));
            page = grid;
            pageArray.put(position, page);
        }
        // A cached page can still have a parent, and ViewGroup.addView throws on a child that
        // already has one, so the page is added only when detached.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; the page stays in pageArray for the next instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Marks item as the selected one and makes its gift or magic the one to send.
     */
    void select(ItemViewModel item) {
        // The previous selection is unmarked whichever kind it is; a null or other kind matches
        // neither branch and is just replaced.
        ItemViewModel previous = owner.selectedItem;
        if (previous instanceof GiftItemViewModel) {
            ((GiftItemViewModel) previous).selected.set(false);
        } else if (previous instanceof MagicItemViewModel) {
            ((MagicItemViewModel) previous).selected.set(false);
        }
        owner.selectedItem = item;
        // Only the field of the tapped kind is written: selecting a gift sets selectedGift and
        // leaves selectedMagic as it was, and the reverse for magic.
        if (item instanceof GiftItemViewModel) {
            GiftItemViewModel gift = (GiftItemViewModel) item;
            gift.selected.set(true);
            owner.selectedGift = gift.getData();
        } else if (item instanceof MagicItemViewModel) {
            MagicItemViewModel magic = (MagicItemViewModel) item;
            magic.selected.set(true);
            owner.selectedMagic = magic.getData();
        }
    }

    private final class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ItemViewModel> items;

        ItemsAdapter(List<ItemViewModel> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // Magic items get view type 1 and all others 0, which picks their layout in
            // onCreateViewHolder.
            return items.get(position) instanceof MagicItemViewModel ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == 1 ? R.layout.list_item_dialog_magic : R.layout.list_item_dialog_gift;
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
            View view = binding.getRoot();
            // The binding is kept on the root view so onBindViewHolder can fetch it from a plain
            // ViewHolder.
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ItemViewModel item = items.get(position);
            ViewDataBinding binding = (ViewDataBinding) holder.itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
            binding.setVariable(VARIABLE_ITEM, item);
            // Applies the binding now instead of on the next frame, so a recycled view does not
            // show its previous item.
            binding.executePendingBindings();
            // Set on every bind because a recycled holder may now show a different item.
            holder.itemView.setOnClickListener(v -> select(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
