/*
 * Reacts to a news channel's switch being flipped by scheduling a SubscriptionToggleTask 200 ms
 * later on the row's view. The task carries the adapter, the subscribed channel and the new
 * checked state. Holder, adapter and channel are fixed at construction, so each listener belongs
 * to one row binding.
 */
package newsui;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import edu.fendatix.monashmobile.domain.news.model.NewsGroup;

import kotlin.jvm.internal.Intrinsics;

import subscription.SubscriptionToggleTask;

public final class NewsChannelCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NewsChannelAdapter.ViewHolder holder;
    public final NewsChannelAdapter adapter;
    public final NewsGroup.NewsChannel.OptionalChannel.Subscribed channel;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        RecyclerView.ViewHolder holder = this.holder;
        NewsChannelAdapter adapter = this.adapter;
        NewsGroup.NewsChannel.OptionalChannel.Subscribed subscribedChannel = this.channel;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(subscribedChannel, "$subscribedChannel");
        // postDelayed queues the task on the item view's message queue instead of running it
        // inline. Each flip queues its own task with the state it saw, so quick repeated toggles
        // give one task per change.
        holder.itemView.postDelayed(new SubscriptionToggleTask(adapter, subscribedChannel, checked), 200L);
    }

    public NewsChannelCheckListener(NewsChannelAdapter.ViewHolder viewHolder, NewsChannelAdapter newsChannelAdapter, NewsGroup.NewsChannel.OptionalChannel.Subscribed subscribed) {
        super();
        this.holder = viewHolder;
        this.adapter = newsChannelAdapter;
        this.channel = subscribed;
    }
}
