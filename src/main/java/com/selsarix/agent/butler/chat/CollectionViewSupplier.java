/*
 * Kotlin Function0 that builds a value from a Context alone, with kind selecting among thirty
 * static factories spread over ChatLayout, MusicCollectionItem, VideoCollectionCardLayout,
 * VideoCollectionItem, VideoCollectionSubItem and AskDialogViewHolder. The only captured state is
 * the context and the kind, so a single class covers all of these owners. Nothing is cached here,
 * so each invoke call runs its factory again.
 */
package com.selsarix.agent.butler.chat;

import android.content.Context;

import com.selsarix.agent.butler.chat.view.collection.MusicCollectionItem;
import com.selsarix.agent.butler.chat.view.collection.VideoCollectionCardLayout;
import com.selsarix.agent.butler.chat.view.collection.VideoCollectionItem;
import com.selsarix.agent.butler.chat.view.collection.VideoCollectionSubItem;
import com.selsarix.agent.butler.chat.viewholder.AskDialogViewHolder;

import kotlin.jvm.functions.Function0;

public final class CollectionViewSupplier implements Function0 {
    public final Context context;
    public final int kind;

    public CollectionViewSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 are the only ones that reach ChatLayout.
            case 0:
                return ChatLayout.lazyValueForContext1(this.context);
            case 1:
                return ChatLayout.lazyValueForContext2(this.context);
            // Kinds 2 through 9 map in order to lazyMusicItemValue1 through lazyMusicItemValue8,
            // so the method number is kind minus 1; kind 5, for example, calls
            // lazyMusicItemValue4.
            case 2:
                return MusicCollectionItem.lazyMusicItemValue1(this.context);
            case 3:
                return MusicCollectionItem.lazyMusicItemValue2(this.context);
            case 4:
                return MusicCollectionItem.lazyMusicItemValue3(this.context);
            case 5:
                return MusicCollectionItem.lazyMusicItemValue4(this.context);
            case 6:
                return MusicCollectionItem.lazyMusicItemValue5(this.context);
            case 7:
                return MusicCollectionItem.lazyMusicItemValue6(this.context);
            case 8:
                return MusicCollectionItem.lazyMusicItemValue7(this.context);
            case 9:
                return MusicCollectionItem.lazyMusicItemValue8(this.context);
            // Kinds 10 and 11 select the two VideoCollectionCardLayout factories.
            case 10:
                return VideoCollectionCardLayout.lazyCardValue1(this.context);
            case 11:
                return VideoCollectionCardLayout.lazyCardValue2(this.context);
            // Kinds 12 through 19 map to lazyVideoItemValue1 through lazyVideoItemValue8, so the
            // method number is kind minus 11; kind 15, for example, calls lazyVideoItemValue4.
            case 12:
                return VideoCollectionItem.lazyVideoItemValue1(this.context);
            case 13:
                return VideoCollectionItem.lazyVideoItemValue2(this.context);
            case 14:
                return VideoCollectionItem.lazyVideoItemValue3(this.context);
            case 15:
                return VideoCollectionItem.lazyVideoItemValue4(this.context);
            case 16:
                return VideoCollectionItem.lazyVideoItemValue5(this.context);
            case 17:
                return VideoCollectionItem.lazyVideoItemValue6(this.context);
            case 18:
                return VideoCollectionItem.lazyVideoItemValue7(this.context);
            case 19:
                return VideoCollectionItem.lazyVideoItemValue8(this.context);
            // Kinds 20 through 26 map to lazySubItemValue1 through lazySubItemValue7, so the
            // method number is kind minus 19; kind 26 is the last and calls lazySubItemValue7.
            case 20:
                return VideoCollectionSubItem.lazySubItemValue1(this.context);
            case 21:
                return VideoCollectionSubItem.lazySubItemValue2(this.context);
            case 22:
                return VideoCollectionSubItem.lazySubItemValue3(this.context);
            case 23:
                return VideoCollectionSubItem.lazySubItemValue4(this.context);
            case 24:
                return VideoCollectionSubItem.lazySubItemValue5(this.context);
            case 25:
                return VideoCollectionSubItem.lazySubItemValue6(this.context);
            case 26:
                return VideoCollectionSubItem.lazySubItemValue7(this.context);
            // Kinds 27 and 28 take the first two AskDialogViewHolder factories.
            case 27:
                return AskDialogViewHolder.lazyDialogValue1(this.context);
            case 28:
                return AskDialogViewHolder.lazyDialogValue2(this.context);
            // Kind 29 and every unmatched value, including negatives, fall through to
            // lazyDialogValue3, so a wrong kind quietly yields this value instead of failing.
            default:
                return AskDialogViewHolder.lazyDialogValue3(this.context);
        }
    }
}
