/*
 * Produces one object on demand, picked by an index given at construction, so a single Function0
 * type serves thirty different providers. These cover the render activities, audio messages,
 * device control, music collection, short video, user data, video result and alarm screens. Most
 * cases call a static factory on the screen class. A few construct an object directly, return a
 * companion's instance or return a constant. The result is typed Object, so each caller must cast
 * it to the type its index yields.
 */
package com.selsarix.agent.butler;

import com.selsarix.agent.butler.activity.audio.AudioMessagePresenter;
import com.selsarix.agent.butler.activity.audio.TimerUtil;
import com.selsarix.agent.butler.activity.devicecontrol.view.DeviceControlLayout;
import com.selsarix.agent.butler.activity.musicollection.ShortMusicRepo;
import com.selsarix.agent.butler.activity.musicollection.collection.MusicCollectionAdapter;
import com.selsarix.agent.butler.activity.musicollection.collection.MusicCollectionLayout;
import com.selsarix.agent.butler.activity.shortvideo.ShortVideoPageFragment;
import com.selsarix.agent.butler.activity.shortvideo.ShortVideoPresenter;
import com.selsarix.agent.butler.activity.userdata.CreateAdapter;
import com.selsarix.agent.butler.activity.userdata.CreateFragment;
import com.selsarix.agent.butler.activity.userdata.CreateListFragment;
import com.selsarix.agent.butler.activity.userdata.UserDataActivity;
import com.selsarix.agent.butler.activity.videoresult.VideoResultPresenter;
import com.selsarix.agent.butler.adapter.AlarmAdapter;
import com.selsarix.agent.protocol.IChatControler;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    public final int index;

    public ProviderFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Each index from 0 to 28 maps to exactly one result. Any value above 28 or below 0 falls
        // to the default and yields AlarmAdapter's repeat format, so a new provider needs its own
        // case placed before default.
        switch (this.index) {
            case 0:
                return JalderelRenderActivity.createRenderDelegator();
            case 1:
                return JalderelRenderActivity.createPageName();
            case 2:
                return MainRenderActivity.createRenderDelegator();
            case 3:
                return MainRenderActivity.createPageName();
            case 4:
                return AudioMessagePresenter.createAudioPlayer();
            case 5:
                return AudioMessagePresenter.createAudioRecorder();
            case 6:
                return AudioMessagePresenter.createChatControler();
            case 7:
                return DeviceControlLayout.createDeviceAdapter();
            case 8:
                // Indexes 8, 12 and 13 build a new object with its constructor on every invoke
                // instead of calling a factory.
                return new TimerUtil();
            case 9:
                // Index 9 returns whatever IChatControler.Companion.get() gives, so any sharing of
                // that object is decided there.
                return IChatControler.Companion.get();
            case 10:
                // Index 10 yields the constant Boolean.FALSE, independent of any state.
                return Boolean.FALSE;
            case 11:
                return MusicCollectionLayout.createPresenter();
            case 12:
                return new ShortMusicRepo();
            case 13:
                return new MusicCollectionAdapter();
            case 14:
                return ShortVideoPageFragment.createPresenter();
            case 15:
                return ShortVideoPageFragment.createAdapter();
            case 16:
                return ShortVideoPresenter.createRepository();
            case 17:
                return ShortVideoPresenter.createChatControler();
            case 18:
                return CreateAdapter.createImageOptions();
            case 19:
                return CreateFragment.createAdapter();
            case 20:
                return CreateFragment.createPresenter();
            case 21:
                return CreateFragment.createLayoutManager();
            case 22:
                return CreateListFragment.createAdapter();
            case 23:
                return UserDataActivity.createPagerAdapter();
            case 24:
                return UserDataActivity.createFragments();
            case 25:
                return VideoResultPresenter.createChatControler();
            // Indexes 26 to 28 and the default give the four AlarmAdapter formats, in the order
            // time, date, week and repeat.
            case 26:
                return AlarmAdapter.createTimeFormat();
            case 27:
                return AlarmAdapter.createDateFormat();
            case 28:
                return AlarmAdapter.createWeekFormat();
            default:
                return AlarmAdapter.createRepeatFormat();
        }
    }
}
