/*
 * Builds UI pieces on demand for several screens: music collection, short video, video chat, video
 * result and chat. Each instance holds a Context and a selector index, and invoke returns the
 * object for that index. Cases 0 to 8 and 13 to 28 hand the context to static builders. Cases 9 to
 * 12 build a new object inline on every call. Any index above 28, or any negative index, falls to
 * the default branch, so an index outside the intended range still returns a chat background
 * rather than failing.
 */
package com.selsarix.agent.butler.activity.musicollection.collection;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvifen.cooui.component.ext.ResourceKt;
import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.activity.shortvideo.ShortVideoPresenter;
import com.selsarix.agent.butler.activity.shortvideo.VideoChatAdapter;
import com.selsarix.agent.butler.activity.videoresult.VideoResultView;
import com.selsarix.agent.butler.chat.ChatLayout;
import com.selsarix.engine.ext.NumbersKt;
import com.selsarix.engine.ui.drawable.CCDefultBackground;

import kotlin.jvm.functions.Function0;

public final class MusicCollectionViewFactory implements Function0 {
    public final int index;
    public final Context context;

    public MusicCollectionViewFactory(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The one captured Context is passed to every branch, so every object built by an instance
        // is tied to that context.
        Context context = this.context;
        switch (this.index) {
            case 0:
                return MusicCollectionLayout.createDragLayout(context);
            case 1:
                return MusicCollectionLayout.createDragView(context);
            case 2:
                return MusicCollectionLayout.createLayoutManager(context);
            case 3:
                return MusicCollectionLayout.createMusicCoverBgView(context);
            case 4:
                return MusicCollectionLayout.createMusicPointView(context);
            case 5:
                return MusicCollectionLayout.createMusicBgShadowView(context);
            case 6:
                return MusicCollectionLayout.createMusicCoverView(context);
            case 7:
                return MusicCollectionLayout.createCollectionTitleView(context);
            case 8:
                return MusicCollectionLayout.createBackground(context);
            // Builds a white background with no border, for use behind the music collection sheet.
            case 9: {
                int defaultIndex = MusicDragLayout.DEFAULT_INDEX;
                CCDefultBackground cCDefultBackground = new CCDefultBackground(context);
                cCDefultBackground.setBorderWidth(0);
                cCDefultBackground.setBgColor(Color.parseColor("#FFFFFF"));
                // Of the eight radius values, the first four are 24dp converted to pixels by getDp
                // and the last four are zero. If the array is read as x/y pairs per corner
                // starting at the top left, as Android rounded-rect radii are, only the top two
                // corners are rounded.
                cCDefultBackground.setRadius(new float[]{NumbersKt.getDp(24.0f), NumbersKt.getDp(24.0f), NumbersKt.getDp(24.0f), NumbersKt.getDp(24.0f), 0.0f, 0.0f, 0.0f, 0.0f});
                return cCDefultBackground;
            }
            case 10: {
                int defaultIndex = MusicDragLayout.DEFAULT_INDEX;
                LinearLayout linearLayout = new LinearLayout(context);
                // A generated id is unique at runtime and does not clash with resource ids, so a
                // parent layout can position siblings against it.
                linearLayout.setId(View.generateViewId());
                // Children are placed side by side in a single row and centred horizontally as a
                // group.
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                return linearLayout;
            }
            case 11: {
                int defaultIndex = MusicDragLayout.DEFAULT_INDEX;
                View view = new View(context);
                view.setId(View.generateViewId());
                // The drag-handle drawable is set as the view's background, so the view's size
                // comes from its layout params, not from the drawable.
                view.setBackground(ResourceKt.getDrawable(R.drawable.ic_music_collection_drag_flag));
                return view;
            }
            case 12: {
                int defaultIndex = MusicDragLayout.DEFAULT_INDEX;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                // VERTICAL is already the default for this constructor, so this call only makes
                // the orientation explicit.
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                return linearLayoutManager;
            }
            // Cases 13 to 18 build item views for the short video navigation list and the video
            // chat list.
            case 13:
                return ShortVideoPresenter.TextItemView.createTitleView(context);
            case 14:
                return ShortVideoPresenter.TextItemView.createFocusIcon(context);
            case 15:
                return VideoChatAdapter.ItemView.createIconView(context);
            case 16:
                return VideoChatAdapter.ItemView.createContentView(context);
            case 17:
                return VideoChatAdapter.ItemView.createMyBackground(context);
            case 18:
                return VideoChatAdapter.ItemView.createAiBackground(context);
            // Cases 19 to 26 build the pieces of the video result screen: poster, upload icon,
            // mask, device row and the send and reset buttons.
            case 19:
                return VideoResultView.createVideoPoster(context);
            case 20:
                return VideoResultView.createUploadIcon(context);
            case 21:
                return VideoResultView.createMaskView(context);
            case 22:
                return VideoResultView.createDeviceStatus(context);
            case 23:
                return VideoResultView.createDeviceName(context);
            case 24:
                return VideoResultView.createDeviceIcon(context);
            case 25:
                return VideoResultView.createButtonSend(context);
            case 26:
                return VideoResultView.createButtonReset(context);
            // Case 27, case 28 and the default build chat layout pieces. Any unmatched index ends
            // in createBgGoFirst.
            case 27:
                return ChatLayout.createLoading(context);
            case 28:
                return ChatLayout.createImgRefreshIcon(context);
            default:
                return ChatLayout.createBgGoFirst(context);
        }
    }
}
