package cn.com.bralavan.hayo.audio.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;

/**
 * The stack of text cards on the recording screen. Position 0 is the front card, the one the user
 * reads; its "next" button asks the card handler to swipe it away.
 */
public class SwipeCardAdapter extends RecyclerView.Adapter<SwipeCardAdapter.CardHolder> {

    /** Asked to swipe the front card away (with an animation of its own). */
    public interface OnCardSwipeListener {
        void onSwipeRequest(RecyclerView.ViewHolder holder);
    }

    private final List<VoiceCardInfo> cards;
    private OnCardSwipeListener cardHandler;

    public SwipeCardAdapter(List<VoiceCardInfo> cards) {
        this.cards = cards;
    }

    public void setCardHandler(OnCardSwipeListener cardHandler) {
        this.cardHandler = cardHandler;
    }

    /** The front card, or null when there is none. */
    public VoiceCardInfo getCurrentCard() {
        return cards == null || cards.isEmpty() ? null : cards.get(0);
    }

    public void removeItem(int index) {
        if (cards != null && index >= 0 && index < cards.size()) {
            cards.remove(index);
            notifyItemRemoved(index);
        }
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_voice_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        VoiceCardInfo card = cards.get(position);
        holder.tvTitle.setText(card.getTitle());
        holder.tvContent.setText(card.getContent());
        holder.tvNext.setOnClickListener(v -> {
            if (cardHandler != null && holder.getAdapterPosition() == 0) {
                cardHandler.onSwipeRequest(holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final View tvNext;

        CardHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvNext = itemView.findViewById(R.id.tv_change_audio);
        }
    }
}
